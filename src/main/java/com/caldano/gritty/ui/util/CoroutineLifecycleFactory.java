package com.caldano.gritty.ui.util;

/**
 * Builds a new LifecycleBoundStateRelay on every get(). Unlike the lifecycle-first factories, this
 * one passes the scope first and the lifecycle second.
 */
public final class CoroutineLifecycleFactory implements h.c.d<LifecycleBoundStateRelay> {
    private final i.a.a_2<kotlinx.coroutines.i0> scopeProvider;

    private final i.a.a_2<androidx.lifecycle.p> lifecycleProvider;

    public CoroutineLifecycleFactory(i.a.a_2<kotlinx.coroutines.i0> scopeProvider, i.a.a_2<androidx.lifecycle.p> lifecycleProvider) {
        this.scopeProvider = scopeProvider;
        this.lifecycleProvider = lifecycleProvider;
    }

    public static CoroutineLifecycleFactory create(i.a.a_2<kotlinx.coroutines.i0> scopeProvider, i.a.a_2<androidx.lifecycle.p> lifecycleProvider) {
        return new CoroutineLifecycleFactory(scopeProvider, lifecycleProvider);
    }

    /**
     * The parameter names do not match their types: repositoryScope is the coroutine scope and
     * updateScope is the lifecycle.
     */
    public static LifecycleBoundStateRelay newInstance(kotlinx.coroutines.i0 repositoryScope, androidx.lifecycle.p updateScope) {
        return new LifecycleBoundStateRelay(repositoryScope, updateScope);
    }

    public LifecycleBoundStateRelay get() {
        return newInstance(this.scopeProvider.get(), this.lifecycleProvider.get());
    }
}
