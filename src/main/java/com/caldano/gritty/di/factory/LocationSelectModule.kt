/*
 * Exposes LocationSelectDialogFragment as Fragment and tags its screen with
 * LOCATION_SELECTOR_VIEWED, the same ViewEvent that the multi-location module supplies.
 */
package com.caldano.gritty.di.factory

import androidx.fragment.app.Fragment
import com.caldano.gritty.analytics.ViewEvent
import com.caldano.gritty.locationselect.LocationSelectDialogFragment
import com.caldano.gritty.util.logging.Logger2 as Analytics
import dagger.Module
import dagger.Provides

@Module
class LocationSelectModule {

    /**
     * Logs once when the module instance is created, before any of its providers can run.
     */
    init {
        Analytics.logDebug()
    }

    @Provides
    fun provideViewedEvent(): ViewEvent {
        Analytics.logDebug()
        return ViewEvent.LOCATION_SELECTOR_VIEWED
    }

    @Provides
    fun provideFragment(locationSelectDialogFragment: LocationSelectDialogFragment): Fragment {
        return locationSelectDialogFragment
    }
}
