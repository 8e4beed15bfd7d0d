/*
 * Fills the injected fields of a GrittyApplication. injectMembers takes one value from each of the
 * two providers held since construction and passes them to the static setters, which write the
 * application's fields directly. The static setters can also be called on their own when the
 * values are already at hand.
 */
package com.caldano.gritty;

import com.caldano.gritty.data.ThemeStore;

import dagger.android.DispatchingAndroidInjector;

public final class GrittyApplicationInjector implements dagger.MembersInjector<GrittyApplication> {
    private final javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final javax.inject.Provider<ThemeStore> themePersistenceProvider;

    public GrittyApplicationInjector(javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            javax.inject.Provider<ThemeStore> themePersistenceProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.themePersistenceProvider = themePersistenceProvider;
    }

    public static GrittyApplicationInjector create(javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            javax.inject.Provider<ThemeStore> themePersistenceProvider) {
        return new GrittyApplicationInjector(androidInjectorProvider, themePersistenceProvider);
    }

    /**
     * Each call asks both providers again, so whether the application gets a shared or a fresh
     * ThemeStore depends on the provider passed in, not on this class.
     */
    @Override
    public void injectMembers(GrittyApplication instance) {
        injectAndroidInjector(instance, androidInjectorProvider.get());
        injectThemePersistence(instance, themePersistenceProvider.get());
    }

    public static void injectAndroidInjector(GrittyApplication application, DispatchingAndroidInjector<Object> androidInjector) {
        application.androidInjector = androidInjector;
    }

    public static void injectThemePersistence(GrittyApplication application, ThemeStore themePersistence) {
        application.themePersistence = themePersistence;
    }
}
