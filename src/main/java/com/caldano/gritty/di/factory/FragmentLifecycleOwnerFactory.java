/*
 * Supplies a Lifecycle for a Fragment. get() fetches the fragment from the provider and passes it
 * through the static proxy to AppModule, which rejects a null result.
 */
package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;

public final class FragmentLifecycleOwnerFactory implements dagger.internal.Factory<androidx.lifecycle.Lifecycle> {
    /**
     * This factory depends on AppModule, whereas ActivityLifecycleOwnerFactory uses
     * ActivityModule, although both produce the same Lifecycle type.
     */
    private final AppModule module;
    private final javax.inject.Provider<Fragment> provider;

    public FragmentLifecycleOwnerFactory(AppModule module,
            javax.inject.Provider<Fragment> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static FragmentLifecycleOwnerFactory create(
            AppModule module, javax.inject.Provider<Fragment> provider) {
        return new FragmentLifecycleOwnerFactory(module, provider);
    }

    /**
     * The lifecycle owner comes from AppModule.lifecycleOf for the given fragment.
     * It follows whichever Fragment the provider supplies on each get().
     */
    public static androidx.lifecycle.Lifecycle proxyProvideLifecycleOwner(AppModule instance,
            Fragment fragment) {
        androidx.lifecycle.Lifecycle lifecycleOwner = instance.lifecycleOf(fragment);
        // A null from lifecycleOf ends injection here with a NullPointerException. The caller
        // never receives a missing lifecycle.
        dagger.internal.Preconditions.checkNotNullFromProvides(lifecycleOwner);
        return lifecycleOwner;
    }

    @Override
    public androidx.lifecycle.Lifecycle get() {
        return proxyProvideLifecycleOwner(module, provider.get());
    }
}
