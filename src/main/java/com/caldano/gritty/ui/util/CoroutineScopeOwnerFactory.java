/*
 * Supplies LifecycleBoundRelay objects built from a CoroutineScope and a Lifecycle, both resolved
 * from providers when get() runs.
 */
package com.caldano.gritty.ui.util;

public final class CoroutineScopeOwnerFactory implements dagger.internal.Factory<LifecycleBoundRelay> {
    private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider;

    private final javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider;

    /**
     * Stores the providers without calling them.
     */
    public CoroutineScopeOwnerFactory(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider, javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider) {
        this.scopeProvider = scopeProvider;
        this.lifecycleProvider = lifecycleProvider;
    }

    public static CoroutineScopeOwnerFactory create(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider, javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider) {
        return new CoroutineScopeOwnerFactory(scopeProvider, lifecycleProvider);
    }

    public static LifecycleBoundRelay newInstance(kotlinx.coroutines.CoroutineScope scope, androidx.lifecycle.Lifecycle lifecycle) {
        // Scope first and Lifecycle second, matching the LifecycleBoundRelay constructor.
        return new LifecycleBoundRelay(scope, lifecycle);
    }

    public LifecycleBoundRelay get() {
        // Builds a new relay on every call, so two lookups give two separate relays unless the
        // caller keeps one.
        return newInstance(this.scopeProvider.get(), this.lifecycleProvider.get());
    }
}
