/*
 * Sends an agreement signing request to the repository and turns each ApiState from the returned
 * flow into an AgreementState for the callback. handleAction is the only public entry. It starts
 * signing only for SigningState when both agreementId and signingBody are present. InitState only
 * logs, and other states do nothing. signingJob holds the one live collection, so each new request
 * cancels the previous one before launching in the supplied scope.
 */
package com.caldano.gritty.ui.agreement

import com.caldano.gritty.account.AgreementRepository
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.AgreementSignatureBody
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.gritty.util.logging.Logger2.logError
import com.caldano.gritty.util.logging.Logger2.logInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AgreementDrawSignatureStateMachine(
    private val agreementRepository: AgreementRepository,
    private val stateCallback: AgreementStateCallback,
    private val dispatcher: DispatcherProvider,
    private val coroutineScope: CoroutineScope,
    private val eventAnalytics: EventAnalytics,
) {

    init {
        logCreate()
    }

    private var signingJob: Job? = null

    private fun signAgreement(agreementId: String, signingBody: AgreementSignatureBody) {
        logDebug { "agreementId=$agreementId" }

        // Cancelling first stops the earlier flow when a request repeats, so the callback never
        // receives interleaved states from two signings.
        signingJob?.cancel()
        // Because onEach comes before flowOn, both the repository flow and the callback calls run
        // on the IO dispatcher rather than on the scope's own dispatcher.
        signingJob = agreementRepository.signAgreement(agreementId, signingBody)
            .onEach { agreementSignature ->
                logInfo { "onEach: agreementSigningFlowCollection agreementSignature=$agreementSignature" }
                when (agreementSignature) {
                    is ApiState.Loading -> {
                        logInfo { "ApiState.Loading" }
                        stateCallback.onStateChanged(AgreementState.LoadingState)
                    }
                    is ApiState.Success -> {
                        logInfo { "ApiState.Success" }
                        stateCallback.onStateChanged(AgreementState.SuccessState)
                    }
                    is ApiState.Error -> {
                        logInfo { "ApiState.Error" }
                        // An error that carries a throwable becomes MessageState with the
                        // throwable's localized text. An error without one falls back to the fixed
                        // ErrorState.
                        agreementSignature.throwable?.let {
                            stateCallback.onStateChanged(AgreementState.Message(it.localizedMessage))
                        } ?: stateCallback.onStateChanged(AgreementState.ErrorState)
                    }
                }
            }.flowOn(dispatcher.ioDispatcher()).launchIn(coroutineScope)
    }

    fun handleAction(
        agreementAction: AgreementState,
        agreementId: String? = null,
        signingBody: AgreementSignatureBody? = null,
    ) {
        logDebug()
        when (agreementAction) {
            is AgreementState.InitState -> logInfo { "AgreementState.Init" }
            is AgreementState.SigningState -> {
                logInfo { "AgreementState.Signing" }
                // If either argument is null, only an error is logged: no job starts and no state
                // reaches the callback.
                if (agreementId != null && signingBody != null) {
                    signAgreement(agreementId, signingBody)
                } else logError { "missing parameter: agreementId and signingBody are required for signAgreement()" }
            }
            else -> {
            }
        }
    }
}
