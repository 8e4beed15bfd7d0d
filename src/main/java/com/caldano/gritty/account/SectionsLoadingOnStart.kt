/*
 * Logs, then emits a loading state with no sections; as a member extension it needs a handler
 * instance in scope to be called.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.FlowCollector

internal class SectionsLoadingOnStart {

    suspend fun FlowCollector<ApiState<List<ProductSection>>>.invoke() {
        Analytics.logInfo { "onStart: emit(ApiState.Loading(emptyList()))" }

        emit(ApiState.Loading(emptyList()))
    }
}
