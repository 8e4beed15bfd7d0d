package com.caldano.gritty.ui.util;

/**
 * Builds a new LoadStateEventHolder on every get(). The lifecycle is passed first and then the
 * scope, each read from its provider per call.
 */
public final class LifecycleDispatcherFactory implements h.c.d<LoadStateEventHolder> {
    private final i.a.a_2<androidx.lifecycle.p> lifecycleProvider;

    private final i.a.a_2<kotlinx.coroutines.i0> scopeProvider;

    public LifecycleDispatcherFactory(i.a.a_2<androidx.lifecycle.p> lifecycleProvider, i.a.a_2<kotlinx.coroutines.i0> scopeProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.scopeProvider = scopeProvider;
    }

    public static LifecycleDispatcherFactory create(i.a.a_2<androidx.lifecycle.p> lifecycleProvider, i.a.a_2<kotlinx.coroutines.i0> scopeProvider) {
        return new LifecycleDispatcherFactory(lifecycleProvider, scopeProvider);
    }

    public static LoadStateEventHolder newInstance(androidx.lifecycle.p lifecycle, kotlinx.coroutines.i0 scope) {
        return new LoadStateEventHolder(lifecycle, scope);
    }

    public LoadStateEventHolder get() {
        return newInstance(this.lifecycleProvider.get(), this.scopeProvider.get());
    }
}
