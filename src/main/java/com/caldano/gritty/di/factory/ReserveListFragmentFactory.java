package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;

import com.caldano.gritty.ui.reserve.ClassHistoryFragment;

public final class ReserveListFragmentFactory implements h.c.d<Fragment> {
    private final ClassHistoryModule module;
    private final i.a.a_2<ClassHistoryFragment> provider;

    public ReserveListFragmentFactory(ClassHistoryModule module,
            i.a.a_2<ClassHistoryFragment> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ReserveListFragmentFactory create(ClassHistoryModule module,
            i.a.a_2<ClassHistoryFragment> provider) {
        return new ReserveListFragmentFactory(module, provider);
    }

    /**
     * The result of provideFragment is unused. The ClassHistoryFragment from the provider is
     * returned cast to Fragment.
     */
    public static Fragment proxyProvideListFragment(ClassHistoryModule instance,
            ClassHistoryFragment fragment) {
        instance.provideFragment(fragment);
        h.c.g_2.e(fragment);
        return (Fragment) fragment;
    }

    @Override
    public Fragment get() {
        return proxyProvideListFragment(module, provider.get());
    }
}
