/*
 * Exposes a ReserveStateHolder as the EventSink<CheckoutEvent> binding by calling RelayModule's
 * asPaymentInput and returning the holder itself.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.CheckoutEvent;
import com.caldano.gritty.ui.reserve.ReserveStateHolder;
import com.caldano.gritty.ui.util.EventSink;

public final class ReserveEventsFactory2 implements dagger.internal.Factory<EventSink<CheckoutEvent>> {
    private final RelayModule module;

    private final javax.inject.Provider<ReserveStateHolder> holderProvider;

    public ReserveEventsFactory2(RelayModule module,
        javax.inject.Provider<ReserveStateHolder> holderProvider) {
        this.module = module;
        this.holderProvider = holderProvider;
    }

    @Override
    public EventSink<CheckoutEvent> get() {
        // One holder is read from the provider per call; whether it is shared depends on that
        // provider's scope.
        return provide(module, holderProvider.get());
    }

    public static ReserveEventsFactory2 create(RelayModule module,
        javax.inject.Provider<ReserveStateHolder> holderProvider) {
        return new ReserveEventsFactory2(module, holderProvider);
    }

    public static EventSink<CheckoutEvent> provide(RelayModule instance, ReserveStateHolder holder) {
        instance.asPaymentInput(holder);
        // Throws NullPointerException if the holder is null; the return value of asPaymentInput is
        // not used, so the sink is the holder object.
        dagger.internal.Preconditions.checkNotNullFromProvides(holder);
        return holder;
    }
}
