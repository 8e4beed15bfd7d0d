package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.ScheduleFilterObserver;
import com.caldano.gritty.ui.reserve.ScheduleFragment;

/**
 * Exposes ScheduleFragment as the ScheduleFilterObserver for the schedule screen.
 */
public final class ReserveCheckoutFactory implements h.c.d<ScheduleFilterObserver> {
    private final ScheduleModule module;

    private final i.a.a_2<ScheduleFragment> fragmentProvider;

    public ReserveCheckoutFactory(ScheduleModule module,
        i.a.a_2<ScheduleFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public ScheduleFilterObserver get() {
        return provide(module, fragmentProvider.get());
    }

    public static ReserveCheckoutFactory create(ScheduleModule module,
        i.a.a_2<ScheduleFragment> fragmentProvider) {
        return new ReserveCheckoutFactory(module, fragmentProvider);
    }

    /**
     * The value from provideStateCallback is not used. The fragment argument itself is returned,
     * so filter changes reach that fragment.
     */
    public static ScheduleFilterObserver provide(ScheduleModule instance, ScheduleFragment fragment) {
        instance.provideStateCallback(fragment);
        h.c.g_2.e(fragment);
        return fragment;
    }
}
