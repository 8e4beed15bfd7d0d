/*
 * Supplies an InstructorBioFragment under the InstructorBioStateCallback type, so the fragment
 * serves as its own state callback. Each get() resolves the fragment and passes it through
 * InstructorBioModule.provideStateCallback before returning it.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.InstructorBioFragment;
import com.caldano.gritty.ui.reserve.InstructorBioStateCallback;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReserveViewModelFactory5 implements Factory<InstructorBioStateCallback> {
    private final InstructorBioModule module;
    private final Provider<InstructorBioFragment> provider;

    public ReserveViewModelFactory5(InstructorBioModule instructorBioModule, Provider<InstructorBioFragment> provider) {
        this.module = instructorBioModule;
        this.provider = provider;
    }

    public static ReserveViewModelFactory5 create(InstructorBioModule instructorBioModule, Provider<InstructorBioFragment> provider) {
        return new ReserveViewModelFactory5(instructorBioModule, provider);
    }

    /**
     * Type-checks because InstructorBioFragment is an InstructorBioStateCallback. The module's
     * return value is not used, and a null fragment reaches provideStateCallback before the check
     * throws.
     */
    public static InstructorBioStateCallback provideReserveViewModel(InstructorBioModule instructorBioModule, InstructorBioFragment instructorBioFragment) {
        instructorBioModule.provideStateCallback(instructorBioFragment);
        dagger.internal.Preconditions.checkNotNullFromProvides(instructorBioFragment);
        return instructorBioFragment;
    }

    @Override // javax.inject.Provider
    public InstructorBioStateCallback get() {
        return provideReserveViewModel(this.module, this.provider.get());
    }
}
