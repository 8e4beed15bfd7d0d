/*
 * Binds the injected CommunicationSettingsFragment under two types, Fragment and
 * AboutStateListener, so any code in its component that asks for either type receives the same
 * fragment object.
 */
package com.caldano.gritty.di.factory

import androidx.fragment.app.Fragment
import com.caldano.gritty.about.AboutStateListener
import com.caldano.gritty.about.CommunicationSettingsFragment
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides

/**
 * Communication Settings page Module provides class for injection to the [CommunicationSettingsFragment]
 */
@Module
class CommunicationSettingsModule {

    init {
        Logger2.logProvide()
    }

    @Provides
    fun provideFragment(communicationSettingsFragment: CommunicationSettingsFragment): Fragment {
        Logger2.logProvide()
        return communicationSettingsFragment
    }

    /**
     * No state machine is built here; whatever requests AboutStateListener in this component is
     * handed the fragment itself.
     */
    @Provides
    fun provideStateCallback(communicationSettingsFragment: CommunicationSettingsFragment): AboutStateListener {
        return communicationSettingsFragment
    }

}
