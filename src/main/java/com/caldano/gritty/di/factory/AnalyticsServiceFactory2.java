package com.caldano.gritty.di.factory;

import com.caldano.gritty.analytics.ViewEvent;

/**
 * Has no injected sources; the module alone produces the ViewEvent.
 */
public final class AnalyticsServiceFactory2 implements h.c.d<ViewEvent> {
    private final PurchasedAddonsModule module;

    public AnalyticsServiceFactory2(PurchasedAddonsModule module) {
        this.module = module;
    }

    public static AnalyticsServiceFactory2 create(PurchasedAddonsModule module) {
        return new AnalyticsServiceFactory2(module);
    }

    public static ViewEvent provide(PurchasedAddonsModule module) {
        ViewEvent event = module.provideViewedEvent();
        h.c.g_2.e(event);
        return (ViewEvent) event;
    }

    @Override
    public ViewEvent get() {
        // Each call asks provideViewedEvent again; nothing is kept here.
        return provide(this.module);
    }
}
