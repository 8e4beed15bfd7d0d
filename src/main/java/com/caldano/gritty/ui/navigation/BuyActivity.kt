/*
 * Hosts the buy tab and pushes the buy screen without a back button on first creation. When a
 * result arrives for request code 3252 with RESULT_OK, it returns the navigator to its root once
 * the activity is started. It also sends a BuyFlowSucceeded event carrying the localized success
 * text. Back and up are handled by the injected BackHandler.
 */
package com.caldano.gritty.ui.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.caldano.gritty.ui.buy.BuyFragment
import com.caldano.gritty.ui.util.BuyFlowSucceeded
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.LabeledBase
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import javax.inject.Inject

class BuyActivity : BaseTabActivity() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var activityEventSender: EventSink<LabeledBase>

    @Inject
    lateinit var backHandler: BackHandler

    init {
        Logger2.logCreate()
    }

    override val tabIndex: Int
        get() = TAB_INDEX

    override val layoutId: Int
        get() = R.layout.activity_buy_tab

    override val fragmentContainerId: Int
        get() = R.id.buy_tab_container

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger2.logDebug()
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {

            // buy flow request code
            3252 -> {
                Logger2.logInfo { "HomeNavigator.BUY_FLOW_REQUEST_CODE" }

                // Only RESULT_OK is handled, so cancelled or other results leave the stack and
                // events untouched.
                when (resultCode) {

                    Activity.RESULT_OK -> {
                        Logger2.logInfo { "Activity.RESULT_OK" }

                        // Deferred until the lifecycle reaches STARTED, because results are
                        // delivered before the activity resumes and the pop is a fragment
                        // transaction.
                        lifecycleScope.launchWhenStarted {
                            Logger2.logInfo { "navigator.popToRoot()" }
                            navigator.popToRoot()
                        }

                        Logger2.logInfo { "postEvent BuyFlowSucceeded" }
                        // Sent straight away, so the event may go out before the deferred pop has
                        // run.
                        activityEventSender.send(BuyFlowSucceeded(getString(R.string.purchase_successful)))

                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        Logger2.logDebug()
        backHandler.handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onCreate(savedInstanceState)

        // Runs only on first creation, because a recreated activity keeps its restored fragments.
        if (savedInstanceState == null) {
            Logger2.logInfo { "navigator.push(BuyFragment(showBackButton = false))" }
            navigator.push(BuyFragment.newInstance(showBackButton = false))
        }
    }

    companion object {
        const val TAB_INDEX: Int = 2
    }

    override fun onSupportNavigateUp(): Boolean {
        Logger2.logDebug()
        return backHandler.handleBack()
    }
}
