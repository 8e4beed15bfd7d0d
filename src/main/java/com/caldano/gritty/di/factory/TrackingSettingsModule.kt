/*
 * Supplies the TrackingSettingsFragment as both Fragment and PaymentOptionsListener; unlike the
 * other screen modules it binds no ViewEvent.
 */
package com.caldano.gritty.di.factory

import androidx.fragment.app.Fragment
import com.caldano.gritty.about.PaymentOptionsListener
import com.caldano.gritty.locationselect.TrackingSettingsFragment
import com.caldano.gritty.util.logging.Logger2 as Logger
import dagger.Module
import dagger.Provides

@Module
class TrackingSettingsModule {
    init {
        Logger.logProvide()
    }

    @Provides
    fun provideView(trackingSettingsFragment: TrackingSettingsFragment): PaymentOptionsListener {
        Logger.logProvide()
        return trackingSettingsFragment
    }

    @Provides
    fun provideFragment(trackingSettingsFragment: TrackingSettingsFragment): Fragment {
        Logger.logProvide()
        return trackingSettingsFragment
    }
}
