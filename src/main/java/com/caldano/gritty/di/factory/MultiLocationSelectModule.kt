package com.caldano.gritty.di.factory

import androidx.fragment.app.Fragment
import com.caldano.gritty.analytics.ViewEvent
import com.caldano.gritty.locationselect.MultiLocationSelectDialogFragment
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides

@Module
class MultiLocationSelectModule {

    init {
        Logger2.logDebug()
    }

    @Provides
    fun provideFragment(multiLocationSelectDialogFragment: MultiLocationSelectDialogFragment): Fragment {
        Logger2.logDebug()
        return multiLocationSelectDialogFragment
    }

    /**
     * Uses the same value as LocationSelectModule, so analytics cannot tell the multi-select
     * dialog from the single-select one by this event.
     */
    @Provides
    fun provideViewedEvent(): ViewEvent {
        Logger2.logDebug()
        return ViewEvent.LOCATION_SELECTOR_VIEWED
    }
}
