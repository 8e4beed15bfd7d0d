/*
 * Supplies the ViewEvent built by ProductDetailModule.provideViewedEvent, needing no inputs beyond
 * the module.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.analytics.ViewEvent;
import dagger.internal.Factory;

public final class RootAnalyticsFactory implements Factory<ViewEvent> {
    private final ProductDetailModule module;

    public RootAnalyticsFactory(ProductDetailModule productDetailModule) {
        this.module = productDetailModule;
    }

    public static RootAnalyticsFactory create(ProductDetailModule productDetailModule) {
        return new RootAnalyticsFactory(productDetailModule);
    }

    /**
     * Nothing is cached, so each get() calls provideViewedEvent again. A null result throws a
     * NullPointerException rather than being returned.
     */
    public static ViewEvent provideAnalytics(ProductDetailModule productDetailModule) {
        ViewEvent providesAnalyticsTracker = productDetailModule.provideViewedEvent();
        dagger.internal.Preconditions.checkNotNullFromProvides(providesAnalyticsTracker);
        return providesAnalyticsTracker;
    }

    @Override // javax.inject.Provider
    public ViewEvent get() {
        return provideAnalytics(this.module);
    }
}
