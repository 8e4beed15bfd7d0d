/*
 * Turns tracking-consent actions into states rendered through stateCallback. INIT fetches the
 * consent copy, saves its version, and renders Loading, Success or Failure. OPT_IN builds a
 * consent form from the saved version and posts it, enabling analytics on success. MANAGE_SETTINGS
 * records the dialog date and navigates to the tracking settings screen. INIT should succeed
 * before OPT_IN so the form carries the current copy version. Each request flow is collected in
 * the injected scope, with upstream work moved to the IO dispatcher.
 */
package com.caldano.gritty.locationselect

import com.caldano.gritty.locationselect.PermissionStep as TrackingInformationAction
import com.caldano.gritty.account.AccountRepository
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.data.SettingsBundle
import com.caldano.gritty.repository.models.TrackingConsentCopy
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.StateRenderer
import com.caldano.gritty.ui.util.Store
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.joda.time.DateTime
import javax.inject.Inject

class TrackingInformationStateMachine @Inject constructor(
    override val stateCallback: StateRenderer<TrackingInformationState>,
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    private val accountRepository: AccountRepository,
    private val settings: SettingsBundle,
    private val analytics: EventAnalytics,
    private val navigator: Navigator
) : Store<TrackingInformationAction, TrackingInformationState>() {

    /**
     * Hold the running collection of each request, so a repeated action cancels the previous one
     * instead of both rendering.
     */
    private var submitJob: Job? = null
    private var optInJob: Job? = null

    override fun submit(action: TrackingInformationAction) {
        when (action) {
            TrackingInformationAction.INIT -> {
                Logger2.logInfo { "TrackingInformationAction.INIT" }
                // Cancelling first means only the latest fetch renders; overlapping fetches could
                // otherwise deliver results out of order.
                submitJob?.cancel()
                submitJob = accountRepository.fetchTrackingConsentCopy()
                    .onEach { apiState ->
                        when (apiState) {
                            is ApiState.Success -> {
                                Logger2.logInfo { "ApiState.Success: response->${apiState.model}" }
                                // Save the version here
                                saveVersionIfChanged(apiState.model.version)
                                stateCallback.render(TrackingInformationState.Success(apiState.model))
                            }
                            is ApiState.Loading -> {
                                Logger2.logInfo { "ApiState.Loading" }
                                stateCallback.render(TrackingInformationState.LoadingState)
                            }
                            is ApiState.Error -> {
                                Logger2.logInfo { "ApiState.Error" }
                                stateCallback.render(TrackingInformationState.FailureState)
                            }
                        }
                    }
                    .flowOn(dispatcher.ioDispatcher)
                    .launchIn(coroutineScope)
            }
            TrackingInformationAction.OPT_IN -> {
                Logger2.logInfo { "TrackingInformationAction.OPT_IN" }
                optInJob?.cancel()
                // Reads the version saved by INIT; if no fetch has succeeded, whatever version
                // settings already hold is sent.
                val trackingConsentForm = accountRepository.buildTrackingConsentForm(
                    settings.analyticsSettings.trackingCopyVersion,
                    strictlyNecessary = true,
                    performanceTracking = true
                )
                optInJob = accountRepository.createTrackingConsentLogs(trackingConsentForm)
                    .onEach { apiState ->
                        when (apiState) {
                            is ApiState.Success -> {
                                Logger2.logInfo { "ApiState.Success: Completion" }
                                // Collection is enabled, the preference is stored and the dialog
                                // time is stamped before CompletedState is rendered.
                                analytics.setCollectionEnabled(true)
                                settings.analyticsSettings.analyticsEnabled = true
                                settings.analyticsSettings.lastTrackingDialogShownDate = DateTime.now().millis
                                stateCallback.render(TrackingInformationState.CompletedState)
                            }
                            is ApiState.Loading -> {
                                // Loading renders nothing here, so the screen keeps its current
                                // state while the request runs.
                                Logger2.logInfo { "ApiState.Loading" }
                            }
                            is ApiState.Error -> {
                                Logger2.logInfo { "ApiState.Error -> ${apiState.throwable.localizedMessage}" }
                                // The throwable travels with the state so the UI can inspect it.
                                stateCallback.render(TrackingInformationState.OptInError(apiState.throwable))
                            }
                        }
                    }
                    .flowOn(dispatcher.ioDispatcher)
                    .launchIn(coroutineScope)
            }
            TrackingInformationAction.MANAGE_SETTINGS -> {
                Logger2.logInfo { "TrackingInformationAction.MANAGE_SETTINGS - navigator.show(TrackingSettingsFragment())" }
                // Stamping the shown date here, as OPT_IN success does, records the dialog as
                // shown although no consent was posted.
                settings.analyticsSettings.lastTrackingDialogShownDate = DateTime.now().millis
                navigator.show(TrackingSettingsFragment())
            }
        }
    }

    /**
     * Update the version of the [TrackingConsentCopy] if needed
     */
    private fun saveVersionIfChanged(version: String) {
        // Writes only when the version differs, skipping a settings write on repeated identical
        // fetches.
        if (settings.analyticsSettings.trackingCopyVersion != version) {
            settings.analyticsSettings.trackingCopyVersion = version
        }
    }
}
