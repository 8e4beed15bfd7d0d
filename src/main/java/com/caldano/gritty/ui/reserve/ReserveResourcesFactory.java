package com.caldano.gritty.ui.reserve;

import android.content.res.Resources;

import com.caldano.gritty.analytics.EventAnalytics;

/**
 * Builds a new ReserveFlowPresenter on every get(). The Resources provider is read before the
 * EventAnalytics provider.
 */
public final class ReserveResourcesFactory implements h.c.d<ReserveFlowPresenter> {
    private final i.a.a_2<Resources> resourcesProvider;

    private final i.a.a_2<EventAnalytics> analyticsProvider;

    public ReserveResourcesFactory(i.a.a_2<Resources> resourcesProvider, i.a.a_2<EventAnalytics> analyticsProvider) {
        this.resourcesProvider = resourcesProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ReserveResourcesFactory create(i.a.a_2<Resources> resourcesProvider, i.a.a_2<EventAnalytics> analyticsProvider) {
        return new ReserveResourcesFactory(resourcesProvider, analyticsProvider);
    }

    /**
     * Static entry point for callers that already hold both values and need no providers.
     */
    public static ReserveFlowPresenter newInstance(Resources resources, EventAnalytics analytics) {
        return new ReserveFlowPresenter(resources, analytics);
    }

    public ReserveFlowPresenter get() {
        return newInstance(this.resourcesProvider.get(), this.analyticsProvider.get());
    }
}
