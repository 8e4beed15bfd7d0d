package com.caldano.gritty.di.factory

import androidx.fragment.app.Fragment
import com.caldano.gritty.about.AboutFragment
import com.caldano.gritty.about.StateObserver
import com.caldano.gritty.analytics.ViewEvent
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides

@Module
class AboutModule {
    init {
        Logger2.logProvide()
    }

    /**
     * Both the Fragment and StateObserver bindings resolve to the same AboutFragment instance.
     */
    @Provides
    fun provideFragment(aboutFragment: AboutFragment): Fragment {
        Logger2.logProvide()
        return aboutFragment
    }

    @Provides
    fun provideView(aboutFragment: AboutFragment): StateObserver {
        Logger2.logProvide()
        return aboutFragment
    }

    /**
     * Fixed view event reported for the About screen.
     */
    @Provides
    fun provideAnalyticsEvent(): ViewEvent {
        Logger2.logProvide()
        return ViewEvent.ACCOUNT_ABOUT_VIEWED
    }
}
