/*
 * Fetches one page of agreements for a customer and cart through the repository and reports
 * loading, list or error states to the callback. InitState in handleAction fetches the given page
 * without any check. requestPage fetches only pages no greater than the repository's totalPages.
 * Both convert the string ids with toInt. Each fetch cancels the previous retrievalJob, so only
 * the latest page request delivers states.
 */
package com.caldano.gritty.ui.agreement

import com.caldano.gritty.account.AgreementRepository
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.gritty.util.logging.Logger2.logInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AgreementSigningStateMachine(
    private val agreementRepository: AgreementRepository,
    private val stateCallback: AgreementStateCallback,
    private val dispatcher: DispatcherProvider,
    private val coroutineScope: CoroutineScope,
    private val eventAnalytics: EventAnalytics,
) {

    init {
        logCreate()
    }

    private var retrievalJob: Job? = null

    private fun fetchPage(page: Int, customerId: Int, cartId: Int) {
        logDebug()

        retrievalJob?.cancel()
        // onEach comes before flowOn, so the callback is invoked on the IO dispatcher.
        retrievalJob = agreementRepository.getAgreements(page, customerId, cartId)
            .onEach { agreementList ->
                logInfo { "onEach: agreementsRetrievalFlowCollection agreementList=$agreementList" }
                when (agreementList) {
                    is ApiState.Loading -> {
                        logInfo { "ApiState.Loading" }
                        stateCallback.onStateChanged(AgreementState.LoadingState)
                    }
                    is ApiState.Success -> {
                        logInfo { "ApiState.Success. page=$page, totalPages=${agreementRepository.totalPages}" }
                        // The list state carries only this response's model; this code does not
                        // merge it with earlier pages.
                        stateCallback.onStateChanged(AgreementState.Success(agreementList.model))
                    }
                    is ApiState.Error -> {
                        logInfo { "ApiState.Error" }
                        agreementList.throwable?.let {
                            stateCallback.onStateChanged(AgreementState.Message(it.localizedMessage))
                        } ?: stateCallback.onStateChanged(AgreementState.ErrorState)
                    }
                }
            }
            .flowOn(dispatcher.ioDispatcher())
            .launchIn(coroutineScope)
    }

    fun requestPage(page: Int, customerId: String, cartId: String) {
        logDebug { "page=$page" }

        // With totalPages = 3, page 3 is fetched, but page 4 is skipped without emitting any
        // state.
        if (agreementRepository.totalPages >= page) {
            // toInt throws NumberFormatException for a non-numeric id such as "12a", before any
            // job is cancelled or started.
            fetchPage(page, customerId.toInt(), cartId.toInt())
        }
    }

    fun handleAction(
        agreementAction: AgreementState,
        page: Int,
        customerId: String,
        cartId: String,
    ) {
        logDebug()
        when (agreementAction) {
            is AgreementState.InitState -> {
                logInfo { "AgreementState.Init" }
                // There is no totalPages check here, so this load runs whatever value totalPages
                // currently holds.
                fetchPage(page, customerId.toInt(), cartId.toInt())
            }
            else -> { /**no op*/
            }
        }
    }
}
