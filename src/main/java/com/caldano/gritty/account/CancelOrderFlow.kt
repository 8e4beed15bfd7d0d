/*
 * Wraps each Completion from the upstream flow in ApiState.Success and passes it straight on. Each
 * collect starts a fresh collection of upstream, and this flow never produces Loading or Error
 * states itself.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CancelOrderFlow(private val upstream: Flow<Completion>) : Flow<ApiState<Completion>> {
    override suspend fun collect(collector: FlowCollector<ApiState<Completion>>) {
        // If upstream or the downstream collector throws, the exception is not caught here and
        // leaves collect unchanged.
        upstream.collect(
            object : FlowCollector<Completion> {
                override suspend fun emit(value: Completion) {
                    Logger2.logInfo {
                        "map: Completion=$value"
                    }
                    collector.emit(
                        ApiState.Success(value)
                    )
                }
            }
        )
    }
}
