package com.caldano.gritty.di.factory

import android.content.res.Resources
import androidx.fragment.app.Fragment
import com.caldano.gritty.account.AccountRepository
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.ViewEvent
import com.caldano.gritty.components2.RowLabelEventRelay
import com.caldano.gritty.purchases.PurchasesHistoryFragment
import com.caldano.gritty.purchases.PurchasesHistoryStateCallback
import com.caldano.gritty.purchases.PurchasesHistoryStateMachine
import com.caldano.gritty.purchases.PurchasesUtil
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope

class PurchasesHistoryModule {
    init {
        Logger2.logProvide()
    }

    /**
     * The same fragment instance also backs the state callback below.
     */
    fun providePurchasesHistoryFragment(fragment: PurchasesHistoryFragment): Fragment {
        Logger2.logProvide()
        return fragment
    }

    fun providePurchasesHistoryStateCallback(fragment: PurchasesHistoryFragment): PurchasesHistoryStateCallback {
        Logger2.logProvide()
        return fragment
    }

    fun createPurchasesHistoryPresenter(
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
        // The constructor order differs from this method's parameters. The callback comes second,
        // purchasesUtil precedes navigator, and the relay is last.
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
     * Identifies the purchases-history screen for view logging.
     */
    fun providePurchasesHistoryViewKey(): ViewEvent {
        Logger2.logProvide()
        return ViewEvent.ACCOUNT_PURCHASES_HISTORY_VIEWED
    }
}
