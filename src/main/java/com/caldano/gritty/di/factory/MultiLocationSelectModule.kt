/*
 * Binds MultiLocationSelectDialogFragment as Fragment and LOCATION_SELECTOR_VIEWED as ViewEvent.
 */
package com.caldano.gritty.di.factory

import androidx.fragment.app.Fragment
import com.caldano.gritty.analytics.ViewEvent
import com.caldano.gritty.locationselect.MultiLocationSelectDialogFragment
import com.caldano.gritty.util.logging.Logger2 as Analytics
import dagger.Module
import dagger.Provides

@Module
class MultiLocationSelectModule {

    init {
        Analytics.logDebug()
    }

    /**
     * This module and LocationSelectModule each bind Fragment and ViewEvent, so they cannot both
     * be installed in the same component without a duplicate binding error.
     */
    @Provides
    fun provideFragment(multiLocationSelectDialogFragment: MultiLocationSelectDialogFragment): Fragment {
        Analytics.logDebug()
        return multiLocationSelectDialogFragment
    }

    @Provides
    fun provideViewedEvent(): ViewEvent {
        Analytics.logDebug()
        return ViewEvent.LOCATION_SELECTOR_VIEWED
    }
}
