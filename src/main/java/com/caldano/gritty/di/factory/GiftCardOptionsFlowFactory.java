/*
 * Supplies the MutableStateFlow<GiftCardOptions> that RelayModule.createGiftCardOptionsState
 * builds, with no other inputs.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.repository.models.GiftCardOptions;
import dagger.internal.Factory;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class GiftCardOptionsFlowFactory implements Factory<MutableStateFlow<GiftCardOptions>> {
    private final RelayModule module;

    public GiftCardOptionsFlowFactory(RelayModule relayModule) {
        this.module = relayModule;
    }

    public static GiftCardOptionsFlowFactory create(RelayModule relayModule) {
        return new GiftCardOptionsFlowFactory(relayModule);
    }

    /**
     * The factory keeps no instance, so every get() calls createGiftCardOptionsState again.
     * Whether callers share one flow depends on that method or on how the factory is wrapped. A
     * null result throws a NullPointerException.
     */
    public static MutableStateFlow<GiftCardOptions> provideGiftCardOptionsFlow(RelayModule relayModule) {
        MutableStateFlow<GiftCardOptions> provideGiftCardOptionsFlow = relayModule.createGiftCardOptionsState();
        dagger.internal.Preconditions.checkNotNullFromProvides(provideGiftCardOptionsFlow);
        return provideGiftCardOptionsFlow;
    }

    @Override // javax.inject.Provider
    public MutableStateFlow<GiftCardOptions> get() {
        return provideGiftCardOptionsFlow(this.module);
    }
}
