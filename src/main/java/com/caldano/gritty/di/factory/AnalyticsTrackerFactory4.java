/*
 * Supplies the ViewEvent that ScheduleModule.provideViewedEvent builds; the factory needs no input
 * beyond the module.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.analytics.ViewEvent;
import dagger.internal.Factory;

public final class AnalyticsTrackerFactory4 implements Factory<ViewEvent> {
    private final ScheduleModule module;

    public AnalyticsTrackerFactory4(ScheduleModule scheduleModule) {
        this.module = scheduleModule;
    }

    public static AnalyticsTrackerFactory4 create(ScheduleModule scheduleModule) {
        return new AnalyticsTrackerFactory4(scheduleModule);
    }

    /**
     * Nothing is cached here, so every call, including each get(), runs provideViewedEvent again.
     * A null result throws a NullPointerException instead of reaching the caller.
     */
    public static ViewEvent provideAnalyticsTracker(ScheduleModule scheduleModule) {
        ViewEvent providesAnalyticsTracker = scheduleModule.provideViewedEvent();
        dagger.internal.Preconditions.checkNotNullFromProvides(providesAnalyticsTracker);
        return providesAnalyticsTracker;
    }

    @Override // javax.inject.Provider
    public ViewEvent get() {
        return provideAnalyticsTracker(this.module);
    }
}
