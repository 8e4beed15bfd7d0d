/*
 * Dagger module for the add-on purchase page that builds its state machine, exposes the page
 * fragment as a plain Fragment and names the page's view event. createAddonsBuyPresenter reads
 * locationId and reservationId from the fragment's pageState while it runs, so the fragment must
 * already hold its page state when Dagger asks for the state machine. It creates the add-on
 * repository itself instead of injecting it, so each state machine gets its own repository tied to
 * one reservation and location.
 */
package com.caldano.gritty.di.factory

import android.content.res.Resources
import androidx.fragment.app.Fragment
import com.caldano.gritty.account.AddonProductRepositoryImpl
import com.caldano.gritty.account.TenantRepository
import com.caldano.gritty.analytics.ViewEvent
import com.caldano.gritty.api.GrittyApiService
import com.caldano.gritty.api.TenantApi
import com.caldano.gritty.purchasedaddons.AddonsBuyFragment
import com.caldano.gritty.purchasedaddons.AddonsBuyPageStateMachine
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.LabeledBase
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import dagger.Module
import dagger.Provides

@Module
class AddonsBuyModule {

    @Provides
    fun createAddonsBuyPresenter(
        activityEventReceiver: MessageSource<LabeledBase>,
        tenantRepository: TenantRepository,
        navigator: Navigator,
        customerApi: TenantApi,
        marianaApi: GrittyApiService,
        addonsBuyPageFragment: AddonsBuyFragment,
        dispatcher: DispatcherProvider,
        resources: Resources,
        coroutineScope: CoroutineScope
    ): AddonsBuyPageStateMachine {
        Logger2.logProvide()

        val locationId = addonsBuyPageFragment.pageState.locationId
        val reservationId = addonsBuyPageFragment.pageState.reservationId

        // Argument order is reservationId before locationId, which is the reverse of the state
        // machine's order below, so swapping them silently mixes up the two ids.
        val addonsRepository = AddonProductRepositoryImpl(
            customerApi,
            marianaApi,
            reservationId,
            locationId
        )

        // The ids passed here are read from pageState a second time rather than taken from the
        // locals above.
        return AddonsBuyPageStateMachine(
            addonsBuyPageFragment,
            dispatcher,
            coroutineScope,
            addonsRepository,
            resources,
            addonsBuyPageFragment.pageState.locationId,
            addonsBuyPageFragment.pageState.reservationId,
            navigator,
            tenantRepository,
            activityEventReceiver
        )
    }

    /**
     * Binds the concrete page fragment to the Fragment type for dependents that only need a
     * Fragment.
     */
    @Provides
    fun provideAddonsBuyFragment(addonsBuyPageFragment: AddonsBuyFragment): Fragment {
        Logger2.logProvide()
        return addonsBuyPageFragment
    }

    /**
     * Unqualified ViewEvent binding that names this screen for analytics.
     */
    @Provides
    fun provideAddonsViewKey(): ViewEvent {
        Logger2.logProvide()
        return ViewEvent.ADDONS_BUY_PAGE_VIEWED
    }
}
