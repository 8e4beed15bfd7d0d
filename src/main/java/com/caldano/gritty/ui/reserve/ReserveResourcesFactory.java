/*
 * Supplies ReserveFlowPresenter objects from Android Resources and EventAnalytics, both resolved
 * from their providers only when get() runs.
 */
package com.caldano.gritty.ui.reserve;

import android.content.res.Resources;

import com.caldano.gritty.analytics.EventAnalytics;

public final class ReserveResourcesFactory implements dagger.internal.Factory<ReserveFlowPresenter> {
    private final javax.inject.Provider<Resources> resourcesProvider;

    private final javax.inject.Provider<EventAnalytics> analyticsProvider;

    /**
     * Keeps both providers unresolved until get().
     */
    public ReserveResourcesFactory(javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<EventAnalytics> analyticsProvider) {
        this.resourcesProvider = resourcesProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ReserveResourcesFactory create(javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<EventAnalytics> analyticsProvider) {
        return new ReserveResourcesFactory(resourcesProvider, analyticsProvider);
    }

    public static ReserveFlowPresenter newInstance(Resources resources, EventAnalytics analytics) {
        // Resources is the first constructor argument and analytics the second.
        return new ReserveFlowPresenter(resources, analytics);
    }

    public ReserveFlowPresenter get() {
        // Returns a new presenter on every call. Any sharing comes from the providers or from
        // whoever holds this factory.
        return newInstance(this.resourcesProvider.get(), this.analyticsProvider.get());
    }
}
