package com.caldano.gritty.ui.util;

/**
 * Builds a new LifecycleBoundRelay on every get(), passing the scope first and the lifecycle
 * second. Each call yields a distinct relay.
 */
public final class CoroutineScopeOwnerFactory implements h.c.d<LifecycleBoundRelay> {
    private final i.a.a_2<kotlinx.coroutines.i0> scopeProvider;

    private final i.a.a_2<androidx.lifecycle.p> lifecycleProvider;

    public CoroutineScopeOwnerFactory(i.a.a_2<kotlinx.coroutines.i0> scopeProvider, i.a.a_2<androidx.lifecycle.p> lifecycleProvider) {
        this.scopeProvider = scopeProvider;
        this.lifecycleProvider = lifecycleProvider;
    }

    public static CoroutineScopeOwnerFactory create(i.a.a_2<kotlinx.coroutines.i0> scopeProvider, i.a.a_2<androidx.lifecycle.p> lifecycleProvider) {
        return new CoroutineScopeOwnerFactory(scopeProvider, lifecycleProvider);
    }

    public static LifecycleBoundRelay newInstance(kotlinx.coroutines.i0 scope, androidx.lifecycle.p lifecycle) {
        return new LifecycleBoundRelay(scope, lifecycle);
    }

    public LifecycleBoundRelay get() {
        return newInstance(this.scopeProvider.get(), this.lifecycleProvider.get());
    }
}
