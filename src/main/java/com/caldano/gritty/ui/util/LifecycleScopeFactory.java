package com.caldano.gritty.ui.util;

/**
 * Builds a new VisibilityEventChannel on every get(). The lifecycle is passed before the scope,
 * and both are read again per call.
 */
public final class LifecycleScopeFactory implements h.c.d<VisibilityEventChannel> {
    private final i.a.a_2<androidx.lifecycle.p> lifecycleProvider;

    private final i.a.a_2<kotlinx.coroutines.i0> scopeProvider;

    public LifecycleScopeFactory(i.a.a_2<androidx.lifecycle.p> lifecycleProvider, i.a.a_2<kotlinx.coroutines.i0> scopeProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.scopeProvider = scopeProvider;
    }

    public static LifecycleScopeFactory create(i.a.a_2<androidx.lifecycle.p> lifecycleProvider, i.a.a_2<kotlinx.coroutines.i0> scopeProvider) {
        return new LifecycleScopeFactory(lifecycleProvider, scopeProvider);
    }

    public static VisibilityEventChannel newInstance(androidx.lifecycle.p lifecycle, kotlinx.coroutines.i0 scope) {
        return new VisibilityEventChannel(lifecycle, scope);
    }

    public VisibilityEventChannel get() {
        return newInstance(this.lifecycleProvider.get(), this.scopeProvider.get());
    }
}
