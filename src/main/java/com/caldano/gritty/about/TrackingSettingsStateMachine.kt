/*
 * Loads and saves the user's tracking consent and reports each step to a PaymentOptionsListener as
 * TrackingConsentAction values. On creation it reads the stored analytics flag into
 * trackingEnabled and keeps that field in step with a performance-tracking toggle stream.
 * handleAction sends a reset to a repository fetch of the consent copy, which caches the copy and
 * its version. It sends a save to a repository submit of a consent form built from that stored
 * version and trackingEnabled, and only a successful submit updates the stored flag and analytics
 * collection. Each fetch or save cancels the previous job of its kind, and all collection runs on
 * the io dispatcher inside the injected scope.
 */
package com.caldano.gritty.about

import android.content.res.Resources
import com.caldano.gritty.account.AccountRepository
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.api.models.TrackingConsentForm
import com.caldano.gritty.components.SelectionState
import com.caldano.gritty.data.store.TrackingSettings
import com.caldano.gritty.repository.models.TrackingConsentCopy
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.LabeledBase
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.ui.util.TrackingInformationMessage
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.caldano.gritty.util.logging.Logger2 as Analytics
import javax.inject.Inject

/**
 * performanceTrackingToggleEventReceiver is a plain constructor parameter, not a property, so it
 * is used only by the init block.
 */
class TrackingSettingsStateMachine @Inject constructor(
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    private val stateCallback: PaymentOptionsListener,
    private val accountRepository: AccountRepository,
    private val resources: Resources,
    private val analyticsSettings: TrackingSettings,
    private val analytics: EventAnalytics,
    private val activityEventSender: EventSink<LabeledBase>,
    performanceTrackingToggleEventReceiver: MessageSource<SelectionState>
) {

    /**
     * Holds the running save collection so that the next save can cancel it before starting
     * another.
     */
    private var cookieSaveJob: Job? = null

    /**
     * Holds the running fetch collection so that the next reset can cancel it before starting
     * another.
     */
    private var cookieRetrievalJob: Job? = null

    /**
     * The performance consent the next save will send. It starts from the stored setting, follows
     * the toggle stream, and can also be set directly because it is public.
     */
    var trackingEnabled: Boolean = false

    /**
     * The last successfully fetched copy. It stays null until a fetch succeeds, and
     * UpdateComponentsAction resends this cached value.
     */
    private var consentCopy: TrackingConsentCopy? = null

    init {
        // Seeding from the stored flag means a save made before any toggle event still sends the
        // stored preference.
        trackingEnabled = analyticsSettings.isAnalyticsEnabled
        Logger2.logCreate()

        // onEach sits upstream of flowOn, so the write to trackingEnabled also runs on the io
        // dispatcher. The collection lasts as long as coroutineScope does.
        performanceTrackingToggleEventReceiver.messages.onEach {
            Analytics.logInfo { "onEach: Performance Toggle -> ${it.name}" }
            trackingEnabled = when (it) {
                SelectionState.SELECTED -> true
                SelectionState.UNSELECTED -> false
            }
        }.flowOn(dispatcher.ioDispatcher).launchIn(coroutineScope)
    }

    /**
     * Performs the appropriate action based on the Tracking Settings Action
     */
    fun handleAction(action: CookieSettingsAction) {
        Analytics.logDebug()
        // Any action not matched by the three branches falls into the empty else and is ignored.
        when (action) {
            is CookieSettingsAction.ResetAction -> {
                Analytics.logInfo { "TrackingSettingsAction.RetrieveCookieSettings" }
                retrieveCookieSettings()
            }

            is CookieSettingsAction.SaveAction -> {
                Analytics.logInfo { "TrackingSettingsAction.SaveSettings" }
                saveCookieSettings()
            }

            is CookieSettingsAction.UpdateComponentsAction -> {
                Analytics.logInfo { "TrackingSettingsAction.UpdateComponents" }
                // Nothing is fetched here. The cached consentCopy, which may still be null, is
                // sent together with the expansion flags taken from the action.
                stateCallback.onStateChanged(
                    TrackingConsentAction.UpdateConsentComponentsAction(
                        trackingConsentCopy = consentCopy,
                        isPerformanceTrackingExpanded = action.isPerformanceTrackingExpanded,
                        isStrictlyNecessaryExpanded = action.isStrictlyNecessaryExpanded
                    )
                )
            }

            else -> {
            }
        }
    }


    /**
     * Triggers [TrackingConsentAction.MessageConsentAction] with the provided exception [formException]
     * @param formException FormException containing error information
     */
    private fun showFormError(formException: FormException) {
        Analytics.logDebug()
        with(formException) {
            // The when has only an else branch, so every FormException, whatever its formErrors,
            // becomes a MessageConsentAction with its localizedMessage.
            when (formErrors) {
                else -> {
                    Analytics.logInfo {
                        "formException.formErrors else"
                    }
                    stateCallback.onStateChanged(
                        TrackingConsentAction.MessageConsentAction(
                            formException.localizedMessage
                        )
                    )
                }
            }
        }
    }

    private fun retrieveCookieSettings() {
        Analytics.logDebug()
        // Cancelling first leaves only the newest fetch reporting to stateCallback.
        cookieRetrievalJob?.cancel()
        cookieRetrievalJob = accountRepository
            .fetchTrackingConsentCopy()
            .onEach { trackingConsentResponse ->
                Analytics.logInfo { "onEach: cookieSettingsRetrievalFlowCollection  trackingConsentResponse=$trackingConsentResponse" }
                // Loading maps to Hide and Success to Update. Error maps to a message followed by
                // Dismiss.
                when (trackingConsentResponse) {
                    is ApiState.Error -> {
                        Analytics.logInfo {
                            "ApiState.Error"
                        }
                        when (trackingConsentResponse.throwable) {
                            is FormException -> {
                                Analytics.logInfo { "FormException" }
                                showFormError(trackingConsentResponse.throwable)
                            }
                            else -> {
                                Analytics.logInfo { "ApiState Error else" }
                                stateCallback.onStateChanged(
                                    TrackingConsentAction.MessageConsentAction(
                                        trackingConsentResponse.throwable.localizedMessage
                                    )
                                )
                            }
                        }
                        // Dismiss follows the message for both error kinds, so the listener always
                        // receives the message before the dismissal.
                        stateCallback.onStateChanged(
                            TrackingConsentAction.DismissConsentAction
                        )
                    }
                    is ApiState.Loading -> {
                        Analytics.logInfo {
                            "ApiState.Loading"
                        }
                        stateCallback.onStateChanged(
                            TrackingConsentAction.HideConsentAction
                        )
                    }
                    is ApiState.Success -> {
                        Analytics.logInfo {
                            "ApiState.Success"
                        }
                        // The version is stored before the copy is cached and the update is sent,
                        // so trackingCopyVersion already holds the fetched version when the next
                        // save reads it.
                        storeVersion(trackingConsentResponse.model.version)
                        consentCopy = trackingConsentResponse.model
                        stateCallback.onStateChanged(
                            TrackingConsentAction.UpdateConsentComponentsAction(consentCopy)
                        )
                    }
                }
            }
            .flowOn(dispatcher.ioDispatcher)
            .launchIn(coroutineScope)
    }

    private fun saveCookieSettings() {
        Analytics.logDebug()
        // The flag is captured once, so the form and the success handling use the same value even
        // if the toggle changes while the request is running.
        val performanceConsent = trackingEnabled
        // strictlyNecessary is always true. The version comes from settings, where storeVersion
        // writes it after a successful fetch.
        val trackingConsentForm: TrackingConsentForm =
            accountRepository.buildTrackingConsentForm(
                version = analyticsSettings.trackingCopyVersion,
                strictlyNecessary = true,
                performanceTracking = performanceConsent
            )

        Analytics.logInfo {
            "trackingConsentForm -> $trackingConsentForm"
        }

        // Cancelling the previous save means only the latest submission sends messages and changes
        // settings.
        cookieSaveJob?.cancel()
        cookieSaveJob = accountRepository
            .createTrackingConsentLogs(trackingConsentForm)
            .onEach { response ->

                when (response) {
                    is ApiState.Error -> {
                        // An error still ends with AcceptConsentAction, the same final callback as
                        // a success. Only the message differs, and the stored flag and analytics
                        // collection are left unchanged.
                        val message = response.throwable.localizedMessage
                        activityEventSender.send(
                            TrackingInformationMessage(
                                message = message
                            )
                        )

                        stateCallback.onStateChanged(
                            TrackingConsentAction.AcceptConsentAction
                        )
                    }

                    is ApiState.Loading -> {
                        Analytics.logInfo {
                            "ApiState.Loading"
                        }
                    }

                    is ApiState.Success -> {
                        Analytics.logInfo {
                            "ApiState.Success"
                        }
                        activityEventSender.send(
                            TrackingInformationMessage(
                                message = resources.getString(R.string.cookie_settings_saved)
                            )
                        )
                        // Consent is persisted and applied only after a successful response, using
                        // the captured value rather than the current trackingEnabled. For example,
                        // if the toggle is turned off during the request, true is still saved.
                        analyticsSettings.isAnalyticsEnabled = performanceConsent
                        analytics.setCollectionEnabled(performanceConsent)
                        stateCallback.onStateChanged(
                            TrackingConsentAction.AcceptConsentAction
                        )
                    }
                }
            }
            .flowOn(dispatcher.ioDispatcher)
            .launchIn(coroutineScope)
    }

    private fun storeVersion(version: String) {
        Analytics.logDebug()
        // The write happens only when the version differs, so fetching the same version twice
        // leaves the setting untouched.
        if (analyticsSettings.trackingCopyVersion != version) {
            analyticsSettings.trackingCopyVersion = version
        }
    }
}
