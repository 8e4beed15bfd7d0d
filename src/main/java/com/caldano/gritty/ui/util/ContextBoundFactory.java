/*
 * Supplies SnapToStartScroller objects, each built from the Context its provider returns when
 * get() runs.
 */
package com.caldano.gritty.ui.util;

import android.content.Context;

public final class ContextBoundFactory implements dagger.internal.Factory<SnapToStartScroller> {
    private final javax.inject.Provider<Context> contextProvider;

    /**
     * Keeps the provider unresolved until get().
     */
    public ContextBoundFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextBoundFactory create(javax.inject.Provider<Context> contextProvider) {
        return new ContextBoundFactory(contextProvider);
    }

    public static SnapToStartScroller newInstance(Context context) {
        return new SnapToStartScroller(context);
    }

    public SnapToStartScroller get() {
        // Returns a new scroller on each call, and the Context is looked up again every time.
        return newInstance(this.contextProvider.get());
    }
}
