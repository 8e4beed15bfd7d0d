/*
 * Supplies a ViewEvent taken from ClassesCompletedModule's provideViewedEvent. get delegates to
 * the static provide, which needs nothing beyond the module.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.analytics.ViewEvent;

/**
 * This factory provides a {@link ViewEvent}
 */
public final class AnalyticsV2Factory implements dagger.internal.Factory<ViewEvent> {
    private final ClassesCompletedModule module;

    public AnalyticsV2Factory(ClassesCompletedModule module) {
        this.module = module;
    }

    @Override
    public ViewEvent get() {
        return provide(module);
    }

    public static AnalyticsV2Factory create(ClassesCompletedModule module) {
        return new AnalyticsV2Factory(module);
    }

    public static ViewEvent provide(ClassesCompletedModule instance) {
        // A null from the module fails at the next line with NullPointerException rather than
        // being returned.
        ViewEvent viewEvent = instance.provideViewedEvent();
        dagger.internal.Preconditions.checkNotNullFromProvides(viewEvent);
        return viewEvent;
    }
}
