package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;

public final class FragmentLifecycleOwnerFactory implements h.c.d<androidx.lifecycle.p> {
    private final FragmentLifecycleProvider module;
    private final i.a.a_2<Fragment> provider;

    public FragmentLifecycleOwnerFactory(FragmentLifecycleProvider module,
            i.a.a_2<Fragment> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static FragmentLifecycleOwnerFactory create(
            FragmentLifecycleProvider module, i.a.a_2<Fragment> provider) {
        return new FragmentLifecycleOwnerFactory(module, provider);
    }

    /**
     * The lifecycle owner comes from FragmentLifecycleProvider.lifecycleOf for the given fragment.
     * It follows whichever Fragment the provider supplies on each get().
     */
    public static androidx.lifecycle.p proxyProvideLifecycleOwner(FragmentLifecycleProvider instance,
            Fragment fragment) {
        androidx.lifecycle.p lifecycleOwner = instance.lifecycleOf(fragment);
        h.c.g_2.e(lifecycleOwner);
        return lifecycleOwner;
    }

    @Override
    public androidx.lifecycle.p get() {
        return proxyProvideLifecycleOwner(module, provider.get());
    }
}
