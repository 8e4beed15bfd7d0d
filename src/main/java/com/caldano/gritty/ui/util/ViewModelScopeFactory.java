package com.caldano.gritty.ui.util;

/**
 * Builds a new ReserveLifecycleChannel on every get(), passing the lifecycle before the scope.
 * Both providers are read again on each call.
 */
public final class ViewModelScopeFactory implements h.c.d<ReserveLifecycleChannel> {
    private final i.a.a_2<androidx.lifecycle.p> lifecycleProvider;

    private final i.a.a_2<kotlinx.coroutines.i0> scopeProvider;

    public ViewModelScopeFactory(i.a.a_2<androidx.lifecycle.p> lifecycleProvider, i.a.a_2<kotlinx.coroutines.i0> scopeProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.scopeProvider = scopeProvider;
    }

    public static ViewModelScopeFactory create(i.a.a_2<androidx.lifecycle.p> lifecycleProvider, i.a.a_2<kotlinx.coroutines.i0> scopeProvider) {
        return new ViewModelScopeFactory(lifecycleProvider, scopeProvider);
    }

    public static ReserveLifecycleChannel newInstance(androidx.lifecycle.p lifecycle, kotlinx.coroutines.i0 scope) {
        return new ReserveLifecycleChannel(lifecycle, scope);
    }

    public ReserveLifecycleChannel get() {
        return newInstance(this.lifecycleProvider.get(), this.scopeProvider.get());
    }
}
