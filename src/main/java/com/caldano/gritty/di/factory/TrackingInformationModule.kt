/*
 * Binds the injected TrackingInformationDialog twice, as StateRenderer<TrackingInformationState>
 * and as Fragment, so any consumer asking for either type receives that same dialog.
 */
package com.caldano.gritty.di.factory

import androidx.fragment.app.Fragment
import com.caldano.gritty.locationselect.TrackingInformationDialog
import com.caldano.gritty.locationselect.TrackingInformationState
import com.caldano.gritty.ui.util.StateRenderer
import com.caldano.gritty.util.logging.Logger2 as Analytics
import dagger.Module
import dagger.Provides

@Module
class TrackingInformationModule {

    init {
        Analytics.logDebug()
    }

    /**
     * Neither provider has a scope annotation, but both return the instance Dagger passes in
     * rather than creating a new one.
     */
    @Provides
    fun provideStateCallback(trackingInformationDialogFragment: TrackingInformationDialog): StateRenderer<TrackingInformationState> {
        Analytics.logDebug()
        return trackingInformationDialogFragment
    }

    @Provides
    fun provideFragment(trackingInformationDialogFragment: TrackingInformationDialog): Fragment {
        Analytics.logDebug()
        return trackingInformationDialogFragment
    }
}
