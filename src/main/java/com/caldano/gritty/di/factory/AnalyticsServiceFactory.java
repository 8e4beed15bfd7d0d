/*
 * Provides a ViewEvent taken straight from the module, with no other inputs and no caching between
 * calls.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.analytics.ViewEvent;

/**
 * Depends only on ClassFragmentModule. Each get() asks paymentMethodsViewedEvent for the event
 * again.
 */
public final class AnalyticsServiceFactory implements dagger.internal.Factory<ViewEvent> {
    private final ClassFragmentModule module;

    public AnalyticsServiceFactory(ClassFragmentModule module) {
        this.module = module;
    }

    public static AnalyticsServiceFactory create(ClassFragmentModule module) {
        return new AnalyticsServiceFactory(module);
    }

    /**
     * Because this method is static, the same lookup and null check can run when only the module
     * is at hand, without a factory instance.
     */
    public static ViewEvent proxyProvideAnalyticsService(ClassFragmentModule instance) {
        ViewEvent event = instance.paymentMethodsViewedEvent();
        // A null event from the module stops injection here with a NullPointerException.
        dagger.internal.Preconditions.checkNotNullFromProvides(event);
        return event;
    }

    @Override
    public ViewEvent get() {
        return proxyProvideAnalyticsService(module);
    }
}
