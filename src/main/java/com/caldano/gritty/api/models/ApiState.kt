/*
 * Pairs a model with a request status of Loading, Success or Error.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.util.logging.Logger2

/**
 * Success narrows model to non-null, while Loading and Error may hold null. Error also carries the
 * Throwable.
 */
sealed class ApiState<Model>(open val model: Model?) {
    data class Loading<Model>(override val model: Model?) : ApiState<Model>(model)

    data class Success<Model>(override val model: Model) : ApiState<Model>(model)

    data class Error<Model>(override val model: Model?, val throwable: Throwable) :
        ApiState<Model>(model) {
        init {
            Logger2.isGrittyApp()
        }
    }
}
