package com.caldano.gritty.di.factory;

import com.caldano.gritty.repository.models.GiftCardOptions;
import dagger.internal.Factory;
import kotlinx.coroutines.d3.t;

public final class GiftCardOptionsFlowFactory implements Factory<t<GiftCardOptions>> {
    private final RelayModule module;

    public GiftCardOptionsFlowFactory(RelayModule relayModule) {
        this.module = relayModule;
    }

    public static GiftCardOptionsFlowFactory create(RelayModule relayModule) {
        return new GiftCardOptionsFlowFactory(relayModule);
    }

    /**
     * Calls createGiftCardOptionsState on every invocation. Nothing is kept here, so repeated
     * get() calls share a flow only if the module returns the same one.
     */
    public static t<GiftCardOptions> provideGiftCardOptionsFlow(RelayModule relayModule) {
        t<GiftCardOptions> provideGiftCardOptionsFlow = relayModule.createGiftCardOptionsState();
        h.c.g_2.e(provideGiftCardOptionsFlow);
        return provideGiftCardOptionsFlow;
    }

    @Override // javax.inject.Provider
    public t<GiftCardOptions> get() {
        return provideGiftCardOptionsFlow(this.module);
    }
}
