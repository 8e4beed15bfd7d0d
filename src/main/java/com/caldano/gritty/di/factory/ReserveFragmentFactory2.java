package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;

import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment;

public final class ReserveFragmentFactory2 implements h.c.d<Fragment> {
    private final ReserveConfirmationModule module;
    private final i.a.a_2<ReserveConfirmationFragment> provider;

    public ReserveFragmentFactory2(ReserveConfirmationModule module,
            i.a.a_2<ReserveConfirmationFragment> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ReserveFragmentFactory2 create(ReserveConfirmationModule module,
            i.a.a_2<ReserveConfirmationFragment> provider) {
        return new ReserveFragmentFactory2(module, provider);
    }

    /**
     * The result of provideFragment is not used. The ReserveConfirmationFragment is returned as a
     * plain Fragment, while ReserveModelFactory exposes a fragment of that same type as its
     * listener.
     */
    public static Fragment proxyProvideFragment(
            ReserveConfirmationModule instance, ReserveConfirmationFragment fragment) {
        instance.provideFragment(fragment);
        h.c.g_2.e(fragment);
        return (Fragment) fragment;
    }

    @Override
    public Fragment get() {
        return proxyProvideFragment(module, provider.get());
    }
}
