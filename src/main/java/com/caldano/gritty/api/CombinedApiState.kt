/*
 * Reduces several API states to one state that carries no data. Loading outranks error, and error
 * outranks success. combineStates and CombinedApiState.combineStates only delegate to this
 * extension.
 */
package com.caldano.gritty.api

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.util.logging.Logger2

fun List<ApiState<*>>.combinedState(): ApiState<*> {
    Logger2.logMethod()
    val isLoading = any { it is ApiState.Loading<*> }
    val firstErrorState: ApiState.Error<*>? =
        firstOrNull { it is ApiState.Error<*> } as? ApiState.Error<*>

    // For example, [Success, Error(e), Loading] gives Loading, [Success, Error(e)] gives Error
    // with e's throwable, and an empty list gives Success.
    return when {
        isLoading -> {
            Logger2.logInfo(message = { "isLoading " })
            ApiState.Loading<Nothing>(null)
        }
        firstErrorState != null -> {
            Logger2.logInfo(message = { "ApiState.Error" })
            // Only the first error's throwable is kept, and later errors are dropped.
            ApiState.Error<Nothing>(null, firstErrorState.throwable)
        }
        else -> {
            Logger2.logInfo(message = { "ApiState.Success" })
            ApiState.Success<Nothing?>(null)
        }
    }
}

/**
 * The combined state of the given states, as combinedState gives it.
 */
fun combineStates(states: List<ApiState<*>>): ApiState<*> = states.combinedState()

/**
 * combineStates, for callers that name it through CombinedApiState.
 */
object CombinedApiState {
    fun combineStates(states: List<ApiState<*>>): ApiState<*> = states.combinedState()
}
