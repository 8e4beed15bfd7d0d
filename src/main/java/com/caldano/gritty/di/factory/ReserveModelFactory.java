package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.ReservationEventListener;
import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment;

public final class ReserveModelFactory implements h.c.d<ReservationEventListener> {
    private final ReserveConfirmationModule module;
    private final i.a.a_2<ReserveConfirmationFragment> provider;

    public ReserveModelFactory(ReserveConfirmationModule module,
            i.a.a_2<ReserveConfirmationFragment> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ReserveModelFactory create(ReserveConfirmationModule module,
            i.a.a_2<ReserveConfirmationFragment> provider) {
        return new ReserveModelFactory(module, provider);
    }

    /**
     * The return of provideStateCallback is discarded. The ReserveConfirmationFragment is returned
     * as the ReservationEventListener, the same fragment type that ReserveFragmentFactory2 exposes
     * as a Fragment.
     */
    public static ReservationEventListener proxyProvideReserveModel(
            ReserveConfirmationModule instance, ReserveConfirmationFragment fragment) {
        instance.provideStateCallback(fragment);
        h.c.g_2.e(fragment);
        return (ReservationEventListener) fragment;
    }

    @Override
    public ReservationEventListener get() {
        return proxyProvideReserveModel(module, provider.get());
    }
}
