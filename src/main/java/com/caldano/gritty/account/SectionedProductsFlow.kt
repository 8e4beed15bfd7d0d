/*
 * Presents a flow of ProductsResponse as a flow of section states: each collect call collects
 * upstream through a new SectionedProductsCollector, which maps every response to
 * ApiState.Success.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.ProductsResponse
import com.caldano.gritty.repository.models.ProductSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SectionedProductsFlow(
    private val upstream: Flow<ProductsResponse>,
) : Flow<ApiState<List<ProductSection>>> {
    override suspend fun collect(collector: FlowCollector<ApiState<List<ProductSection>>>) {
        upstream.collect(SectionedProductsCollector(collector))
    }
}
