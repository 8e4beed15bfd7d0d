/*
 * Supplies an InstructorBioFragment as the Fragment binding. Each get() resolves a fragment from
 * the provider, runs it through InstructorBioModule.provideFragment and returns it unchanged.
 */
package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.ui.reserve.InstructorBioFragment;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReserveFragmentFactory4 implements Factory<Fragment> {
    private final InstructorBioModule module;
    private final Provider<InstructorBioFragment> provider;

    public ReserveFragmentFactory4(InstructorBioModule instructorBioModule, Provider<InstructorBioFragment> provider) {
        this.module = instructorBioModule;
        this.provider = provider;
    }

    public static ReserveFragmentFactory4 create(InstructorBioModule instructorBioModule, Provider<InstructorBioFragment> provider) {
        return new ReserveFragmentFactory4(instructorBioModule, provider);
    }

    /**
     * Returns the input fragment rather than the module's result. Because the module call comes
     * first, a null fragment is seen by provideFragment before the check throws a
     * NullPointerException.
     */
    public static Fragment provideReserveFragment(InstructorBioModule instructorBioModule, InstructorBioFragment instructorBioFragment) {
        instructorBioModule.provideFragment(instructorBioFragment);
        dagger.internal.Preconditions.checkNotNullFromProvides(instructorBioFragment);
        return instructorBioFragment;
    }

    @Override // javax.inject.Provider
    public Fragment get() {
        return provideReserveFragment(this.module, this.provider.get());
    }
}
