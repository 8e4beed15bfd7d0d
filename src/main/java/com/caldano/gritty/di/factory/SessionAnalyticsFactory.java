/*
 * Supplies the ViewEvent built by BuyModule2.provideViewedEvent, with the module as its only
 * input.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.analytics.ViewEvent;
import dagger.internal.Factory;

public final class SessionAnalyticsFactory implements Factory<ViewEvent> {
    private final BuyModule2 module;

    public SessionAnalyticsFactory(BuyModule2 buyModule) {
        this.module = buyModule;
    }

    public static SessionAnalyticsFactory create(BuyModule2 buyModule) {
        return new SessionAnalyticsFactory(buyModule);
    }

    /**
     * The factory holds no instance, so each get() calls the module again. A null ViewEvent throws
     * a NullPointerException.
     */
    public static ViewEvent provideAnalytics(BuyModule2 buyModule) {
        ViewEvent providesAnalyticsTracker = buyModule.provideViewedEvent();
        dagger.internal.Preconditions.checkNotNullFromProvides(providesAnalyticsTracker);
        return providesAnalyticsTracker;
    }

    @Override // javax.inject.Provider
    public ViewEvent get() {
        return provideAnalytics(this.module);
    }
}
