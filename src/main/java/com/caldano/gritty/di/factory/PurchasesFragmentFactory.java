/*
 * Supplies AllPurchasesFragment as a Fragment. get pulls a fragment from the provider, provide
 * passes it to the PurchasesModule's provideFragment, and the same fragment is returned after a
 * null check. SettingsComponentBuilder takes the same module and fragment provider types but
 * exposes the fragment as an ActionObserver.
 */
package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;

import com.caldano.gritty.about.AllPurchasesFragment;

public final class PurchasesFragmentFactory implements dagger.internal.Factory<Fragment> {
    private final PurchasesModule module;
    private final javax.inject.Provider<AllPurchasesFragment> fragmentProvider;

    public PurchasesFragmentFactory(PurchasesModule module, javax.inject.Provider<AllPurchasesFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public Fragment get() {
        return provide(module, fragmentProvider.get());
    }

    public static PurchasesFragmentFactory create(PurchasesModule module, javax.inject.Provider<AllPurchasesFragment> fragmentProvider) {
        return new PurchasesFragmentFactory(module, fragmentProvider);
    }

    public static Fragment provide(PurchasesModule instance,
                                   AllPurchasesFragment fragment) {
        // Only the argument is returned, not the result of this call; a null fragment throws
        // NullPointerException below.
        instance.provideFragment(fragment);
        dagger.internal.Preconditions.checkNotNullFromProvides(fragment);
        return (Fragment) fragment;
    }
}
