package com.caldano.gritty.ui.reserve;

/**
 * Builds a new ReserveFilterDispatcher on every get(). The lifecycle is passed before the scope,
 * and both are read again on each call.
 */
public final class ReserveSessionScopeFactory implements h.c.d<ReserveFilterDispatcher> {
    private final i.a.a_2<androidx.lifecycle.p> lifecycleProvider;

    private final i.a.a_2<kotlinx.coroutines.i0> scopeProvider;

    public ReserveSessionScopeFactory(i.a.a_2<androidx.lifecycle.p> lifecycleProvider, i.a.a_2<kotlinx.coroutines.i0> scopeProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.scopeProvider = scopeProvider;
    }

    public static ReserveSessionScopeFactory create(i.a.a_2<androidx.lifecycle.p> lifecycleProvider, i.a.a_2<kotlinx.coroutines.i0> scopeProvider) {
        return new ReserveSessionScopeFactory(lifecycleProvider, scopeProvider);
    }

    public static ReserveFilterDispatcher newInstance(androidx.lifecycle.p lifecycle, kotlinx.coroutines.i0 scope) {
        return new ReserveFilterDispatcher(lifecycle, scope);
    }

    public ReserveFilterDispatcher get() {
        return newInstance(this.lifecycleProvider.get(), this.scopeProvider.get());
    }
}
