/*
 * A factory that exposes AllPurchasesFragment as an ActionObserver. get takes a fragment from the
 * provider, and provide calls PurchasesModule.provideStateCallback with it before returning the
 * same fragment.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.about.ActionObserver;
import com.caldano.gritty.about.AllPurchasesFragment;

public final class SettingsComponentBuilder implements dagger.internal.Factory<ActionObserver> {
    private final PurchasesModule module;
    private final javax.inject.Provider<AllPurchasesFragment> fragmentProvider;

    public SettingsComponentBuilder(PurchasesModule module, javax.inject.Provider<AllPurchasesFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public ActionObserver get() {
        return provide(module, fragmentProvider.get());
    }

    /**
     * create only stores its arguments; no fragment is requested until get runs.
     */
    public static SettingsComponentBuilder create(PurchasesModule module,
                                                  javax.inject.Provider<AllPurchasesFragment> fragmentProvider) {
        return new SettingsComponentBuilder(module, fragmentProvider);
    }

    public static ActionObserver provide(PurchasesModule instance,
                                         AllPurchasesFragment fragment) {
        instance.provideStateCallback(fragment);
        // Throws NullPointerException for a null fragment; the cast below throws
        // ClassCastException if the fragment is not an ActionObserver.
        dagger.internal.Preconditions.checkNotNullFromProvides(fragment);
        return (ActionObserver) fragment;
    }
}
