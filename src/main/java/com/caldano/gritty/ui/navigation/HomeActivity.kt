/*
 * Activity for the first tab, index 0, with its own layout and fragment container. On a fresh
 * start it pushes the home fragment through the injected navigator. Back and up presses both go to
 * the back handler. Results from activities it started become messages built from string resources
 * and sent through the injected event sink.
 */
package com.caldano.gritty.ui.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.annotation.LayoutRes
import com.caldano.gritty.home.HomeFragment
import com.caldano.gritty.ui.util.AddOnAddedToCartMessage
import com.caldano.gritty.ui.util.AddonsFlowSucceededMessage
import com.caldano.gritty.ui.util.BuyFlowSucceeded
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.LabeledBase
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import javax.inject.Inject

class HomeActivity : BaseTabActivity() {
    init {
        Logger2.logCreate()
    }

    override val tabIndex: Int = 0
    @LayoutRes override val layoutId = R.layout.activity_home_tab
    override val fragmentContainerId: Int = R.id.home_tab_container

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var activityEventSender: EventSink<LabeledBase>
    @Inject lateinit var backHandler: BackHandler

    override fun onSupportNavigateUp(): Boolean {
        Logger2.logDebug()
        return backHandler.handleBack()
    }

    /**
     * The handler's Boolean is dropped here. The activity is finished inside the handler only when
     * at most one back-stack entry remains.
     */
    override fun onBackPressed() {
        Logger2.logDebug()
        backHandler.handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onCreate(savedInstanceState)
        // Saved state is null only on a first creation. After recreation the fragment manager
        // restores its own fragments, so the push is skipped.
        if (savedInstanceState == null) {
            Logger2.logInfo { "navigator.push(HomeFragment())" }
            navigator.push(HomeFragment())
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger2.logDebug()

        super.onActivityResult(requestCode, resultCode, data)
        // The outer match is on the result code. For RESULT_OK it switches on the request code:
        // 3252 sends a purchase-success message, 8902 sends an add-on success message, and any
        // other request code sends nothing.
        when (resultCode) {
            Activity.RESULT_OK -> {
                Logger2.logInfo { "Activity.RESULT_OK" }
                when (requestCode) {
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
            // A result code of 9887 sends the add-on-added-to-cart message whatever the request
            // code was. Other result codes, including cancellation, send nothing.
            9887 -> {
                Logger2.logInfo { "ADD_ON_ADDED_TO_CART postEvent addOnAddedToCart" }
                activityEventSender.send(AddOnAddedToCartMessage(getString(R.string.addon_added_to_cart_msg)))
            }
        }
    }

}
