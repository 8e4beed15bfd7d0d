/*
 * Wraps a source flow of product responses so each response reaches the downstream collector as
 * one success state. That state holds all of the response's converted buy page sections. Each
 * collect call builds its own nested collector, which logs the response, logs and converts every
 * section in order, and then emits once.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.ProductsResponse
import com.caldano.gritty.api.models.toProductSection
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every ProductsResponse of the source flow to a successful ApiState holding its buy page sections.
internal class SectionsMappingFlow(
    private val flow: Flow<ProductsResponse>
) : Flow<ApiState<List<ProductSection>>> {

    override suspend fun collect(
        collector: FlowCollector<ApiState<List<ProductSection>>>
    ) {
        flow.collect(SectionsMappingCollector(collector))
    }

    internal class SectionsMappingCollector(
        private val collector: FlowCollector<ApiState<List<ProductSection>>>
    ) : FlowCollector<ProductsResponse> {

        override suspend fun emit(
            value: ProductsResponse
        ) {
            Analytics.logInfo { "map: ProductsResponse=$value" }

            collector.emit(
                ApiState.Success(
                    value.buyPageSections.map {
                        Analytics.logInfo { "map: sections=$it" }

                        it.toProductSection()
                    }
                )
            )
        }
    }
}
