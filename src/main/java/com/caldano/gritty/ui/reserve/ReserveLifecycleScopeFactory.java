/*
 * Supplies ReserveStore objects, each built from a Lifecycle and a CoroutineScope that get() pulls
 * from two providers at call time.
 */
package com.caldano.gritty.ui.reserve;

/**
 * Builds a new ReserveStore on every get(). Nothing is cached here, so any sharing
 * depends on whoever holds this factory.
 */
public final class ReserveLifecycleScopeFactory implements dagger.internal.Factory<ReserveStore> {
    private final javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider;

    private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider;

    /**
     * Only stores the providers; neither is asked for a value until get().
     */
    public ReserveLifecycleScopeFactory(javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.scopeProvider = scopeProvider;
    }

    public static ReserveLifecycleScopeFactory create(javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider) {
        return new ReserveLifecycleScopeFactory(lifecycleProvider, scopeProvider);
    }

    public static ReserveStore newInstance(androidx.lifecycle.Lifecycle lifecycle, kotlinx.coroutines.CoroutineScope scope) {
        // The Lifecycle goes first and the scope second, matching the ReserveStore constructor.
        return new ReserveStore(lifecycle, scope);
    }

    public ReserveStore get() {
        // Each call resolves both providers again, so a provider that returns new objects gives
        // each store its own lifecycle or scope.
        return newInstance(this.lifecycleProvider.get(), this.scopeProvider.get());
    }
}
