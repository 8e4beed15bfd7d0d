/*
 * Supplies ReserveFilterDispatcher objects, each built from a Lifecycle and a CoroutineScope taken
 * from two providers when get() runs.
 */
package com.caldano.gritty.ui.reserve;

public final class ReserveSessionScopeFactory implements dagger.internal.Factory<ReserveFilterDispatcher> {
    private final javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider;

    private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider;

    /**
     * Stores both providers without resolving them.
     */
    public ReserveSessionScopeFactory(javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.scopeProvider = scopeProvider;
    }

    public static ReserveSessionScopeFactory create(javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider) {
        return new ReserveSessionScopeFactory(lifecycleProvider, scopeProvider);
    }

    public static ReserveFilterDispatcher newInstance(androidx.lifecycle.Lifecycle lifecycle, kotlinx.coroutines.CoroutineScope scope) {
        // Lifecycle first and scope second, as the ReserveFilterDispatcher constructor takes them.
        return new ReserveFilterDispatcher(lifecycle, scope);
    }

    public ReserveFilterDispatcher get() {
        // Resolves both providers anew and builds a new dispatcher on every call; nothing is
        // cached here.
        return newInstance(this.lifecycleProvider.get(), this.scopeProvider.get());
    }
}
