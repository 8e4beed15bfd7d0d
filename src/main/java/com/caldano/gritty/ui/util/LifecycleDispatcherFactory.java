/*
 * Supplies LoadStateEventHolder objects built from a Lifecycle and a CoroutineScope, both resolved
 * from providers when get() runs.
 */
package com.caldano.gritty.ui.util;

public final class LifecycleDispatcherFactory implements dagger.internal.Factory<LoadStateEventHolder> {
    private final javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider;

    private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider;

    /**
     * Stores both providers without calling them.
     */
    public LifecycleDispatcherFactory(javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.scopeProvider = scopeProvider;
    }

    public static LifecycleDispatcherFactory create(javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider) {
        return new LifecycleDispatcherFactory(lifecycleProvider, scopeProvider);
    }

    public static LoadStateEventHolder newInstance(androidx.lifecycle.Lifecycle lifecycle, kotlinx.coroutines.CoroutineScope scope) {
        // Lifecycle first and scope second, matching the LoadStateEventHolder constructor.
        return new LoadStateEventHolder(lifecycle, scope);
    }

    public LoadStateEventHolder get() {
        // Each call resolves both providers again and returns a new holder; no instance is kept
        // here.
        return newInstance(this.lifecycleProvider.get(), this.scopeProvider.get());
    }
}
