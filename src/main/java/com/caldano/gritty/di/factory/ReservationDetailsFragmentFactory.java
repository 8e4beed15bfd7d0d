/*
 * Supplies a ReservationDetailsFragment typed as Fragment. get requests the fragment from the
 * provider, and provide hands it to ReservationDetailsModule.provideFragment before returning the
 * same instance. The module reference is set once in the constructor, while a fragment is
 * requested on every get.
 */
package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;

import com.caldano.gritty.ui.reserve.ReservationDetailsFragment;

public final class ReservationDetailsFragmentFactory implements dagger.internal.Factory<Fragment> {
    private final ReservationDetailsModule module;
    private final javax.inject.Provider<ReservationDetailsFragment> fragmentProvider;

    public ReservationDetailsFragmentFactory(ReservationDetailsModule module, javax.inject.Provider<ReservationDetailsFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public Fragment get() {
        return provide(module, fragmentProvider.get());
    }

    public static ReservationDetailsFragmentFactory create(ReservationDetailsModule module, javax.inject.Provider<ReservationDetailsFragment> fragmentProvider) {
        return new ReservationDetailsFragmentFactory(module, fragmentProvider);
    }

    public static Fragment provide(ReservationDetailsModule instance,
                                   ReservationDetailsFragment fragment) {
        instance.provideFragment(fragment);
        // NullPointerException is thrown here when the fragment is null, so callers of get never
        // receive null.
        dagger.internal.Preconditions.checkNotNullFromProvides(fragment);
        return (Fragment) fragment;
    }
}
