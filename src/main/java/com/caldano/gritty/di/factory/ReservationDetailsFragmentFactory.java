package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;

import com.caldano.gritty.ui.reserve.ReservationDetailsFragment;

/**
 * Supplies the reservation details screen as a plain Fragment. The screen is read from the
 * provider on every get().
 */
public final class ReservationDetailsFragmentFactory implements h.c.d<Fragment> {
    private final ReservationDetailsModule module;
    private final i.a.a_2<ReservationDetailsFragment> fragmentProvider;

    public ReservationDetailsFragmentFactory(ReservationDetailsModule module, i.a.a_2<ReservationDetailsFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public Fragment get() {
        return provide(module, fragmentProvider.get());
    }

    public static ReservationDetailsFragmentFactory create(ReservationDetailsModule module, i.a.a_2<ReservationDetailsFragment> fragmentProvider) {
        return new ReservationDetailsFragmentFactory(module, fragmentProvider);
    }

    /**
     * The module call's result is not used. The same object is returned, and the cast throws
     * ClassCastException if it is not a Fragment.
     */
    public static Fragment provide(ReservationDetailsModule instance,
                                   ReservationDetailsFragment fragment) {
        instance.provideFragment(fragment);
        h.c.g_2.e(fragment);
        return (Fragment) fragment;
    }
}
