/*
 * Exposes the AboutFragment as a StateObserver. get takes a fragment from the provider, and
 * provide calls the module's provideView with it before returning the same fragment cast to
 * StateObserver.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.about.AboutFragment;
import com.caldano.gritty.about.StateObserver;

public final class AboutModuleStateObserverFactory implements dagger.internal.Factory<StateObserver> {
    private final AboutModule module;
    private final javax.inject.Provider<AboutFragment> fragmentProvider;

    public AboutModuleStateObserverFactory(AboutModule module, javax.inject.Provider<AboutFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public StateObserver get() {
        return provide(module, fragmentProvider.get());
    }

    public static AboutModuleStateObserverFactory create(AboutModule module, javax.inject.Provider<AboutFragment> fragmentProvider) {
        return new AboutModuleStateObserverFactory(module, fragmentProvider);
    }

    public static StateObserver provide(AboutModule instance,
                                       AboutFragment fragment) {
        instance.provideView(fragment);
        // Throws NullPointerException when the fragment is null; the cast that follows throws
        // ClassCastException at runtime if the fragment is not a StateObserver.
        dagger.internal.Preconditions.checkNotNullFromProvides(fragment);
        return (StateObserver) fragment;
    }
}
