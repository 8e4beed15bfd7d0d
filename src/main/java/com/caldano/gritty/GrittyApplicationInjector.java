package com.caldano.gritty;

import com.caldano.gritty.data.ThemeStore;

import dagger.android.DispatchingAndroidInjector;

public final class GrittyApplicationInjector implements dagger.MembersInjector<GrittyApplication> {
    /**
     * Each method writes one field directly, so these fields must stay visible to this package.
     */
    public static void injectAndroidInjector(GrittyApplication application, DispatchingAndroidInjector<Object> androidInjector) {
        application.androidInjector = androidInjector;
    }

    public static void injectThemePersistence(GrittyApplication application, ThemeStore themePersistence) {
        application.themePersistence = themePersistence;
    }
}
