/*
 * Turns each CancellationPenaltyResponse from upstream into a CancellationPenalty and emits it as
 * ApiState.Success. It reads the repository's resources only to supply a default message, and each
 * collect starts a fresh collection of upstream.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CancellationPenaltyResponse
import com.caldano.gritty.repository.models.CancellationPenalty
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CancellationPenaltyFlow(val upstream: Flow<CancellationPenaltyResponse>, val repository: AccountRepository) :
    Flow<ApiState<CancellationPenalty>> {
    override suspend fun collect(collector: FlowCollector<ApiState<CancellationPenalty>>) {
        upstream.collect(
            object : FlowCollector<CancellationPenaltyResponse> {
                override suspend fun emit(value: CancellationPenaltyResponse) {
                    Logger2.logInfo {
                        "map: CancellationPenaltyResponse=$value"
                    }
                    // isPenaltyCancel is copied as is; a null message is replaced by the
                    // cancellation_confirm_message string resource. For example, a response with
                    // message = null yields that resource text, while a non-null message, even an
                    // empty one, is kept.
                    val cancellationPenalty =
                        CancellationPenalty(
                            isPenaltyCancel = value.isPenaltyCancel,
                            message = value.message
                                ?: repository.resources.getString(R.string.cancellation_confirm_message)
                        )
                    collector.emit(
                        ApiState.Success(cancellationPenalty)
                    )
                }
            }
        )
    }
}
