/*
 * Lazily builds one scope per Lifecycle and caches it in mInternalScopeRef, backed by a
 * SupervisorJob on the immediate main dispatcher.
 */
@file:JvmName("LifecycleKt")

package androidx.lifecycle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Creates a [LifecycleCoroutineScope] tied to this [Lifecycle]
 */
public val Lifecycle.coroutineScope: LifecycleCoroutineScope
    get() {
        while (true) {
            val existing = mInternalScopeRef.get() as LifecycleCoroutineScopeImpl?
            if (existing != null) {
                return existing
            }
            val newScope = LifecycleCoroutineScopeImpl(
                this,
                SupervisorJob() + Dispatchers.Main.immediate
            )
            // Only the caller whose compareAndSet succeeds registers and returns its new scope,
            // while a losing caller loops and returns the winner's scope.
            if (mInternalScopeRef.compareAndSet(null, newScope)) {
                newScope.register()
                return newScope
            }
        }
    }
