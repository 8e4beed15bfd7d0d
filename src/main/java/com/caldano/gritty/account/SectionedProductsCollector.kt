/*
 * Re-emits each ProductsResponse as ApiState.Success holding one ProductSection per
 * buyPageSections entry, in the same order, with debug logs of the response and each section.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.ProductsResponse
import com.caldano.gritty.api.models.toProductSection
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.FlowCollector

internal class SectionedProductsCollector(
    private val downstream: FlowCollector<ApiState<List<ProductSection>>>,
) : FlowCollector<ProductsResponse> {
    override suspend fun emit(value: ProductsResponse) {
        Logger2.logDebug { "map: ProductsResponse=$value" }
        // An empty buyPageSections yields Success(emptyList()); if toProductSection throws,
        // nothing is emitted for that response.
        val sections = value.buyPageSections.map {
            Logger2.logDebug { "map: sections=$it" }
            it.toProductSection()
        }
        downstream.emit(ApiState.Success(sections))
    }
}
