/*
 * Exposes a ClassesCompletedFragment as the AchievementsStateListener binding through
 * ClassesCompletedModule's provideStateCallback, returning the fragment object itself.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.about.AchievementsStateListener;
import com.caldano.gritty.about.ClassesCompletedFragment;

public final class NavigationV1Factory implements dagger.internal.Factory<AchievementsStateListener> {
    private final ClassesCompletedModule module;

    private final javax.inject.Provider<ClassesCompletedFragment> fragmentProvider;

    public NavigationV1Factory(ClassesCompletedModule module,
        javax.inject.Provider<ClassesCompletedFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public AchievementsStateListener get() {
        // The fragment is read from its provider once per call.
        return provide(module, fragmentProvider.get());
    }

    public static NavigationV1Factory create(ClassesCompletedModule module,
        javax.inject.Provider<ClassesCompletedFragment> fragmentProvider) {
        return new NavigationV1Factory(module, fragmentProvider);
    }

    public static AchievementsStateListener provide(ClassesCompletedModule instance,
        ClassesCompletedFragment fragment) {
        // The value provideStateCallback returns is not used; the checked fragment argument is
        // returned instead, so the listener and the fragment are one object.
        instance.provideStateCallback(fragment);
        dagger.internal.Preconditions.checkNotNullFromProvides(fragment);
        return fragment;
    }
}
