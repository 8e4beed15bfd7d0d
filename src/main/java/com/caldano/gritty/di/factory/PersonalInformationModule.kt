/*
 * Binds the injected PersonalInformationFragment under Fragment and ViewStateListener, so anything
 * in its component that needs either type receives the same fragment. This module creates no
 * presenter or state machine, only these two views of the fragment.
 */
package com.caldano.gritty.di.factory

import androidx.fragment.app.Fragment
import com.caldano.gritty.about.PersonalInformationFragment
import com.caldano.gritty.about.ViewStateListener
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides

@Module
class PersonalInformationModule {

    init {
        Logger2.logProvide()
    }

    @Provides
    fun provideFragment(personalInformationFragment: PersonalInformationFragment): Fragment {
        Logger2.logProvide()
        return personalInformationFragment
    }

    @Provides
    fun provideStateCallback(personalInformationFragment: PersonalInformationFragment): ViewStateListener {
        Logger2.logProvide()
        return personalInformationFragment
    }

}
