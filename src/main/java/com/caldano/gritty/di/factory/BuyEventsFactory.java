/*
 * Exposes a BuyViewModel as the MessageSource<BuyEvent> binding. provide calls RelayModule's
 * asCartOutput with the view model, then returns the view model itself once it passes a null
 * check.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.buy.BuyEvent;
import com.caldano.gritty.ui.buy.BuyViewModel;
import com.caldano.gritty.ui.util.MessageSource;

public final class BuyEventsFactory implements dagger.internal.Factory<MessageSource<BuyEvent>> {
    private final RelayModule module;

    private final javax.inject.Provider<BuyViewModel> viewModelProvider;

    public BuyEventsFactory(RelayModule module, javax.inject.Provider<BuyViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public MessageSource<BuyEvent> get() {
        return provide(module, viewModelProvider.get());
    }

    public static BuyEventsFactory create(RelayModule module,
        javax.inject.Provider<BuyViewModel> viewModelProvider) {
        return new BuyEventsFactory(module, viewModelProvider);
    }

    public static MessageSource<BuyEvent> provide(RelayModule instance, BuyViewModel viewModel) {
        // The result of asCartOutput is not kept; the object returned is the viewModel argument,
        // so the binding and the view model are one object.
        instance.asCartOutput(viewModel);
        dagger.internal.Preconditions.checkNotNullFromProvides(viewModel);
        return viewModel;
    }
}
