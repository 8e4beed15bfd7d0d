/*
 * Exposes a ReserveConfirmationFragment as a plain androidx Fragment. get() fetches the fragment,
 * passes it to ReserveConfirmationModule.provideFragment, and returns that same instance.
 */
package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;

import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment;

public final class ReserveFragmentFactory2 implements dagger.internal.Factory<Fragment> {
    private final ReserveConfirmationModule module;
    private final javax.inject.Provider<ReserveConfirmationFragment> provider;

    public ReserveFragmentFactory2(ReserveConfirmationModule module,
            javax.inject.Provider<ReserveConfirmationFragment> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ReserveFragmentFactory2 create(ReserveConfirmationModule module,
            javax.inject.Provider<ReserveConfirmationFragment> provider) {
        return new ReserveFragmentFactory2(module, provider);
    }

    public static Fragment proxyProvideFragment(
            ReserveConfirmationModule instance, ReserveConfirmationFragment fragment) {
        instance.provideFragment(fragment);
        dagger.internal.Preconditions.checkNotNullFromProvides(fragment);
        // The fragment object itself is returned. The upcast to Fragment only changes its static
        // type and succeeds whenever the argument is a ReserveConfirmationFragment.
        return (Fragment) fragment;
    }

    @Override
    public Fragment get() {
        return proxyProvideFragment(module, provider.get());
    }
}
