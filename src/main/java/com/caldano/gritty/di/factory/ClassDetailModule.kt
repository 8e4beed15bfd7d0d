/*
 * Supplies the ClassDetailFragment as both Fragment and ClassDetailView, and supplies
 * SCHEDULE_CLASS_DETAILS_VIEWED as the ViewEvent for analytics.
 */
package com.caldano.gritty.di.factory

import androidx.fragment.app.Fragment
import com.caldano.gritty.analytics.ViewEvent
import com.caldano.gritty.ui.reserve.ClassDetailFragment
import com.caldano.gritty.ui.reserve.ClassDetailView
import com.caldano.gritty.util.logging.Logger2 as Logger
import dagger.Module
import dagger.Provides

@Module
class ClassDetailModule {
    @Provides
    fun provideFragment(classDetailFragment: ClassDetailFragment): Fragment {
        Logger.logProvide()
        return classDetailFragment
    }

    @Provides
    fun provideView(classDetailFragment: ClassDetailFragment): ClassDetailView {
        Logger.logProvide()
        return classDetailFragment
    }

    /**
     * The ViewEvent binding has no qualifier, so this module cannot share a component with another
     * module that also binds ViewEvent.
     */
    @Provides
    fun provideAnalyticsEvent(): ViewEvent {
        Logger.logProvide()
        return ViewEvent.SCHEDULE_CLASS_DETAILS_VIEWED
    }
}
