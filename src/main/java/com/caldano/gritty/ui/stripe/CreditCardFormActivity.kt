/*
 * Hosts the credit card form: onCreate reads four extras from the launching Intent, and the
 * injected Navigator pushes a CreditCardFormFragment built from them. Back presses and the Up
 * action both go to BackHandler, and activity results go to StripeManager.onSetupResult.
 */
package com.caldano.gritty.ui.stripe

import android.content.Intent
import android.os.Bundle
import com.caldano.gritty.payment.StripeManager
import com.caldano.gritty.ui.buy.CreditCardFormFragment
import com.caldano.gritty.ui.navigation.BackHandler
import com.caldano.gritty.ui.navigation.FragmentContainerHost
import com.caldano.gritty.ui.navigation.InjectableActivity
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.util.logging.Logger2 as Logger
import com.caldano.sofit305.R
import javax.inject.Inject

class CreditCardFormActivity :
    InjectableActivity(R.layout.activity_credit_card_form), FragmentContainerHost {
    init {
        Logger.logCreate()
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var backHandler: BackHandler

    @Inject
    lateinit var stripeManager: StripeManager

    override val fragmentContainerId: Int = R.id.credit_card_form_container

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.logDebug { "requestCode=$requestCode, resultCode=$resultCode, data=$data" }
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is only logged; StripeManager receives just the request code and the data
        // Intent, which may be null.
        stripeManager.onSetupResult(requestCode, data)
    }

    override fun onBackPressed() {
        Logger.logDebug()
        // super is not called, so the default finish on back never runs; closing the screen is
        // left to BackHandler.
        backHandler.handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logDebug()
        super.onCreate(savedInstanceState)
        // Each extra is dereferenced with !!, so a launch without an extras bundle, or one missing
        // any of the three object extras, throws here; the boolean alone defaults to false when
        // its key is absent.
        val showBackButton: Boolean = intent.extras!!.getBoolean("SHOW_BACK_BUTTON_KEY")
        val title: String = intent.extras!!.getString("TITLE_KEY")!!
        val buttonState: CreditCardFormFragment.Factory.ButtonState =
            intent.extras!!.getParcelable("BUTTON_STATE_KEY")!!
        val saveCardOption: CreditCardFormFragment.Factory.SaveCardOption =
            intent.extras!!.getParcelable("SAVE_CARD_OPTION_KEY")!!
        // After recreation the fragment manager restores the pushed fragment itself, so pushing
        // only on a fresh start avoids stacking a second copy.
        if (savedInstanceState == null) {
            Logger.logInfo { "navigator.push(CreditCardFormFragment)" }
            navigator.push(
                CreditCardFormFragment.newInstance(
                    showBackButton = showBackButton,
                    title = title,
                    buttonState = buttonState,
                    saveCardOption = saveCardOption
                )
            )
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        Logger.logDebug()
        return backHandler.handleBack()
    }
}
