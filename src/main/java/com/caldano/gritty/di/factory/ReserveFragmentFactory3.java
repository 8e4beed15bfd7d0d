/*
 * Supplies a ScheduleFragment as the plain Fragment binding through ScheduleModule, the same
 * module ReserveCheckoutFactory uses to expose that fragment as a ScheduleFilterObserver.
 */
package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.ui.reserve.ScheduleFragment;

public final class ReserveFragmentFactory3 implements dagger.internal.Factory<Fragment> {
    private final ScheduleModule module;

    private final javax.inject.Provider<ScheduleFragment> fragmentProvider;

    public ReserveFragmentFactory3(ScheduleModule module,
        javax.inject.Provider<ScheduleFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public Fragment get() {
        return provide(module, fragmentProvider.get());
    }

    public static ReserveFragmentFactory3 create(ScheduleModule module,
        javax.inject.Provider<ScheduleFragment> fragmentProvider) {
        return new ReserveFragmentFactory3(module, fragmentProvider);
    }

    public static Fragment provide(ScheduleModule instance, ScheduleFragment fragment) {
        // Only the call's effect matters here; the fragment argument, after the null check, is the
        // result.
        instance.provideFragment(fragment);
        dagger.internal.Preconditions.checkNotNullFromProvides(fragment);
        return fragment;
    }
}
