/*
 * Activity for the second tab, index 1, built like the home tab. A fresh start pushes the schedule
 * fragment, back and up presses go to the back handler, and activity results become messages sent
 * through the injected event sink. It handles one more request code than the home tab.
 */
package com.caldano.gritty.ui.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.annotation.LayoutRes
import com.caldano.gritty.ui.reserve.ScheduleFragment
import com.caldano.gritty.ui.util.AddOnAddedToCartMessage
import com.caldano.gritty.ui.util.AddonsFlowSucceededMessage
import com.caldano.gritty.ui.util.BuyFlowSucceeded
import com.caldano.gritty.ui.util.EmptyCheckInState
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.LabeledBase
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import javax.inject.Inject

class ScheduleActivity : BaseTabActivity() {
    init {
        Logger2.logCreate()
    }

    override val tabIndex = 1
    @LayoutRes override val layoutId = R.layout.activity_schedule_tab
    override val fragmentContainerId: Int = R.id.schedule_tab_container

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var activityEventSender: EventSink<LabeledBase>
    @Inject lateinit var backHandler: BackHandler

    /**
     * Returns true only when the handler finished the activity, and false after it scheduled a
     * pop.
     */
    override fun onSupportNavigateUp(): Boolean {
        Logger2.logDebug()
        return backHandler.handleBack()
    }

    override fun onBackPressed() {
        Logger2.logDebug()
        backHandler.handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onCreate(savedInstanceState)
        // Only a first creation pushes the schedule fragment. When state is restored, the fragment
        // manager rebuilds the fragments itself.
        if (savedInstanceState == null) {
            Logger2.logInfo { "navigator.push(ScheduleFragment())" }
            navigator.push(ScheduleFragment())
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger2.logDebug()

        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                Logger2.logInfo { "Activity.RESULT_OK" }
                // With RESULT_OK, 3252 and 8902 send the same purchase and add-on success messages
                // as the home tab. 1203 sends EmptyCheckInState, which carries no string resource.
                // Other request codes send nothing.
                when (requestCode) {
                    3252 -> {
                        Logger2.logInfo { "HomeNavigator.BUY_FLOW_REQUEST_CODE postEvent BuyFlowSucceeded" }
                        activityEventSender.send(BuyFlowSucceeded(getString(R.string.purchase_successful)))
                    }
                    8902 -> {
                        Logger2.logInfo { "HomeNavigator.ADD_ONS_FLOW_REQUEST_CODE postEvent AddonsFlowSucceeded" }
                        activityEventSender.send(AddonsFlowSucceededMessage(getString(R.string.addon_purchase_success)))
                    }
                    1203 -> {
                        Logger2.logInfo { "HomeNavigator.RESERVE_FLOW_REQUEST_CODE postEvent ReserveFlowSucceeded" }
                        activityEventSender.send(EmptyCheckInState)
                    }
                }
            }
            // 9887 is tested as a result code, not a request code, so it sends the cart message
            // whichever request produced it.
            9887 -> {
                Logger2.logInfo { "ADD_ON_ADDED_TO_CART postEvent AddOnAddedToCart" }
                activityEventSender.send(AddOnAddedToCartMessage(getString(R.string.addon_added_to_cart_msg)))
            }
        }
    }

}
