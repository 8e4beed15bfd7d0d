/*
 * Binds ReserveConfirmationFragment as both the Fragment and the ReservationEventListener, then
 * assembles the ReserveEvent from it. providePresenter reads the reservation from the fragment and
 * builds a ReserveComponentFactory plus an AddonProductRepositoryImpl keyed to that reservation
 * and its class location. It passes these, with the injected services, into ReserveEvent; the
 * stateCallback it receives is the same fragment, supplied through the listener binding.
 * GrittyApiService and TenantApi are the types ApiModule creates.
 */
package com.caldano.gritty.di.factory

import android.content.res.Resources
import androidx.fragment.app.Fragment
import com.caldano.gritty.account.AccountRepository
import com.caldano.gritty.account.AddonProductRepositoryImpl
import com.caldano.gritty.account.TenantConfigLoader
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.api.GrittyApiService
import com.caldano.gritty.api.TenantApi
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.components2.RowLabelSelected
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.ReserveComponentFactory
import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment
import com.caldano.gritty.ui.reserve.ReserveEvent
import com.caldano.gritty.ui.reserve.ReservationEventListener
import com.caldano.gritty.ui.util.AlertPresenter
import com.caldano.gritty.ui.util.LabeledBase
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
class ReserveConfirmationModule {

    init {
        Logger2.logMethod()
    }

    @Provides
    fun provideFragment(reserveConfirmationFragment: ReserveConfirmationFragment): Fragment {
        Logger2.logMethod()
        return reserveConfirmationFragment
    }

    @Provides
    fun provideStateCallback(reserveConfirmationFragment: ReserveConfirmationFragment): ReservationEventListener {
        Logger2.logMethod()
        return reserveConfirmationFragment
    }

    /**
     * This binding is unscoped, so each injection of ReserveEvent repeats all of this
     * construction.
     */
    @Provides
    fun providePresenter(
        marianaApi: GrittyApiService,
        customerApi: TenantApi,
        reserveConfirmationFragment: ReserveConfirmationFragment,
        dispatcher: DispatcherProvider,
        coroutineScope: CoroutineScope,
        accountRepository: AccountRepository,
        eventAnalytics: EventAnalytics,
        rowSelectedEventReceiver: MessageSource<RowLabelSelected>,
        stateCallback: ReservationEventListener,
        resources: Resources,
        alertManager: AlertPresenter,
        navigator: Navigator,
        sharedPrefsRepository: TenantConfigLoader,
        activityEventReceiver: MessageSource<LabeledBase>,
        themePersistence: ThemeStore
    ): ReserveEvent {
        Logger2.logMethod()

        // The fragment's reservation is read while the graph is being built, so it must already be
        // available when this provider runs.
        val reservation: Reservation = reserveConfirmationFragment.reservation
        val reserveComponentFactory: ReserveComponentFactory =
            ReserveComponentFactory(resources = resources)

        // A new repository is built for every ReserveEvent and tied to one reservation. The !! on
        // the class location throws a NullPointerException when the scheduled class has no
        // location, which aborts the injection.
        val addonProductRepository = AddonProductRepositoryImpl(
            customerApi = customerApi,
            marianaApi = marianaApi,
            reservationId = reserveConfirmationFragment.reservation.id,
            locationId = reserveConfirmationFragment.reservation.scheduledClass.location!!.id
        )
        // The arguments are positional, so their order must follow the ReserveEvent constructor.
        return ReserveEvent(
            dispatcher,
            reservation,
            coroutineScope,
            accountRepository,
            eventAnalytics,
            reserveComponentFactory,
            stateCallback,
            resources,
            alertManager,
            navigator,
            themePersistence,
            addonProductRepository,
            sharedPrefsRepository,
            activityEventReceiver,
            rowSelectedEventReceiver
        )
    }
}
