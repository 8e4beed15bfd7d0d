/*
 * Supplies DeviceMetrics objects, each built from the Context its provider returns when get()
 * runs.
 */
package com.caldano.gritty.ui.util;

import android.content.Context;

public final class ContextBoundHelperFactory implements dagger.internal.Factory<DeviceMetrics> {
    private final javax.inject.Provider<Context> contextProvider;

    /**
     * Keeps the provider unresolved until get().
     */
    public ContextBoundHelperFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextBoundHelperFactory create(javax.inject.Provider<Context> contextProvider) {
        return new ContextBoundHelperFactory(contextProvider);
    }

    public static DeviceMetrics newInstance(Context context) {
        return new DeviceMetrics(context);
    }

    public DeviceMetrics get() {
        // Builds a new DeviceMetrics on every call, resolving the Context again each time.
        return newInstance(this.contextProvider.get());
    }
}
