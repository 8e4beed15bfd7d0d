/*
 * Hosts the account tab: on first creation it pushes the account screen through the injected
 * Navigator and, when the launching intent asks for payment options, pushes that screen on top.
 * Back presses and the up button both go to the injected BackHandler. The base class is given the
 * tab index, layout and container it needs.
 */
package com.caldano.gritty.ui.navigation

import android.os.Bundle
import com.caldano.gritty.about.AccountFragment
import com.caldano.gritty.about.AccountPaymentOptionsFragment
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import javax.inject.Inject

class AccountActivity : BaseTabActivity() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var backHandler: BackHandler

    init {
        Logger2.logCreate()
    }

    override val tabIndex: Int
        get() = TAB_INDEX

    override val layoutId: Int
        get() = R.layout.activity_account_tab

    override val fragmentContainerId: Int
        get() = R.id.account_tab_container

    /**
     * Does not call super, so BackHandler alone decides what back does.
     */
    override fun onBackPressed() {
        Logger2.logDebug()
        backHandler.handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onCreate(savedInstanceState)

        // Skipped on recreation, since the fragment manager restores the saved back stack and a
        // second push would duplicate the screen.
        if (savedInstanceState == null) {
            Logger2.logInfo { "navigator.push(AccountFragment())" }
            navigator.push(AccountFragment())
        }

        // The extra key is this class's simple name. It is read on first creation only, since
        // a recreated activity restores its fragments. A missing or unknown value matches no branch.
        when (val intentArg = if (savedInstanceState == null) intent.getStringExtra(AccountActivity::class.java.simpleName) else null) {

            PAYMENT_OPTIONS -> {
                Logger2.logInfo { "PAYMENT_OPTIONS navigator.push(AccountPaymentOptionsFragment())" }
                navigator.push(AccountPaymentOptionsFragment())
            }
        }
    }

    companion object {
        const val TAB_INDEX: Int = 3
        const val PAYMENT_OPTIONS = "AccountActivity_PAYMENT_OPTIONS"
    }

    override fun onSupportNavigateUp(): Boolean {
        Logger2.logDebug()
        return backHandler.handleBack()
    }
}
