/*
 * Supplies a ViewEvent for Dagger by delegating to PurchasedAddonsModule.provideViewedEvent; the
 * module is held directly rather than through a Provider, so every get() asks the same module
 * object.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.analytics.ViewEvent;

public final class AnalyticsServiceFactory2 implements dagger.internal.Factory<ViewEvent> {
    private final PurchasedAddonsModule module;

    public AnalyticsServiceFactory2(PurchasedAddonsModule module) {
        this.module = module;
    }

    public static AnalyticsServiceFactory2 create(PurchasedAddonsModule module) {
        return new AnalyticsServiceFactory2(module);
    }

    public static ViewEvent provide(PurchasedAddonsModule module) {
        ViewEvent event = module.provideViewedEvent();
        // Throws NullPointerException if the module returns null, so a null ViewEvent is never
        // handed out.
        dagger.internal.Preconditions.checkNotNullFromProvides(event);
        return (ViewEvent) event;
    }

    @Override
    public ViewEvent get() {
        return provide(this.module);
    }
}
