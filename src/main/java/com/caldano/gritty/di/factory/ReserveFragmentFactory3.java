package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.ui.reserve.ScheduleFragment;

/**
 * Exposes the injected ScheduleFragment under the plain Fragment type.
 */
public final class ReserveFragmentFactory3 implements h.c.d<Fragment> {
    private final ScheduleModule module;

    private final i.a.a_2<ScheduleFragment> fragmentProvider;

    public ReserveFragmentFactory3(ScheduleModule module,
        i.a.a_2<ScheduleFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public Fragment get() {
        return provide(module, fragmentProvider.get());
    }

    public static ReserveFragmentFactory3 create(ScheduleModule module,
        i.a.a_2<ScheduleFragment> fragmentProvider) {
        return new ReserveFragmentFactory3(module, fragmentProvider);
    }

    /**
     * The value from provideFragment is not used. The fragment argument itself is returned, the
     * same object the provider supplied.
     */
    public static Fragment provide(ScheduleModule instance, ScheduleFragment fragment) {
        instance.provideFragment(fragment);
        h.c.g_2.e(fragment);
        return fragment;
    }
}
