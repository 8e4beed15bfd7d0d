/*
 * Supplies the ReservationDetailsFragment as Fragment and ClassListCallback, supplies
 * RESERVATION_DETAILS_VIEWED as its ViewEvent, and builds a RecyclerViewScrollingEventRelay from a
 * Lifecycle and a CoroutineScope that other bindings in the same graph must supply.
 */
package com.caldano.gritty.di.factory

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.caldano.gritty.analytics.ViewEvent
import com.caldano.gritty.ui.reserve.ClassListCallback
import com.caldano.gritty.ui.reserve.RecyclerViewScrollingEventRelay
import com.caldano.gritty.ui.reserve.ReservationDetailsFragment
import com.caldano.gritty.util.logging.Logger2 as Logger
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import com.caldano.gritty.di.FragmentScope

@Module
class ReservationDetailsModule {
    init {
        Logger.logProvide()
    }

    @Provides
    @FragmentScope
    fun providePresenter(
        lifecycle: Lifecycle,
        coroutineScope: CoroutineScope
    ): RecyclerViewScrollingEventRelay {
        Logger.logProvide()
        return RecyclerViewScrollingEventRelay(
            lifecycle,
            coroutineScope
        )
    }

    @Provides
    fun provideView(reservationDetailsFragment: ReservationDetailsFragment): ClassListCallback {
        Logger.logProvide()
        return reservationDetailsFragment
    }

    @Provides
    fun provideFragment(reservationDetailsFragment: ReservationDetailsFragment): Fragment {
        Logger.logProvide()
        return reservationDetailsFragment
    }

    @Provides
    fun provideAnalyticsEvent(): ViewEvent {
        Logger.logProvide()
        return ViewEvent.RESERVATION_DETAILS_VIEWED
    }
}
