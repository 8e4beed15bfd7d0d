package com.caldano.gritty.ui.util;

import android.content.Context;

/**
 * Builds a new DeviceMetrics per get(), using whatever Context the provider supplies at that
 * moment.
 */
public final class ContextBoundHelperFactory implements h.c.d<DeviceMetrics> {
    private final i.a.a_2<Context> contextProvider;

    public ContextBoundHelperFactory(i.a.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextBoundHelperFactory create(i.a.a_2<Context> contextProvider) {
        return new ContextBoundHelperFactory(contextProvider);
    }

    public static DeviceMetrics newInstance(Context context) {
        return new DeviceMetrics(context);
    }

    public DeviceMetrics get() {
        return newInstance(this.contextProvider.get());
    }
}
