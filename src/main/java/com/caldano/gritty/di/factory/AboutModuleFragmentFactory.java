package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;

import com.caldano.gritty.about.AboutFragment;

/**
 * Supplies the about screen as a plain Fragment, read from the provider on every get().
 */
public final class AboutModuleFragmentFactory implements h.c.d<Fragment> {
    private final AboutModule module;
    private final i.a.a_2<AboutFragment> fragmentProvider;

    public AboutModuleFragmentFactory(AboutModule module, i.a.a_2<AboutFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public Fragment get() {
        return provide(module, fragmentProvider.get());
    }

    public static AboutModuleFragmentFactory create(AboutModule module, i.a.a_2<AboutFragment> fragmentProvider) {
        return new AboutModuleFragmentFactory(module, fragmentProvider);
    }

    /**
     * The module call's result is not used. The same object is returned, and the cast throws
     * ClassCastException if it is not a Fragment.
     */
    public static Fragment provide(AboutModule instance,
                                   AboutFragment fragment) {
        instance.provideFragment(fragment);
        h.c.g_2.e(fragment);
        return (Fragment) fragment;
    }
}
