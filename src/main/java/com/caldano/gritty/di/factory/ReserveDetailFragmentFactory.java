/*
 * Supplies a SpotMapFragment as the Fragment binding. Each get() resolves the fragment, hands it
 * to SpotMapModule.provideFragment and returns that same fragment.
 */
package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.ui.reserve.SpotMapFragment;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReserveDetailFragmentFactory implements Factory<Fragment> {
    private final SpotMapModule module;
    private final Provider<SpotMapFragment> provider;

    public ReserveDetailFragmentFactory(SpotMapModule spotMapModule, Provider<SpotMapFragment> provider) {
        this.module = spotMapModule;
        this.provider = provider;
    }

    public static ReserveDetailFragmentFactory create(SpotMapModule spotMapModule, Provider<SpotMapFragment> provider) {
        return new ReserveDetailFragmentFactory(spotMapModule, provider);
    }

    /**
     * Any value provideFragment returns is not used. The null check runs after the module call, so
     * a null fragment reaches the module before a NullPointerException is thrown.
     */
    public static Fragment provideReserveDetailFragment(SpotMapModule spotMapModule, SpotMapFragment spotMapFragment) {
        spotMapModule.provideFragment(spotMapFragment);
        dagger.internal.Preconditions.checkNotNullFromProvides(spotMapFragment);
        return spotMapFragment;
    }

    @Override // javax.inject.Provider
    public Fragment get() {
        return provideReserveDetailFragment(this.module, this.provider.get());
    }
}
