package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The [CoroutineScope] tied to this [Lifecycle].
 *
 * This scope is bound to [Dispatchers.Main]
 */
public abstract class LifecycleCoroutineScope internal constructor() : CoroutineScope {
    internal abstract val lifecycle: Lifecycle

    /**
     * Launches and runs the given block when the [Lifecycle] controlling this
     * [LifecycleCoroutineScope] is at least in [Lifecycle.State.CREATED] state.
     *
     * The returned [Job] may be cancelled to end the work spawned in [block] early.
     *
     * See [Lifecycle.whenCreated] for details.
     */
    public fun launchWhenCreated(
        block: suspend CoroutineScope.() -> Unit
    ): Job = launch {
        // The outer launch returns at once; whenCreated suspends until the lifecycle reaches
        // CREATED, so cancelling the returned Job also drops a block that is still waiting.
        lifecycle.whenCreated(block)
    }

    /**
     * Launches and runs the given block when the [Lifecycle] controlling this
     * [LifecycleCoroutineScope] is at least in [Lifecycle.State.RESUMED] state.
     *
     * The returned [Job] may be cancelled to end the work spawned in [block] early.
     *
     * See [Lifecycle.whenResumed] for details.
     */
    public fun launchWhenResumed(
        block: suspend CoroutineScope.() -> Unit
    ): Job = launch {
        // Same pattern as launchWhenCreated, gated on RESUMED.
        lifecycle.whenResumed(block)
    }

    /**
     * Launches and runs the given block when the [Lifecycle] controlling this
     * [LifecycleCoroutineScope] is at least in [Lifecycle.State.STARTED] state.
     *
     * The returned [Job] may be cancelled to end the work spawned in [block] early.
     *
     * See [Lifecycle.whenStarted] for details.
     */
    public fun launchWhenStarted(
        block: suspend CoroutineScope.() -> Unit
    ): Job = launch {
        // Same pattern as launchWhenCreated, gated on STARTED.
        lifecycle.whenStarted(block)
    }
}
