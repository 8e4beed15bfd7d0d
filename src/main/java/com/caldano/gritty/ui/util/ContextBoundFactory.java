package com.caldano.gritty.ui.util;

import android.content.Context;

/**
 * Builds a new SnapToStartScroller per get(). The Context is fetched from the provider on each
 * call.
 */
public final class ContextBoundFactory implements h.c.d<SnapToStartScroller> {
    private final i.a.a_2<Context> contextProvider;

    public ContextBoundFactory(i.a.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextBoundFactory create(i.a.a_2<Context> contextProvider) {
        return new ContextBoundFactory(contextProvider);
    }

    public static SnapToStartScroller newInstance(Context context) {
        return new SnapToStartScroller(context);
    }

    public SnapToStartScroller get() {
        return newInstance(this.contextProvider.get());
    }
}
