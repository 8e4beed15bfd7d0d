/*
 * Provides the schedule screen's bindings: ScheduleFragment as Fragment and as
 * ScheduleFilterObserver, a fragment-scoped RecyclerViewScrollingEventRelay built from the
 * injected Lifecycle and CoroutineScope, and SCHEDULE_PAGE_VIEWED as the screen's ViewEvent.
 */
package com.caldano.gritty.di.factory

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.caldano.gritty.analytics.ViewEvent
import com.caldano.gritty.ui.reserve.RecyclerViewScrollingEventRelay
import com.caldano.gritty.ui.reserve.ScheduleFilterObserver
import com.caldano.gritty.ui.reserve.ScheduleFragment
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import com.caldano.gritty.di.FragmentScope

@Module
class ScheduleModule {

    init {
        Logger2.logProvide()
    }

    /**
     * Scoped with FragmentScope, so within one fragment component Dagger builds a single relay and
     * returns that same object for every request, letting all consumers share it.
     */
    @Provides
    @FragmentScope
    fun provideViewModel(lifecycle: Lifecycle, coroutineScope: CoroutineScope): RecyclerViewScrollingEventRelay {
        Logger2.logProvide()
        return RecyclerViewScrollingEventRelay(lifecycle, coroutineScope)
    }

    @Provides
    fun provideFragment(scheduleFragment: ScheduleFragment): Fragment {
        Logger2.logProvide()
        return scheduleFragment
    }

    /**
     * Any ScheduleFilterObserver request in this component resolves to the injected
     * ScheduleFragment itself.
     */
    @Provides
    fun provideStateCallback(scheduleFragment: ScheduleFragment): ScheduleFilterObserver {
        Logger2.logProvide()
        return scheduleFragment
    }

    @Provides
    fun provideViewedEvent(): ViewEvent {
        Logger2.logProvide()
        return ViewEvent.SCHEDULE_PAGE_VIEWED
    }

}
