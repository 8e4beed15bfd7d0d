/*
 * Provides the buy screen's Dagger bindings: the BuyFragment as a Fragment, the BuyStateMachine
 * assembled from APIs, repositories, event channels, the navigator, resources and analytics, and
 * the ViewEvent that tags the page view. Unlike the agreement modules, this module passes the
 * fragment straight into the state machine rather than going through a separate callback binding.
 */
package com.caldano.gritty.di.factory

import android.content.res.Resources
import androidx.fragment.app.Fragment
import com.caldano.gritty.account.AccountRepository
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.ViewEvent
import com.caldano.gritty.api.GrittyApiService
import com.caldano.gritty.api.TenantApi
import com.caldano.gritty.ui.buy.BuyFragment
import com.caldano.gritty.ui.buy.BuyStateMachine
import com.caldano.gritty.ui.buy.PaymentRepositoryFactory
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.LabeledBase
import com.caldano.gritty.ui.util.LoadStateEventHolder
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.ui.util.ReserveLifecycleChannel
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

/**
 * Provide class for injection to the [BuyFragment]
 */
@Module
class BuyModule2 {

    init {
        Logger2.logProvide()
    }

    @Provides
    fun provideFragment(buyFragment: BuyFragment): Fragment {
        Logger2.logProvide()
        return buyFragment
    }

    /**
     * Arguments are passed positionally, so their order here must match the BuyStateMachine
     * constructor. Dagger matches each parameter by type alone, so names such as customerApi or
     * marianaApi need not reflect their types, and MessageSource<LabeledBase> is looked up by its
     * full generic type.
     */
    @Provides
    fun providePresenter(
        customerApi: TenantApi,
        marianaApi: GrittyApiService,
        locationEventRelay: ReserveLifecycleChannel,
        accountRepository: AccountRepository,
        buyFragment: BuyFragment,
        dispatcher: DispatcherProvider,
        navigator: Navigator,
        refreshEventRelay: LoadStateEventHolder,
        activityEventReceiver: MessageSource<LabeledBase>,
        resources: Resources,
        coroutineScope: CoroutineScope,
        eventAnalytics: EventAnalytics,
        productRepositoryProvider: PaymentRepositoryFactory,
    ): BuyStateMachine {
        Logger2.logProvide()
        return BuyStateMachine(
            customerApi,
            marianaApi,
            locationEventRelay,
            accountRepository,
            buyFragment,
            dispatcher,
            navigator,
            refreshEventRelay,
            activityEventReceiver,
            resources,
            coroutineScope,
            eventAnalytics,
            productRepositoryProvider
        )
    }

    /**
     * A component may hold only one ViewEvent binding, so this constant is what every ViewEvent
     * injection in the buy screen's component receives.
     */
    @Provides
    fun provideViewedEvent(): ViewEvent {
        Logger2.logProvide()
        return ViewEvent.BUY_PAGE_VIEWED
    }

}
