/*
 * Exposes a ClassHistoryFragment as a plain Fragment. get() fetches the fragment, passes it to
 * ClassHistoryModule.provideFragment, and returns that same instance.
 */
package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;

import com.caldano.gritty.ui.reserve.ClassHistoryFragment;

public final class ReserveListFragmentFactory implements dagger.internal.Factory<Fragment> {
    private final ClassHistoryModule module;
    private final javax.inject.Provider<ClassHistoryFragment> provider;

    public ReserveListFragmentFactory(ClassHistoryModule module,
            javax.inject.Provider<ClassHistoryFragment> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ReserveListFragmentFactory create(ClassHistoryModule module,
            javax.inject.Provider<ClassHistoryFragment> provider) {
        return new ReserveListFragmentFactory(module, provider);
    }

    public static Fragment proxyProvideListFragment(ClassHistoryModule instance,
            ClassHistoryFragment fragment) {
        instance.provideFragment(fragment);
        dagger.internal.Preconditions.checkNotNullFromProvides(fragment);
        // The returned Fragment is the argument itself. A null from the provider is rejected on
        // the previous line with a NullPointerException.
        return (Fragment) fragment;
    }

    @Override
    public Fragment get() {
        return proxyProvideListFragment(module, provider.get());
    }
}
