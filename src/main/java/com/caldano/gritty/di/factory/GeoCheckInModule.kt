/*
 * Binds the geo check-in success fragment as the StateRenderer for DialogState, so code that
 * renders dialog state depends on that interface and not on the fragment. The module's init logs
 * when Dagger creates it.
 */
package com.caldano.gritty.di.factory

import com.caldano.gritty.geocheckin.DialogState
import com.caldano.gritty.geocheckin.GeoCheckInSuccessFragment
import com.caldano.gritty.ui.util.StateRenderer
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides

@Module
class GeoCheckInModule {
    init {
        Logger2.logProvide()
    }

    @Provides
    fun provideGeoCheckInView(geoCheckInSuccessDialogFragment: GeoCheckInSuccessFragment): StateRenderer<DialogState> {
        Logger2.logProvide()
        return geoCheckInSuccessDialogFragment
    }
}
