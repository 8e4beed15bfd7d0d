/*
 * Turns account and tenant repository flows into screen states delivered through one callback.
 * Each public call starts a repository flow and maps its Loading, Success and Error emissions to
 * AboutState values, imported here as CommunicationSettingsState. It then runs the upstream on the
 * IO dispatcher and collects it in the injected scope. The two toggle methods each write one named
 * communication setting, while submitAction loads either the tenant config or the account. Calls
 * are not serialized, so concurrent calls deliver their states to the callback interleaved in
 * arrival order.
 */
package com.caldano.gritty.about

import com.caldano.gritty.account.AccountRepository
import com.caldano.gritty.account.TenantRepository
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject
import com.caldano.gritty.about.AboutState as CommunicationSettingsState
import com.caldano.gritty.about.AboutStateListener as CommunicationSettingsStateCallback

/**
 * The injected scope owns every collection launched here, so cancelling it stops any pending
 * writes and loads along with their callbacks.
 */
class CommunicationSettingsStateMachine @Inject constructor(
    private val accountRepository: AccountRepository,
    private val tenantRepository: TenantRepository,
    private val dispatcher: DispatcherProvider,
    private val stateCallback: CommunicationSettingsStateCallback,
    private val coroutineScope: CoroutineScope
) {

    init {
        Logger2.logCreate()
    }

    // Update the email marketing setting of the account
    fun setEmailMarketingToggleSwitch(emailToggleStatus: Boolean, studioId: String?, customerId: String?) {
        // flowOn is applied after onEach, so the repository work and the onEach block both run on
        // the IO dispatcher, which means onStateChanged is invoked on that dispatcher, not on the
        // scope's own.
        Logger2.logDebug()
        // The key string selects which setting the repository changes, and studioId and customerId
        // are passed on as given, null included.
        accountRepository.updateCommunicationSetting(
            "is_marketing_allowed",
            emailToggleStatus,
            studioId,
            customerId
        )
            .onEach { accountState ->
                Logger2.logInfo { "onEach: accountState=${accountState}" }
                // A write reports LoadingState and then SuccessState without a payload, and the
                // returned model is only logged, never forwarded to the callback.
                if (accountState is ApiState.Loading) {
                    Logger2.logInfo { "ApiState.Loading" }
                    stateCallback.onStateChanged(CommunicationSettingsState.LoadingState)
                } else if (accountState is ApiState.Success) {
                    Logger2.logInfo { "ApiState.Success - model=${accountState.model}" }
                    stateCallback.onStateChanged(CommunicationSettingsState.SuccessState)
                } else if (accountState is ApiState.Error) {
                    Logger2.logInfo { "ApiState.Error" }
                    stateCallback.onStateChanged(CommunicationSettingsState.ErrorState)
                    // An error always produces two states in this order: ErrorState, then
                    // ShowErrorState with localizedMessage, empty when there is none.
                    stateCallback.onStateChanged(CommunicationSettingsState.ShowErrorState(accountState.throwable.localizedMessage.orEmpty()))
                }
            }
            .flowOn(dispatcher.ioDispatcher())
            .launchIn(coroutineScope)
    }

    // Update the SMS texting setting of the account
    fun setSmsTextingToggleSwitch(enableSmsTextingStatus: Boolean, studioId: String?, customerId: String?) {
        Logger2.logDebug()
        // This is the same pipeline as the email toggle except for the setting key, so any change
        // to the state mapping has to be made in both methods.
        accountRepository.updateCommunicationSetting(
            "is_opted_in_to_sms",
            enableSmsTextingStatus,
            studioId,
            customerId
        )
            .onEach { accountState ->
                Logger2.logInfo { "onEach: accountState=${accountState}" }
                if (accountState is ApiState.Loading) {
                    Logger2.logInfo { "ApiState.Loading" }
                    stateCallback.onStateChanged(CommunicationSettingsState.LoadingState)
                } else if (accountState is ApiState.Success) {
                    Logger2.logInfo { "ApiState.Success - model=${accountState.model}" }
                    stateCallback.onStateChanged(CommunicationSettingsState.SuccessState)
                } else if (accountState is ApiState.Error) {
                    Logger2.logInfo { "ApiState.Error" }
                    stateCallback.onStateChanged(CommunicationSettingsState.ErrorState)
                    // As with the email toggle, ErrorState comes first, followed by ShowErrorState
                    // carrying the message or an empty string.
                    stateCallback.onStateChanged(CommunicationSettingsState.ShowErrorState(accountState.throwable.localizedMessage.orEmpty()))
                }
            }
            .flowOn(dispatcher.ioDispatcher())
            .launchIn(coroutineScope)
    }

    /**
     * Each call launches a fresh collection, so sending InitAction twice runs two fetches and both
     * send their states to the callback.
     */
    fun submitAction(action: CommunicationSettingsAction) {
        Logger2.logDebug()
        when (action) {
            CommunicationSettingsAction.InitAction -> {
                Logger2.logInfo { "CommunicationSettingsAction.Init" }
                tenantRepository.getTenantConfig()
                    .onEach { configState ->
                        Logger2.logInfo { "onEach: configState=${configState}" }
                        if (configState is ApiState.Loading) {
                            Logger2.logInfo { "ApiState.Loading" }
                            // A load reports ProgressState, not LoadingState, so observers can
                            // treat fetching differently from saving.
                            stateCallback.onStateChanged(CommunicationSettingsState.ProgressState)
                        } else if (configState is ApiState.Success) {
                            Logger2.logInfo { "ApiState.Success:" }
                            // The tenant config model is handed to the callback exactly as the
                            // repository emitted it.
                            stateCallback.onStateChanged(CommunicationSettingsState.TenantConfigLoadedState(configState.model))
                        } else if (configState is ApiState.Error) {
                            Logger2.logInfo { "ApiState.Error" }
                            // A failed config load emits the same two-state error pair as a failed
                            // write.
                            stateCallback.onStateChanged(CommunicationSettingsState.ErrorState)
                            stateCallback.onStateChanged(CommunicationSettingsState.ShowErrorState(configState.throwable.localizedMessage.orEmpty()))
                        }
                    }
                    .flowOn(dispatcher.ioDispatcher())
                    .launchIn(coroutineScope)
            }
            CommunicationSettingsAction.LoadAccountAction -> {
                Logger2.logInfo { "CommunicationSettingsAction.LoadAccount" }
                accountRepository.fetchAccount()
                    .onEach { accountState ->
                        Logger2.logInfo { "onEach: accountState=${accountState}" }
                        if (accountState is ApiState.Loading) {
                            Logger2.logInfo { "ApiState.Loading" }
                            stateCallback.onStateChanged(CommunicationSettingsState.ProgressState)
                        } else if (accountState is ApiState.Success) {
                            Logger2.logInfo { "ApiState.Success - model=${accountState.model}" }
                            // Unlike the toggles, a successful account fetch forwards its model
                            // inside AccountLoadedState.
                            stateCallback.onStateChanged(CommunicationSettingsState.AccountLoadedState(accountState.model))
                        } else if (accountState is ApiState.Error) {
                            Logger2.logInfo { "ApiState.Error" }
                            stateCallback.onStateChanged(CommunicationSettingsState.ErrorState)
                            // The message falls back to an empty string when the throwable has no
                            // localized message.
                            stateCallback.onStateChanged(CommunicationSettingsState.ShowErrorState(accountState.throwable.localizedMessage.orEmpty()))
                        }
                    }
                    .flowOn(dispatcher.ioDispatcher())
                    .launchIn(coroutineScope)
            }
        }
    }

}
