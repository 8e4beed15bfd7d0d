package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.buy.BuyEvent;
import com.caldano.gritty.ui.buy.BuyViewModel;
import com.caldano.gritty.ui.util.MessageSource;

/**
 * Exposes BuyViewModel as the MessageSource of BuyEvent for readers of cart output.
 */
public final class BuyEventsFactory implements h.c.d<MessageSource<BuyEvent>> {
    private final RelayModule module;

    private final i.a.a_2<BuyViewModel> viewModelProvider;

    public BuyEventsFactory(RelayModule module, i.a.a_2<BuyViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public MessageSource<BuyEvent> get() {
        return provide(module, viewModelProvider.get());
    }

    public static BuyEventsFactory create(RelayModule module,
        i.a.a_2<BuyViewModel> viewModelProvider) {
        return new BuyEventsFactory(module, viewModelProvider);
    }

    /**
     * The value from asCartOutput is not used. The view model argument itself is returned, so
     * readers receive that exact instance.
     */
    public static MessageSource<BuyEvent> provide(RelayModule instance, BuyViewModel viewModel) {
        instance.asCartOutput(viewModel);
        h.c.g_2.e(viewModel);
        return viewModel;
    }
}
