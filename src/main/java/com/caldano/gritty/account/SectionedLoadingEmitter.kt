/*
 * Marks the start of a product sections load by emitting ApiState.Loading with an empty list, so
 * consumers have a non-null list before any data arrives.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

internal class SectionedLoadingEmitter {
    suspend operator fun invoke(collector: FlowCollector<ApiState<List<ProductSection>>>) {
        Logger2.logDebug { "onStart: emit(ApiState.Loading(emptyList()))" }
        collector.emit(ApiState.Loading(emptyList()))
    }
}
