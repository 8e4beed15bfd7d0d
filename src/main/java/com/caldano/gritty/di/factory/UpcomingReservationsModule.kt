/*
 * Exposes UpcomingReservationsFragment as both the Fragment and the ReservationDetailsListener,
 * and builds a RecyclerViewScrollingEventRelay from a Lifecycle and a CoroutineScope.
 */
package com.caldano.gritty.di.factory

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.reserve.RecyclerViewScrollingEventRelay
import com.caldano.gritty.ui.reserve.ReservationDetailsListener
import com.caldano.gritty.ui.reserve.UpcomingReservationsFragment
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
class UpcomingReservationsModule {

    init {
        Logger2.logMethod()
    }

    @Provides
    fun provideFragment(upcomingReservationsListFragment: UpcomingReservationsFragment): Fragment {
        Logger2.logMethod()
        return upcomingReservationsListFragment
    }

    @Provides
    fun provideUpcomingReservationsView(upcomingReservationsListFragment: UpcomingReservationsFragment): ReservationDetailsListener {
        return upcomingReservationsListFragment
    }

    /**
     * The Lifecycle and CoroutineScope here are unqualified, so they come from bindings other than
     * the ForActivity ones in ActivityModule. A new relay is made on each injection.
     */
    @Provides
    fun provideUpcomingReservationsController(
        lifecycle: Lifecycle,
        coroutineScope: CoroutineScope
    ): RecyclerViewScrollingEventRelay {
        Logger2.logMethod()
        return RecyclerViewScrollingEventRelay(lifecycle, coroutineScope)
    }
}
