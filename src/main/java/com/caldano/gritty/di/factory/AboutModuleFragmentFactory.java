/*
 * Supplies the AboutFragment as a Fragment. get fetches the fragment from its provider, and
 * provide passes it to the module's provideFragment, then returns that same fragment object.
 */
package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;

import com.caldano.gritty.about.AboutFragment;

public final class AboutModuleFragmentFactory implements dagger.internal.Factory<Fragment> {
    private final AboutModule module;
    private final javax.inject.Provider<AboutFragment> fragmentProvider;

    public AboutModuleFragmentFactory(AboutModule module, javax.inject.Provider<AboutFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public Fragment get() {
        return provide(module, fragmentProvider.get());
    }

    public static AboutModuleFragmentFactory create(AboutModule module, javax.inject.Provider<AboutFragment> fragmentProvider) {
        return new AboutModuleFragmentFactory(module, fragmentProvider);
    }

    public static Fragment provide(AboutModule instance,
                                   AboutFragment fragment) {
        // The return value of the module call is not used; the object returned below is the
        // argument itself, checked for null (NullPointerException otherwise) and cast to Fragment.
        instance.provideFragment(fragment);
        dagger.internal.Preconditions.checkNotNullFromProvides(fragment);
        return (Fragment) fragment;
    }
}
