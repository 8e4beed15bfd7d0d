/*
 * Exposes an UpcomingReservationsFragment as a plain Fragment. get() fetches it from the provider,
 * passes it to UpcomingReservationsModule.provideFragment, and returns the same instance.
 */
package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;

import com.caldano.gritty.ui.reserve.UpcomingReservationsFragment;

public final class ReserveTabFragmentFactory implements dagger.internal.Factory<Fragment> {
    private final UpcomingReservationsModule module;
    private final javax.inject.Provider<UpcomingReservationsFragment> provider;

    public ReserveTabFragmentFactory(UpcomingReservationsModule module,
            javax.inject.Provider<UpcomingReservationsFragment> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ReserveTabFragmentFactory create(UpcomingReservationsModule module,
            javax.inject.Provider<UpcomingReservationsFragment> provider) {
        return new ReserveTabFragmentFactory(module, provider);
    }

    public static Fragment proxyProvideTabFragment(UpcomingReservationsModule instance,
            UpcomingReservationsFragment fragment) {
        instance.provideFragment(fragment);
        dagger.internal.Preconditions.checkNotNullFromProvides(fragment);
        // The result is the fragment argument under its supertype, so this upcast cannot fail once
        // the null check has passed.
        return (Fragment) fragment;
    }

    @Override
    public Fragment get() {
        return proxyProvideTabFragment(module, provider.get());
    }
}
