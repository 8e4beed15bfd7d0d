/*
 * Supplies ReserveLifecycleChannel objects built from a Lifecycle and a CoroutineScope, both
 * resolved from providers when get() runs.
 */
package com.caldano.gritty.ui.util;

public final class ViewModelScopeFactory implements dagger.internal.Factory<ReserveLifecycleChannel> {
    private final javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider;

    private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider;

    /**
     * Stores both providers without calling them.
     */
    public ViewModelScopeFactory(javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.scopeProvider = scopeProvider;
    }

    public static ViewModelScopeFactory create(javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider) {
        return new ViewModelScopeFactory(lifecycleProvider, scopeProvider);
    }

    public static ReserveLifecycleChannel newInstance(androidx.lifecycle.Lifecycle lifecycle, kotlinx.coroutines.CoroutineScope scope) {
        // Lifecycle first and scope second, matching the ReserveLifecycleChannel constructor.
        return new ReserveLifecycleChannel(lifecycle, scope);
    }

    public ReserveLifecycleChannel get() {
        // Each call resolves both providers again and returns a new channel; no instance is kept
        // here.
        return newInstance(this.lifecycleProvider.get(), this.scopeProvider.get());
    }
}
