/*
 * Hosts the reserve flow. onCreate takes the class id from the launching intent and pushes the
 * class detail fragment, and back and up presses go to the injected BackHandler. Successful
 * results from launched activities become messages on the activity event sink. The injected fields
 * are lateinit and must be set before onCreate reads navigator.
 */
package com.caldano.gritty.ui.reserve

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.caldano.gritty.ui.navigation.BackHandler
import com.caldano.gritty.ui.navigation.FragmentContainerHost
import com.caldano.gritty.ui.navigation.InjectableActivity
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.AddonsFlowSucceededMessage
import com.caldano.gritty.ui.util.BuyFlowSucceeded
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.LabeledBase
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import javax.inject.Inject

class ReserveFlowActivity(
    override val fragmentContainerId: Int = R.id.reserve_flow_container
) : InjectableActivity(R.layout.activity_reserve_flow), FragmentContainerHost {

    init {
        Logger2.logCreate()
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var backHandler: BackHandler

    @Inject
    lateinit var activityEventSender: EventSink<LabeledBase>

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger2.logDebug()
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, and so are request codes other than the two
        // below.
        if (resultCode == Activity.RESULT_OK) {
            Logger2.logInfo { "Activity.RESULT_OK" }
            when (requestCode) {
                // The code that the log labels as the buy flow sends a purchase message built from
                // a string resource.
                3252 -> {
                    Logger2.logInfo { "HomeNavigator.BUY_FLOW_REQUEST_CODE postEvent BuyFlowSucceeded" }
                    activityEventSender.send(BuyFlowSucceeded(getString(R.string.purchase_successful)))
                }
                8902 -> {
                    Logger2.logInfo { "HomeNavigator.ADD_ONS_FLOW_REQUEST_CODE postEvent AddonsFlowSucceeded" }
                    activityEventSender.send(AddonsFlowSucceededMessage(getString(R.string.addon_purchase_success)))
                }
            }
        }
    }

    /**
     * super is not called, so back presses skip the default handling and BackHandler decides what
     * happens.
     */
    override fun onBackPressed() {
        Logger2.logDebug()
        backHandler.handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onCreate(savedInstanceState)
        // The extra is keyed by this class's simple name; a missing extra is logged and thrown as
        // IllegalStateException.
        val classId: String = intent.getStringExtra(ReserveFlowActivity::class.java.simpleName).also { id ->
            if (id == null) {
                val error = IllegalStateException("Cannot start reserve flow with null class id")
                Logger2.logError(error)
                throw error
            }
        }
        Logger2.logInfo { "navigator.push(ClassDetailFragment(classId))" }
        // The fragment is pushed only on a fresh start, so recreation does not add a second one.
        if (savedInstanceState == null) navigator.push(ClassDetailFragment.newInstance(classId))
    }

    override fun onSupportNavigateUp(): Boolean {
        Logger2.logDebug()
        return backHandler.handleBack()
    }
}
