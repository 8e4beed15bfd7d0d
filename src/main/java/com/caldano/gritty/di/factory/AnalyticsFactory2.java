/*
 * Supplies the ViewEvent binding by calling AccountPurchasesModule's provideViewKey, which takes
 * no other inputs, and rejects a null result with NullPointerException.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.analytics.ViewEvent;

public final class AnalyticsFactory2 implements dagger.internal.Factory<ViewEvent> {
    private final AccountPurchasesModule module;

    public AnalyticsFactory2(AccountPurchasesModule module) {
        this.module = module;
    }

    @Override
    public ViewEvent get() {
        return provide(module);
    }

    public static AnalyticsFactory2 create(AccountPurchasesModule module) {
        return new AnalyticsFactory2(module);
    }

    public static ViewEvent provide(AccountPurchasesModule instance) {
        // Every call to get reaches this method, so the module is asked again each time.
        ViewEvent viewEvent = instance.provideViewKey();
        dagger.internal.Preconditions.checkNotNullFromProvides(viewEvent);
        return viewEvent;
    }
}
