/*
 * Logs the given throwable at error level, then emits ApiState.Error with null data and that
 * throwable into a collector of ApiState of Account.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.util.logging.Logger2 as Analytics
import kotlinx.coroutines.flow.FlowCollector

object GetCurrentUserErrorFlow {
    suspend fun emitError(wrapper: FlowCollector<ApiState<Account>>, ex: Throwable) {
        Analytics.logError(ex) { GetCurrentUserErrorLogMessage() }
        wrapper.emit(ApiState.Error(null, ex))
    }
}
