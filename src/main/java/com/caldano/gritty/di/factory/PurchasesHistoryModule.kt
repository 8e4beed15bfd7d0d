/*
 * Binds the purchases fragment, imported under the alias PurchasesHistoryFragment, both as a
 * Fragment and as the ComponentsStateListener. It then builds the purchases state machine with
 * that listener, so the fragment receives the state machine's state callbacks. The aliases rename
 * the about-package classes only inside this file. AccountRepository here is the
 * repository-package type, not the account-package one used by OtherPaymentsModule. The module
 * also supplies the page's unqualified ViewEvent.
 */
package com.caldano.gritty.di.factory

import android.content.res.Resources
import androidx.fragment.app.Fragment
import com.caldano.gritty.repository.AccountRepository
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.ViewEvent
import com.caldano.gritty.components2.RowLabelEventRelay
import com.caldano.gritty.about.AccountPurchasesFragment as PurchasesHistoryFragment
import com.caldano.gritty.about.ComponentsStateListener as PurchasesHistoryStateCallback
import com.caldano.gritty.about.AccountPurchasesStateMachine as PurchasesHistoryStateMachine
import com.caldano.gritty.about.OrderComponentsBuilder as PurchasesUtil
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import dagger.Module
import dagger.Provides

@Module
class AccountPurchasesModule {
    init {
        Logger2.logProvide()
    }

    @Provides
    fun provideFragment(fragment: PurchasesHistoryFragment): Fragment {
        Logger2.logProvide()
        return fragment
    }

    /**
     * Returns the same fragment instance as provideFragment; createPurchasesPresenter gets its
     * stateCallback through this binding.
     */
    @Provides
    fun provideStateCallback(fragment: PurchasesHistoryFragment): PurchasesHistoryStateCallback {
        Logger2.logProvide()
        return fragment
    }

    @Provides
    fun createPurchasesPresenter(
        stateCallback: PurchasesHistoryStateCallback,
        coroutineScope: CoroutineScope,
        accountRepository: AccountRepository,
        dispatcher: DispatcherProvider,
        resources: Resources,
        navigator: Navigator,
        rowLabelEventRelay: RowLabelEventRelay,
        purchasesUtil: PurchasesUtil,
        eventAnalytics: EventAnalytics
    ): PurchasesHistoryStateMachine {
        Logger2.logProvide()
        // The constructor is positional and its order differs from the parameter list: scope
        // before callback, purchasesUtil before navigator, and the relay last.
        return PurchasesHistoryStateMachine(
            coroutineScope,
            stateCallback,
            accountRepository,
            dispatcher,
            resources,
            purchasesUtil,
            navigator,
            eventAnalytics,
            rowLabelEventRelay
        )
    }

    /**
     * Unqualified ViewEvent that names the purchases history screen.
     */
    @Provides
    fun provideViewKey(): ViewEvent {
        Logger2.logProvide()
        return ViewEvent.ACCOUNT_PURCHASES_HISTORY_VIEWED
    }
}
