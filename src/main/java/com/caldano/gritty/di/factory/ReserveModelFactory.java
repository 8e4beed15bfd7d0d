/*
 * Exposes a ReserveConfirmationFragment as a ReservationEventListener. get() fetches the fragment,
 * passes it to ReserveConfirmationModule.provideStateCallback, and returns that same object typed
 * as the listener. ReserveFragmentFactory2 takes the same fragment type from the same module.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.ReservationEventListener;
import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment;

public final class ReserveModelFactory implements dagger.internal.Factory<ReservationEventListener> {
    private final ReserveConfirmationModule module;
    private final javax.inject.Provider<ReserveConfirmationFragment> provider;

    public ReserveModelFactory(ReserveConfirmationModule module,
            javax.inject.Provider<ReserveConfirmationFragment> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ReserveModelFactory create(ReserveConfirmationModule module,
            javax.inject.Provider<ReserveConfirmationFragment> provider) {
        return new ReserveModelFactory(module, provider);
    }

    public static ReservationEventListener proxyProvideReserveModel(
            ReserveConfirmationModule instance, ReserveConfirmationFragment fragment) {
        instance.provideStateCallback(fragment);
        dagger.internal.Preconditions.checkNotNullFromProvides(fragment);
        // The listener is the fragment instance itself. This cast throws ClassCastException if the
        // fragment's class does not implement ReservationEventListener.
        return (ReservationEventListener) fragment;
    }

    @Override
    public ReservationEventListener get() {
        return proxyProvideReserveModel(module, provider.get());
    }
}
