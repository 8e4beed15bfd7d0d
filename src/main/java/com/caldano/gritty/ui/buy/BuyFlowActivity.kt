/*
 * Hosts the buy flow's fragments. On creation it reads the starting page from the launching intent
 * and hands it to the navigator. Back and up presses both go to the back handler. Activity results
 * go either to the one-time payment relay, for the card form's request code, or to the Stripe
 * manager for every other code.
 */
package com.caldano.gritty.ui.buy

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.caldano.gritty.payment.StripeManager
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.ui.navigation.BackHandler
import com.caldano.gritty.ui.navigation.FragmentContainerHost
import com.caldano.gritty.ui.navigation.InjectableActivity
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.gritty.util.logging.Logger2.logInfo
import com.caldano.sofit305.R
import javax.inject.Inject

class BuyFlowActivity(override val fragmentContainerId: Int = R.id.reserve_flow_container) :
        InjectableActivity(R.layout.activity_buy_flow),
        FragmentContainerHost {

    @Inject
    lateinit var oneTimePaymentEventRelay: OneTimePaymentRelay

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var backHandler: BackHandler

    @Inject
    lateinit var stripeManager: StripeManager

    init {
        logCreate()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        logDebug { "requestCode=$requestCode, resultCode=$resultCode, data=${data.toString()}" }

        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // result of the credit card form
            34225 -> {
                logInfo { "CreditCardFormActivity.REQUEST_CODE" }
                // A result with no data, or without this card extra, is ignored, and the card is
                // the only value read from the intent.
                data?.getParcelableExtra<CreditCard?>("CreditCardFormActivity_ONE_TIME_CREDIT_CARD_KEY")?.let {
                    // launchWhenStarted holds the work until the activity is at least started,
                    // because onActivityResult can run before that, when fragment transactions are
                    // not allowed.
                    lifecycleScope.launchWhenStarted {
                        logInfo {
                            "payment method activity return intent fired"
                        }
                        // The pop is inclusive, so it removes the payment methods fragment itself
                        // along with everything above it. It runs before the send, so the screen
                        // underneath is back on top when the card arrives.
                        navigator.popBackStack("PaymentMethodsFragment_TAG", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        logInfo {
                            "oneTimePaymentRelay.send(it)"
                        }
                        oneTimePaymentEventRelay.send(it)
                    }
                }
            }
            else -> {
                val isPaymentIntent: Boolean = stripeManager.onPaymentResult(requestCode, data)
                logInfo { "isPaymentIntent=$isPaymentIntent" }
                if (isPaymentIntent) return
            }
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        logDebug()
        // The handler's Boolean result is dropped here and is passed on only by
        // onSupportNavigateUp.
        backHandler.handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logDebug()
        super.onCreate(savedInstanceState)

        // The !! throws if the launching intent lacks a page under this key, so every caller has
        // to supply one.
        val buyFlowPage: BuyNavigationPage = intent.getParcelableExtra<BuyNavigationPage>("buyFlowInitStateKey")!!
        logInfo { "navigator.startBuyFlowAt(buyFlowPage)" }
        navigator.startBuyFlowAt(buyFlowPage)
    }

    override fun onSupportNavigateUp(): Boolean {
        logDebug()
        return backHandler.handleBack()
    }
}
