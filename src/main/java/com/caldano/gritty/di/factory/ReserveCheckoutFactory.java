/*
 * Exposes a ScheduleFragment as the ScheduleFilterObserver binding through ScheduleModule's
 * provideStateCallback. ReserveFragmentFactory3 binds the same fragment type as a plain Fragment.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.ScheduleFilterObserver;
import com.caldano.gritty.ui.reserve.ScheduleFragment;

public final class ReserveCheckoutFactory implements dagger.internal.Factory<ScheduleFilterObserver> {
    private final ScheduleModule module;

    private final javax.inject.Provider<ScheduleFragment> fragmentProvider;

    public ReserveCheckoutFactory(ScheduleModule module,
        javax.inject.Provider<ScheduleFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public ScheduleFilterObserver get() {
        // A fragment is read from the provider once per get call.
        return provide(module, fragmentProvider.get());
    }

    public static ReserveCheckoutFactory create(ScheduleModule module,
        javax.inject.Provider<ScheduleFragment> fragmentProvider) {
        return new ReserveCheckoutFactory(module, fragmentProvider);
    }

    public static ScheduleFilterObserver provide(ScheduleModule instance, ScheduleFragment fragment) {
        // The module result is not used and the checked fragment argument is returned, so the
        // observer is the fragment object itself.
        instance.provideStateCallback(fragment);
        dagger.internal.Preconditions.checkNotNullFromProvides(fragment);
        return fragment;
    }
}
