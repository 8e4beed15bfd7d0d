/*
 * Exposes the injected InstructorBioFragment both as a Fragment and as an
 * InstructorBioStateCallback. A component using this module therefore resolves either type to that
 * one fragment object, and no presenter is created here.
 */
package com.caldano.gritty.di.factory

import androidx.fragment.app.Fragment
import com.caldano.gritty.ui.reserve.InstructorBioFragment
import com.caldano.gritty.ui.reserve.InstructorBioStateCallback
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides

@Module
class InstructorBioModule {

    init {
        Logger2.logProvide()
    }

    @Provides
    fun provideFragment(instructorBioFragment: InstructorBioFragment): Fragment {
        Logger2.logProvide()
        return instructorBioFragment
    }

    @Provides
    fun provideStateCallback(instructorBioFragment: InstructorBioFragment): InstructorBioStateCallback {
        return instructorBioFragment
    }
}
