/*
 * Wires the account payment options screen into Dagger. A single AccountPaymentOptionsFragment
 * instance is exposed both as a plain Fragment and as the AccountViewListener, and that listener
 * is passed to the AccountPaymentOptionsStateMachine, so the state machine reports back to the
 * same fragment. The module also binds this screen's ViewEvent key, which is the type
 * ViewEventLoggerModule takes as its viewKey.
 */
package com.caldano.gritty.di.factory

import android.content.res.Resources
import androidx.fragment.app.Fragment
import com.caldano.gritty.account.AccountRepository
import com.caldano.gritty.display.CreditDisplayFormatter
import com.caldano.gritty.analytics.ViewEvent
import com.caldano.gritty.about.AccountPaymentOptionsFragment
import com.caldano.gritty.about.AccountPaymentOptionsStateMachine
import com.caldano.gritty.about.AccountViewListener
import com.caldano.gritty.components2.RowLabelEventRelay
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
class AccountCreditsModule {

    init {
        Logger2.logMethod()
    }

    @Provides
    fun provideFragment(fragment: AccountPaymentOptionsFragment): Fragment {
        Logger2.logMethod()
        return fragment
    }

    @Provides
    fun provideCreditsView(fragment: AccountPaymentOptionsFragment): AccountViewListener {
        Logger2.logMethod()
        return fragment
    }

    /**
     * This binding is unscoped, so Dagger runs it for every injection of the state machine. The
     * constructor call is positional and passes accountRepository before coroutineScope, which
     * differs from the parameter order here, so keep the call matched to the constructor whenever
     * either one changes.
     */
    @Provides
    fun provideCreditsPresenter(
        stateCallback: AccountViewListener,
        coroutineScope: CoroutineScope,
        accountRepository: AccountRepository,
        dispatcher: DispatcherProvider,
        resources: Resources,
        creditsDisplayUtil: CreditDisplayFormatter,
        navigator: Navigator,
        rowLabelEventRelay: RowLabelEventRelay
    ): AccountPaymentOptionsStateMachine {
        Logger2.logMethod()
        return AccountPaymentOptionsStateMachine(
            stateCallback,
            accountRepository,
            coroutineScope,
            dispatcher,
            resources,
            creditsDisplayUtil,
            navigator,
            rowLabelEventRelay
        )
    }

    @Provides
    fun provideCreditsViewKey(): ViewEvent {
        Logger2.logMethod()
        return ViewEvent.ACCOUNT_MEMBERSHIPS_CREDITS_VIEWED
    }
}
