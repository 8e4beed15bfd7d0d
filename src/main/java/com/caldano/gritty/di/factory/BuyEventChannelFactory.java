/*
 * Exposes a PaymentSelectReceiver as a MessageSource<PaymentAction> for Dagger. get() resolves the
 * receiver from its Provider, and the static provide passes it through
 * ReservationStateModule.asBuyOutput. provide then returns that same object under the
 * MessageSource type.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.buy.PaymentAction;
import com.caldano.gritty.ui.buy.PaymentSelectReceiver;
import com.caldano.gritty.ui.util.MessageSource;

public final class BuyEventChannelFactory implements dagger.internal.Factory<MessageSource<PaymentAction>> {
    private final ReservationStateModule module;
    private final javax.inject.Provider<PaymentSelectReceiver> viewModelProvider;

    public BuyEventChannelFactory(ReservationStateModule module, javax.inject.Provider<PaymentSelectReceiver> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    public static BuyEventChannelFactory create(ReservationStateModule module, javax.inject.Provider<PaymentSelectReceiver> viewModelProvider) {
        return new BuyEventChannelFactory(module, viewModelProvider);
    }

    public static MessageSource<PaymentAction> provide(ReservationStateModule module, PaymentSelectReceiver viewModel) {
        // The module call's result is not used; the view model itself is returned.
        module.asBuyOutput(viewModel);
        // The null check runs after asBuyOutput, so asBuyOutput is called even when the provider
        // yields null; only then does this throw NullPointerException.
        dagger.internal.Preconditions.checkNotNullFromProvides(viewModel);
        // The cast is to the raw MessageSource type, so the PaymentAction type argument is not
        // checked at this point.
        return (MessageSource) viewModel;
    }

    @Override
    public MessageSource<PaymentAction> get() {
        return provide(this.module, this.viewModelProvider.get());
    }
}
