/*
 * Builds OtherPaymentsStateMachine and binds OtherPaymentsFragment as a plain Fragment. The
 * ProductRepository the state machine gets depends on the fragment's buyFlowType at the moment of
 * provision. A product purchase gets a repository keyed by location, an add-on purchase gets one
 * keyed by reservation and location, and a missing flow type gets a StubCheckoutRepository.
 * buyFlowType must therefore be set on the fragment before the state machine is requested.
 */
package com.caldano.gritty.di.factory

import android.content.res.Resources
import androidx.fragment.app.Fragment
import com.caldano.gritty.account.AccountRepository
import com.caldano.gritty.account.AddonProductRepositoryImpl
import com.caldano.gritty.account.BuyProductRepository
import com.caldano.gritty.account.ProductRepository
import com.caldano.gritty.account.StubCheckoutRepository
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.api.GrittyApiService
import com.caldano.gritty.api.TenantApi
import com.caldano.gritty.ui.buy.BuyAction3
import com.caldano.gritty.ui.buy.OtherPaymentsFragment
import com.caldano.gritty.ui.buy.OtherPaymentsStateMachine
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import dagger.Module
import dagger.Provides

@Module
class OtherPaymentsModule {
    init {
        Logger2.logProvide()
    }

    @Provides
    fun provideOtherPaymentsFragment(otherPaymentsFragment: OtherPaymentsFragment): Fragment {
        Logger2.logProvide()
        return otherPaymentsFragment
    }

    @Provides
    fun createOtherPaymentsPresenter(
        marianaApi: GrittyApiService,
        customerApi: TenantApi,
        otherPaymentsFragment: OtherPaymentsFragment,
        coroutineScope: CoroutineScope,
        dispatcher: DispatcherProvider,
        resources: Resources,
        accountRepository: AccountRepository,
        eventAnalytics: EventAnalytics
    ): OtherPaymentsStateMachine {
        Logger2.logProvide()
        // This when is an expression with no else branch, so it compiles only while every
        // BuyAction3 subtype and null is covered; adding a subtype requires a new branch here.
        val repo: ProductRepository =
            when (val action = otherPaymentsFragment.buyFlowType) {
                is BuyAction3.Products -> {
                    // The product flow needs only the location id; no reservation is involved.
                    BuyProductRepository(
                        customerApi,
                        marianaApi,
                        action.locationId
                    )
                }
                is BuyAction3.AddOns -> {
                    // Same constructor as in AddonsBuyModule, so it takes the same argument order:
                    // reservationId before locationId.
                    AddonProductRepositoryImpl(
                        customerApi,
                        marianaApi,
                        action.reservationId,
                        action.locationId
                    )
                }
                // With no flow type the state machine is still built, just backed by the stub
                // repository.
                null -> {
                    StubCheckoutRepository()
                }
            }

        // The fragment is passed as the state machine's view, and every branch above ends in this
        // one constructor call.
        return OtherPaymentsStateMachine(
            coroutineScope,
            dispatcher,
            resources,
            accountRepository,
            repo,
            otherPaymentsFragment,
            eventAnalytics
        )
    }
}
