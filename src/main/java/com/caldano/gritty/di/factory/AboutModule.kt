/*
 * Supplies the AboutFragment as both Fragment and StateObserver, and supplies ACCOUNT_ABOUT_VIEWED
 * as the screen's ViewEvent.
 */
package com.caldano.gritty.di.factory

import androidx.fragment.app.Fragment
import com.caldano.gritty.about.AboutFragment
import com.caldano.gritty.about.StateObserver
import com.caldano.gritty.analytics.ViewEvent
import com.caldano.gritty.util.logging.Logger2 as Logger
import dagger.Module
import dagger.Provides

@Module
class AboutModule {
    init {
        Logger.logProvide()
    }

    @Provides
    fun provideFragment(aboutFragment: AboutFragment): Fragment {
        Logger.logProvide()
        return aboutFragment
    }

    @Provides
    fun provideView(aboutFragment: AboutFragment): StateObserver {
        Logger.logProvide()
        return aboutFragment
    }

    /**
     * Other screen modules also provide an unqualified ViewEvent, so each must be installed in a
     * separate component or Dagger reports a duplicate binding.
     */
    @Provides
    fun provideAnalyticsEvent(): ViewEvent {
        Logger.logProvide()
        return ViewEvent.ACCOUNT_ABOUT_VIEWED
    }
}
