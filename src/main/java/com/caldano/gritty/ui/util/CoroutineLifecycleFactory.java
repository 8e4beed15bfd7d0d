/*
 * Supplies LifecycleBoundStateRelay objects built from a CoroutineScope and a Lifecycle, both
 * resolved from providers when get() runs.
 */
package com.caldano.gritty.ui.util;

public final class CoroutineLifecycleFactory implements dagger.internal.Factory<LifecycleBoundStateRelay> {
    private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider;

    private final javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider;

    /**
     * Stores both providers without calling them.
     */
    public CoroutineLifecycleFactory(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider, javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider) {
        this.scopeProvider = scopeProvider;
        this.lifecycleProvider = lifecycleProvider;
    }

    public static CoroutineLifecycleFactory create(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider, javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider) {
        return new CoroutineLifecycleFactory(scopeProvider, lifecycleProvider);
    }

    /**
     * The scope comes first and the Lifecycle second here: repositoryScope carries the
     * CoroutineScope and updateScope carries the Lifecycle.
     */
    public static LifecycleBoundStateRelay newInstance(kotlinx.coroutines.CoroutineScope repositoryScope, androidx.lifecycle.Lifecycle updateScope) {
        return new LifecycleBoundStateRelay(repositoryScope, updateScope);
    }

    public LifecycleBoundStateRelay get() {
        // Resolves both providers on each call and returns a new relay every time.
        return newInstance(this.scopeProvider.get(), this.lifecycleProvider.get());
    }
}
