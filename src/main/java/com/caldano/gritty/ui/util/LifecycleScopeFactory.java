/*
 * Supplies VisibilityEventChannel objects built from a Lifecycle and a CoroutineScope, both
 * resolved from providers when get() runs.
 */
package com.caldano.gritty.ui.util;

public final class LifecycleScopeFactory implements dagger.internal.Factory<VisibilityEventChannel> {
    private final javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider;

    private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider;

    /**
     * Stores both providers without calling them.
     */
    public LifecycleScopeFactory(javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.scopeProvider = scopeProvider;
    }

    public static LifecycleScopeFactory create(javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider) {
        return new LifecycleScopeFactory(lifecycleProvider, scopeProvider);
    }

    public static VisibilityEventChannel newInstance(androidx.lifecycle.Lifecycle lifecycle, kotlinx.coroutines.CoroutineScope scope) {
        // Lifecycle first and scope second, matching the VisibilityEventChannel constructor.
        return new VisibilityEventChannel(lifecycle, scope);
    }

    public VisibilityEventChannel get() {
        // Each call resolves both providers again and returns a new channel; no instance is kept
        // here.
        return newInstance(this.lifecycleProvider.get(), this.scopeProvider.get());
    }
}
