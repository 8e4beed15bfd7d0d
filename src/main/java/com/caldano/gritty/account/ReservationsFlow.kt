/*
 * Maps each ReservationsResponse from upstream into a PaginatedClassHistory, wrapped in
 * ApiState.Success. While doing so it writes shared state to the repository: it stores the
 * response's page count, then uses the repository's themePersistence for the conversion.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.PaginatedClassHistory
import com.caldano.gritty.api.models.ReservationsResponse
import com.caldano.gritty.api.models.toClassHistoryWithPagination
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReservationsFlow(val upstream: Flow<ReservationsResponse>, val repository: AccountRepository) : Flow<ApiState<PaginatedClassHistory>> {
    override suspend fun collect(collector: FlowCollector<ApiState<PaginatedClassHistory>>) {
        upstream.collect(
            object : FlowCollector<ReservationsResponse> {
                override suspend fun emit(value: ReservationsResponse) {
                    // This runs before the log and the emit, so the log line and any reader of
                    // repository.pageIndex already see this response's pages value. For example, a
                    // response whose meta.pages is 4 sets pageIndex to 4, overwriting the previous
                    // response's value.
                    repository.pageIndex = value.paginationMeta.meta.pages
                    Logger2.logInfo {
                        "map: ReservationsResponse=$value, totalPages=${repository.pageIndex}"
                    }
                    collector.emit(
                        ApiState.Success(
                            value.toClassHistoryWithPagination(
                                repository.themePersistence
                            )
                        )
                    )
                }
            }
        )
    }
}
