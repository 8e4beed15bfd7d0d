/*
 * Provides the ViewEvent returned by ClassDetailModule.provideAnalyticsEvent, asking the module
 * again on every get().
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.analytics.ViewEvent;

public final class AnalyticsTrackerFactory2 implements dagger.internal.Factory<ViewEvent> {
    private final ClassDetailModule module;

    public AnalyticsTrackerFactory2(ClassDetailModule module) {
        this.module = module;
    }

    public static AnalyticsTrackerFactory2 create(ClassDetailModule module) {
        return new AnalyticsTrackerFactory2(module);
    }

    public static ViewEvent proxyProvideAnalytics(ClassDetailModule instance) {
        ViewEvent event = instance.provideAnalyticsEvent();
        // If the module returns null, this throws a NullPointerException instead of letting the
        // event reach the injection site.
        dagger.internal.Preconditions.checkNotNullFromProvides(event);
        return event;
    }

    @Override
    public ViewEvent get() {
        return proxyProvideAnalytics(module);
    }
}
