/*
 * Provides an EventSink of PaymentAction backed by a PaymentSelectReceiver. get fetches a
 * receiver, and provide passes it to the RelayModule's asBuyInput, then returns that same
 * receiver. The class itself implements Factory, and the RelayModule it holds is fixed at
 * construction.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.buy.PaymentAction;
import com.caldano.gritty.ui.buy.PaymentSelectReceiver;
import com.caldano.gritty.ui.util.EventSink;

public final class BuyModule implements dagger.internal.Factory<EventSink<PaymentAction>> {
    private final RelayModule module;

    private final javax.inject.Provider<PaymentSelectReceiver> receiverProvider;

    public BuyModule(RelayModule module,
                        javax.inject.Provider<PaymentSelectReceiver> receiverProvider) {
        this.module = module;
        this.receiverProvider = receiverProvider;
    }

    @Override
    public EventSink<PaymentAction> get() {
        return provide(module, receiverProvider.get());
    }

    public static BuyModule create(RelayModule module,
                                        javax.inject.Provider<PaymentSelectReceiver> receiverProvider) {
        return new BuyModule(module, receiverProvider);
    }

    public static EventSink<PaymentAction> provide(RelayModule instance,
                                                        PaymentSelectReceiver receiver) {
        instance.asBuyInput(receiver);
        dagger.internal.Preconditions.checkNotNullFromProvides(receiver);
        // The raw EventSink cast drops the type argument, so the PaymentAction type of the result
        // is not checked at runtime; a receiver that is not an EventSink fails here with
        // ClassCastException.
        return (EventSink) receiver;
    }
}
