package com.caldano.gritty.di.factory

import androidx.fragment.app.Fragment
import com.caldano.gritty.analytics.ViewEvent
import com.caldano.gritty.ui.reserve.ClassDetailFragment
import com.caldano.gritty.ui.reserve.ClassDetailView
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides

@Module
class ClassDetailModule {
    /**
     * The Fragment and ClassDetailView bindings both return the injected ClassDetailFragment
     * itself.
     */
    @Provides
    fun provideFragment(classDetailFragment: ClassDetailFragment): Fragment {
        Logger2.logProvide()
        return classDetailFragment
    }

    @Provides
    fun provideView(classDetailFragment: ClassDetailFragment): ClassDetailView {
        Logger2.logProvide()
        return classDetailFragment
    }

    /**
     * Fixed view event reported for the class detail screen.
     */
    @Provides
    fun provideAnalyticsEvent(): ViewEvent {
        Logger2.logProvide()
        return ViewEvent.SCHEDULE_CLASS_DETAILS_VIEWED
    }
}
