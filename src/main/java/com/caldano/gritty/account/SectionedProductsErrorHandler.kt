/*
 * Logs a failure and emits it as ApiState.Error carrying an empty list, so section consumers get
 * an error state with a usable list instead of an exception.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.FlowCollector

internal class SectionedProductsErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<ApiState<List<ProductSection>>>,
        error: Throwable,
    ) {
        Analytics.logError(error) { "emit(ApiState.Error(emptyList(), ex))" }
        collector.emit(ApiState.Error(emptyList(), error))
    }
}
