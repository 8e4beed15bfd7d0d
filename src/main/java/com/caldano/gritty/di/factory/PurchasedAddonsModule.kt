/*
 * Assembles PurchasedAddonsStateMachine for the purchased add-ons screen. The injected
 * PurchasedAddonsFragment plays two roles: it is bound as Fragment and as
 * StateRenderer<PurchasedAddonsState>, and that renderer is what the state machine receives as its
 * state callback. The fragment itself is not passed to the state machine. Only its location and
 * reservation ids are, together with the repositories, relays, analytics, navigation and alert
 * collaborators from the graph.
 */
package com.caldano.gritty.di.factory

import android.content.res.Resources
import androidx.fragment.app.Fragment
import com.caldano.gritty.account.AccountRepository
import com.caldano.gritty.account.TenantRepository
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.ViewEvent
import com.caldano.gritty.about.OrderComponentsBuilder
import com.caldano.gritty.components2.RowLabelEventRelay
import com.caldano.gritty.purchasedaddons.PurchasedAddonsFragment
import com.caldano.gritty.purchasedaddons.PurchasedAddonsState
import com.caldano.gritty.purchasedaddons.PurchasedAddonsStateMachine
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.AlertPresenter
import com.caldano.gritty.ui.util.LabeledBase
import com.caldano.gritty.ui.util.LoadStateEventHolder
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.ui.util.StateRenderer
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2 as Analytics
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
class PurchasedAddonsModule {

    init {
        Analytics.logDebug()
    }

    @Provides
    fun provideFragment(purchasedAddonsFragment: PurchasedAddonsFragment): Fragment {
        Analytics.logDebug()
        return purchasedAddonsFragment
    }

    @Provides
    fun providePurchasedAddonsViewModel(
        tenantRepository: TenantRepository,
        purchasedAddonsFragment: PurchasedAddonsFragment,
        stateCallback: StateRenderer<PurchasedAddonsState>,
        accountRepository: AccountRepository,
        dispatcher: DispatcherProvider,
        coroutineScope: CoroutineScope,
        eventAnalytics: EventAnalytics,
        resources: Resources,
        purchasesUtil: OrderComponentsBuilder,
        rowLabelEventReceiver: RowLabelEventRelay,
        alertManager: AlertPresenter,
        refreshEventRelay: LoadStateEventHolder,
        navigator: Navigator,
        activityEventReceiver: MessageSource<LabeledBase>
    ): PurchasedAddonsStateMachine {
        Analytics.logDebug()
        // Arguments are positional and ordered differently from the provider's parameters. The
        // fragment's ids go twelfth and thirteenth and tenantRepository goes fourteenth, so any
        // reordering here must follow the constructor.
        return PurchasedAddonsStateMachine(
            stateCallback,
            accountRepository,
            dispatcher,
            coroutineScope,
            eventAnalytics,
            resources,
            purchasesUtil,
            rowLabelEventReceiver,
            alertManager,
            refreshEventRelay,
            navigator,
            purchasedAddonsFragment.locationId,
            purchasedAddonsFragment.reservationId,
            tenantRepository,
            activityEventReceiver
        )
    }

    /**
     * Returns the same fragment instance, so the renderer inside the state machine is the screen
     * that was injected.
     */
    @Provides
    fun provideStateCallback(purchasedAddonsFragment: PurchasedAddonsFragment): StateRenderer<PurchasedAddonsState> {
        Analytics.logDebug()
        return purchasedAddonsFragment
    }

    @Provides
    fun provideViewedEvent(): ViewEvent {
        Analytics.logDebug()
        return ViewEvent.ADDONS_PURCHASED_VIEWED
    }
}
