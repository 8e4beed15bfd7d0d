/*
 * Supplies a MultiLocationSelectDialogFragment as a plain Fragment. get fetches the dialog
 * fragment from the provider, and provide passes it to the module's provideFragment before
 * returning the same object. The module is supplied once at construction, while the fragment is
 * requested again on each get.
 */
package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;

import com.caldano.gritty.locationselect.MultiLocationSelectDialogFragment;

public final class MultiLocationSelectFragmentFactory implements dagger.internal.Factory<Fragment> {
    private final MultiLocationSelectModule module;
    private final javax.inject.Provider<MultiLocationSelectDialogFragment> fragmentProvider;

    public MultiLocationSelectFragmentFactory(MultiLocationSelectModule module,
                                               javax.inject.Provider<MultiLocationSelectDialogFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public Fragment get() {
        return provide(module, fragmentProvider.get());
    }

    public static MultiLocationSelectFragmentFactory create(MultiLocationSelectModule module,
                                                             javax.inject.Provider<MultiLocationSelectDialogFragment> fragmentProvider) {
        return new MultiLocationSelectFragmentFactory(module, fragmentProvider);
    }

    public static Fragment provide(MultiLocationSelectModule instance,
                                   MultiLocationSelectDialogFragment fragment) {
        // The value this call returns is discarded; the result is the argument, checked for null
        // and then cast to Fragment.
        instance.provideFragment(fragment);
        dagger.internal.Preconditions.checkNotNullFromProvides(fragment);
        return (Fragment) fragment;
    }
}
