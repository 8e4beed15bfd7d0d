package com.caldano.gritty.ui.reserve;

/**
 * Builds a new ReserveLifecycleRelay on every get(). Nothing is cached here, so any sharing
 * depends on whoever holds this factory.
 */
public final class ReserveLifecycleScopeFactory implements dagger.internal.Factory<ReserveLifecycleRelay> {
    private final javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider;

    private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider;

    public ReserveLifecycleScopeFactory(javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.scopeProvider = scopeProvider;
    }

    public static ReserveLifecycleScopeFactory create(javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider) {
        return new ReserveLifecycleScopeFactory(lifecycleProvider, scopeProvider);
    }

    public static ReserveLifecycleRelay newInstance(androidx.lifecycle.Lifecycle lifecycle, kotlinx.coroutines.CoroutineScope scope) {
        return new ReserveLifecycleRelay(lifecycle, scope);
    }

    /**
     * Each call reads both providers again, the lifecycle first and then the scope.
     */
    public ReserveLifecycleRelay get() {
        return newInstance(this.lifecycleProvider.get(), this.scopeProvider.get());
    }
}
