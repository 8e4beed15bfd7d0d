package com.caldano.gritty.di.factory;

import com.caldano.gritty.analytics.ViewEvent;

/**
 * Depends only on PaymentMethodsProvider. Each get() asks paymentMethodsViewedEvent for the event
 * again.
 */
public final class AnalyticsServiceFactory implements dagger.internal.Factory<ViewEvent> {
    private final PaymentMethodsProvider module;

    public AnalyticsServiceFactory(PaymentMethodsProvider module) {
        this.module = module;
    }

    public static AnalyticsServiceFactory create(PaymentMethodsProvider module) {
        return new AnalyticsServiceFactory(module);
    }

    public static ViewEvent proxyProvideAnalyticsService(PaymentMethodsProvider instance) {
        ViewEvent event = instance.paymentMethodsViewedEvent();
        dagger.internal.Preconditions.checkNotNullFromProvides(event);
        return event;
    }

    @Override
    public ViewEvent get() {
        return proxyProvideAnalyticsService(module);
    }
}
