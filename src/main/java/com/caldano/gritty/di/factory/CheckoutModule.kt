/*
 * Wires the checkout screen. The injected BuyCheckoutFragment is exposed as Fragment, and its buy
 * flow type is read to choose both the product repository and the API flow flag that go to
 * CheckoutStateMachine. The two APIs reach the state machine only through the chosen repository.
 * The relays, navigator, resources and remaining collaborators pass straight through.
 */
package com.caldano.gritty.di.factory

import android.content.res.Resources
import androidx.fragment.app.Fragment
import com.caldano.gritty.account.AccountRepository
import com.caldano.gritty.account.AddonProductRepositoryImpl
import com.caldano.gritty.account.BuyProductRepository
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.api.GrittyApiService
import com.caldano.gritty.api.TenantApi
import com.caldano.gritty.ui.buy.BuyAction3
import com.caldano.gritty.ui.buy.BuyCheckoutFragment
import com.caldano.gritty.ui.buy.BuyPagePresenter
import com.caldano.gritty.ui.buy.CheckoutPayments
import com.caldano.gritty.ui.buy.CheckoutStateMachine
import com.caldano.gritty.ui.buy.OneTimePaymentRelay
import com.caldano.gritty.ui.buy.ProcessingRelay
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2 as Analytics
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
class CheckoutModule {

    init {
        Analytics.logDebug()
    }

    @Provides
    fun provideFragment(checkoutFragment: BuyCheckoutFragment): Fragment {
        Analytics.logDebug()
        return checkoutFragment
    }

    @Provides
    fun provideCheckoutViewModel(
        customerApi: TenantApi,
        marianaApi: GrittyApiService,
        lineItemEventRelay: BuyPagePresenter,
        accountBalanceEventRelay: ProcessingRelay,
        oneTimePaymentEventRelay: OneTimePaymentRelay,
        dispatcher: DispatcherProvider,
        checkoutFragment: BuyCheckoutFragment,
        accountRepository: AccountRepository,
        navigator: Navigator,
        resources: Resources,
        checkoutStateUtility: CheckoutPayments,
        coroutineScope: CoroutineScope,
        eventAnalytics: EventAnalytics
    ): CheckoutStateMachine {
        Analytics.logDebug()

        // Add-on purchases are tied to a reservation; plain product purchases only to a location.
        val (productRepository, useCheckoutV2ApiFlow) = when (val buyFlowType = checkoutFragment.buyFlowType) {
            is BuyAction3.AddOns -> {
                Analytics.logInfo { "BuyFlowType.AddOns" }
                val locationId = buyFlowType.locationId
                val reservationId = buyFlowType.reservationId
                // Add-on purchases use the v2 checkout flow, so the flag is true.
                AddonProductRepositoryImpl(customerApi, marianaApi, reservationId, locationId) to true
            }
            is BuyAction3.Products -> {
                Analytics.logInfo { "BuyFlowType.Products" }
                val locationId = buyFlowType.locationId
                // Product purchases pass false as useCheckoutV2ApiFlow.
                BuyProductRepository(customerApi, marianaApi, locationId) to false
            }
        }

        // Arguments are positional, so this order has to match the CheckoutStateMachine
        // constructor; the destructured repository goes in sixth and the flag in last place.
        return CheckoutStateMachine(
            lineItemEventRelay,
            accountBalanceEventRelay,
            oneTimePaymentEventRelay,
            dispatcher,
            checkoutFragment,
            productRepository,
            accountRepository,
            navigator,
            resources,
            checkoutStateUtility,
            coroutineScope,
            eventAnalytics,
            useCheckoutV2ApiFlow
        )
    }
}
