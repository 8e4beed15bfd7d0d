/*
 * Logs a failure, then emits it downstream as an error state carrying an empty section list. Being
 * a member extension, it can only be called where a handler instance is in scope, for example
 * through with or apply.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.FlowCollector

internal class SectionsErrorHandler {

    suspend fun FlowCollector<ApiState<List<ProductSection>>>.createWithError(
        ex: Throwable
    ) {
        Analytics.logError(ex) { "emit(ApiState.Error(emptyList(), ex))" }

        // Because of the empty list, the error state carries no sections.
        emit(
            ApiState.Error(
                emptyList(),
                ex
            )
        )
    }
}
