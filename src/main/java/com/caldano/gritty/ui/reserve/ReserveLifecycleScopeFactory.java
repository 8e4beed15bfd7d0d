package com.caldano.gritty.ui.reserve;

/**
 * Builds a new ReserveLifecycleRelay on every get(). Nothing is cached here, so any sharing
 * depends on whoever holds this factory.
 */
public final class ReserveLifecycleScopeFactory implements h.c.d<ReserveLifecycleRelay> {
    private final i.a.a_2<androidx.lifecycle.p> lifecycleProvider;

    private final i.a.a_2<kotlinx.coroutines.i0> scopeProvider;

    public ReserveLifecycleScopeFactory(i.a.a_2<androidx.lifecycle.p> lifecycleProvider, i.a.a_2<kotlinx.coroutines.i0> scopeProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.scopeProvider = scopeProvider;
    }

    public static ReserveLifecycleScopeFactory create(i.a.a_2<androidx.lifecycle.p> lifecycleProvider, i.a.a_2<kotlinx.coroutines.i0> scopeProvider) {
        return new ReserveLifecycleScopeFactory(lifecycleProvider, scopeProvider);
    }

    public static ReserveLifecycleRelay newInstance(androidx.lifecycle.p lifecycle, kotlinx.coroutines.i0 scope) {
        return new ReserveLifecycleRelay(lifecycle, scope);
    }

    /**
     * Each call reads both providers again, the lifecycle first and then the scope.
     */
    public ReserveLifecycleRelay get() {
        return newInstance(this.lifecycleProvider.get(), this.scopeProvider.get());
    }
}
