/*
 * Runs the create-account screen's logic: the UI passes a CreateAccountState to handleState, which
 * either echoes it to the listener or starts work, and every outcome comes back as another state
 * through createAccountStateCallback.onEvent. The work is account creation, a location lookup, or
 * loading tenant config or legal text. Each one is launched from the injected coroutineScope, does
 * its fetching or loading on the IO dispatcher and calls the listener on the main thread. Account
 * creation and location lookup each keep their Job, so a new request cancels the previous
 * collection. Server form errors are split into per-field errors plus an optional general message.
 */
package com.caldano.gritty.ui.onboarding

import com.caldano.gritty.repository.AccountRepository
import com.caldano.gritty.account.TenantConfigLoader
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.SuccessEvent
import com.caldano.gritty.api.models.AccountFormErrors
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CreateAccountForm
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.account2.AccountState as CreateAccountState
import com.caldano.gritty.account2.FieldError
import com.caldano.gritty.util.ConfigPreferences
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.KeyValueLogMessage
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject
import com.caldano.gritty.di.ForActivity

class CreateAccountStateMachine @Inject constructor(
    private val createAccountStateCallback: CreateAccountListener,
    @ForActivity
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    private val accountRepository: AccountRepository,
    private val sharedPrefsRepository: TenantConfigLoader,
    private val eventAnalytics: EventAnalytics,
    private val preferenceHelper: ConfigPreferences,
) {


    init {
        Logger2.logVerbose()
    }

    /**
     * Tracks only the outer collection. The main-thread listener calls are launched as separate
     * children of coroutineScope, so ones already launched still run after this job is cancelled.
     */
    private var createAccountJob: Job? = null
    /**
     * Holds the launchIn job of the current location collection, so the next lookup can cancel it.
     */
    private var locationJob: Job? = null

    /**
     * Collects the repository flow on IO and hands each emitted ApiState to a fresh main-thread
     * coroutine. Loading maps to Submitting, Success maps to analytics and then Success(token), a
     * FormException error maps to field errors, and any other error maps to Error(message).
     */
    private fun createAccount(form: CreateAccountForm) {
        Logger2.logDebug()
        // Cancelling first means a repeated submit does not leave two collections reporting
        // results.
        createAccountJob?.cancel()
        createAccountJob =
            coroutineScope.launch(dispatcher.ioDispatcher()) {
                accountRepository.createAccount(form)
                    .catch { e ->
                        Logger2.logError(e)
                        // The catch block only sees exceptions thrown by the flow itself, not
                        // ApiState.Error values. They are also reported as Error, with a message
                        // that may be null.
                        coroutineScope.launch(Dispatchers.Main) {
                            createAccountStateCallback.onEvent(
                                CreateAccountState.Error(
                                    e.localizedMessage
                                )
                            )
                        }
                    }
                    .collect { state ->
                        coroutineScope.launch(Dispatchers.Main) {
                            when (state) {
                                is ApiState.Loading -> {
                                    Logger2.logInfo { "ApiState.Loading" }
                                    // Loading is reported as Submitting carrying the same form
                                    // object that was passed in.
                                    createAccountStateCallback.onEvent(CreateAccountState.Submitting(form))
                                }

                                is ApiState.Success -> {
                                    Logger2.logInfo { "ApiState.Success" }
                                    // The success event is tracked before the listener hears of
                                    // it, so analytics records the sign-up even if the listener
                                    // call fails.
                                    eventAnalytics.trackSuccess(SuccessEvent.SIGN_UP_CREATE_USER_SUCCESS)
                                    createAccountStateCallback.onEvent(
                                        CreateAccountState.Success(
                                            state.model.token
                                        )
                                    )
                                }

                                is ApiState.Error -> {
                                    Logger2.logInfo { "ApiState.Error" }
                                    // Only a FormException carries per-field errors. Every other
                                    // throwable collapses to its localized message.
                                    when (state.throwable) {
                                        is FormException -> {
                                            Logger2.logInfo { "FormException" }
                                            handleFormException(state.throwable)
                                        }

                                        else -> {
                                            Logger2.logInfo { "ApiState.Error else" }
                                            createAccountStateCallback.onEvent(
                                                CreateAccountState.Error(
                                                    state.throwable.localizedMessage
                                                )
                                            )
                                        }


                                    }

                                }
                            }
                        }
                    }
            }
    }

    private fun showCaPrivacyPolicy(url: String) {
        Logger2.logDebug { "caResidentsPrivacyPolicyUrl=$url" }
        createAccountStateCallback.onEvent(CreateAccountState.OpenCaResidentsPrivacyPolicyState(url))
    }

    private fun showPrivacyPolicy(url: String) {
        Logger2.logDebug { "privacyPolicyUrl=$url" }
        createAccountStateCallback.onEvent(CreateAccountState.OpenPrivacyPolicyState(url))
    }

    /**
     * Looks the location up by location.id alone. Loading is reported as InitializedState, Success
     * as SuccessLocationState with the fetched model, and Error as Error with the throwable's
     * message.
     */
    private fun getUpdatedLocationFor(location: Location) {
        Logger2.logDebug { "location=$location" }
        locationJob?.cancel()

        // flowOn applies to everything upstream of it: the fetch runs on the IO dispatcher and the
        // listener calls in onEach on the collecting scope's (main) thread. The Job returned by
        // launchIn is kept so that the next location request cancels this collection.
        locationJob = accountRepository.fetchLocation(location.id)
            .flowOn(dispatcher.ioDispatcher())
            .onEach { locationState ->
                Logger2.logInfo { "onEach: locationRetrievalFlowCollection  locationState=$locationState" }

                when (locationState) {
                    is ApiState.Loading -> {
                        Logger2.logInfo { "ApiState.Loading" }
                        createAccountStateCallback.onEvent(CreateAccountState.InitializedState)
                    }

                    is ApiState.Success -> {
                        Logger2.logInfo { "ApiState.Success" }
                        createAccountStateCallback.onEvent(CreateAccountState.SuccessLocationState(locationState.model))
                    }

                    is ApiState.Error -> {
                        Logger2.logInfo { "ApiState.Error" }
                        createAccountStateCallback.onEvent(CreateAccountState.Error(locationState.throwable.localizedMessage))
                    }
                }
            }
            .launchIn(coroutineScope)
    }


    /**
     * For AccountFormErrors, each non-empty field list adds one FieldError holding only its first
     * message. Example: firstName=["Required"], email=[], non_field_errors=["Try later"] sends
     * InValid({FirstNameError("Required")}) and then Error("Try later"). Any other formErrors type
     * sends Error with the exception's message.
     */
    private fun handleFormException(formException: FormException) {
        Logger2.logDebug()
        when (val formErrors = formException.formErrors) {
            is AccountFormErrors -> {
                Logger2.logInfo { "AccountFormErrors" }
                val errors = mutableSetOf<FieldError>()
                with(formErrors) {
                    if (firstName.isNotEmpty()) {
                        errors.add(FieldError.FirstNameError(firstName.first()))
                    }

                    if (lastName.isNotEmpty()) {
                        errors.add(FieldError.LastNameError(lastName.first()))
                    }

                    if (email.isNotEmpty()) {
                        errors.add(FieldError.EmailError(email.first()))
                    }

                    if (password.isNotEmpty()) {
                        errors.add(FieldError.PasswordError(password.first()))
                    }

                    if (phoneNumber.isNotEmpty()) {
                        errors.add(FieldError.PhoneNumberError(phoneNumber.first()))
                    }

                    if (homeLocationId.isNotEmpty()) {
                        errors.add(FieldError.LocationError(homeLocationId.first()))
                    }

                    if (waiver.isNotEmpty()) {
                        errors.add(FieldError.WaiverError(waiver.first()))
                    }

                }

                // InValid is sent even when no field list had entries, so the set can be empty. It
                // always goes out before any general error.
                createAccountStateCallback.onEvent(CreateAccountState.InValid(errors))
                // Only the first non-field message is shown. When the list is empty, no Error is
                // sent.
                if (formErrors.non_field_errors.isNotEmpty()) {
                    createAccountStateCallback.onEvent(CreateAccountState.Error(formErrors.non_field_errors.first()))
                }

            }

            else -> {
                Logger2.logInfo { "exception.formErrors else" }
                createAccountStateCallback.onEvent(CreateAccountState.Error(formException.localizedMessage))
            }
        }
    }

    /**
     * No job is tracked here, so repeated calls run side by side and each one posts its own
     * SuccessConfigurationState.
     */
    fun getConfigurationFromSharedPrefs() {
        Logger2.logDebug()
        coroutineScope.launch(dispatcher.ioDispatcher()) {
            val config = sharedPrefsRepository.loadTenantConfig()
            // The listener is called only after the load returns, and always on the main
            // dispatcher.
            withContext(Dispatchers.Main) { createAccountStateCallback.onEvent(CreateAccountState.SuccessConfigurationState(config)) }
        }
    }

    /**
     * Works like the configuration load: it loads on IO, then posts LegalReceivedState on main,
     * and overlapping calls are not cancelled.
     */
    fun getLegalFromSharedPrefs() {
        Logger2.logDebug()
        coroutineScope.launch(dispatcher.ioDispatcher()) {
            val legal = sharedPrefsRepository.loadLegal()
            withContext(Dispatchers.Main) { createAccountStateCallback.onEvent(CreateAccountState.LegalReceivedState(legal)) }
        }
    }


    /**
     * Entry point for UI events. InValid, Error and RetryingState are passed straight back to the
     * listener. The Fetch states and Submitting start work. Success is only logged, and any other
     * state is logged as a warning and dropped.
     */
    fun handleState(state: CreateAccountState) {
        Logger2.logDebug { "state=$state" }
        // The preferences are opened and both policy URLs are read on every call, whatever the
        // state and on the caller's thread, though only the two Show states use them.
        val preferences = preferenceHelper.openPreferences(preferenceHelper.getPrefsFileName())

        val privacyPolicyUrl: String? =
            preferences.getString("PrivacyPolicy", null)
        Logger2.logDebug(message = KeyValueLogMessage("PrivacyPolicy", privacyPolicyUrl))

        val caResidentsPrivacyPolicyUrl: String? =
            preferences.getString("CaliforniaPrivacyPolicy", null)
        Logger2.logDebug(
            message = KeyValueLogMessage("CaliforniaPrivacyPolicy", caResidentsPrivacyPolicyUrl)
        )

        when (state) {
            is CreateAccountState.InValid -> {
                Logger2.logInfo { "CreateAccountState.InValid" }
                createAccountStateCallback.onEvent(state)
            }

            is CreateAccountState.FetchLegal -> {
                Logger2.logInfo { "CreateAccountState.FetchLegal" }
                getLegalFromSharedPrefs()
            }

            is CreateAccountState.Error -> {
                Logger2.logInfo { "CreateAccountState.Error" }
                // Error is passed back to the listener unchanged, which shows its message.
                createAccountStateCallback.onEvent(state)
            }

            is CreateAccountState.Submitting -> {
                Logger2.logInfo { "CreateAccountState.Submitting" }
                createAccount(state.accountForm)
            }

            is CreateAccountState.Success -> {
                // The listener already received Success from createAccount, so nothing more is
                // sent here.
                Logger2.logInfo { "CreateAccountState.Success" }
            }

            is CreateAccountState.ShowPrivacyPolicy -> {
                Logger2.logInfo { "CreateAccountState.ShowPrivacyPolicy" }
                // If the "PrivacyPolicy" key is absent, the request is silently ignored and no
                // state is emitted.
                privacyPolicyUrl?.let { url ->
                    Logger2.logInfo { "privacyPolicyUrl=$url" }
                    showPrivacyPolicy(url)
                }
            }

            is CreateAccountState.ShowCaResidentsPrivacyPolicy -> {
                Logger2.logInfo { "CreateAccountState.ShowCaResidentsPrivacyPolicy" }
                // Works like the general policy, but reads the "CaliforniaPrivacyPolicy" key. A
                // missing value also produces nothing.
                caResidentsPrivacyPolicyUrl?.let { url ->
                    Logger2.logInfo { "caResidentsPrivacyPolicyUrl=$url" }
                    showCaPrivacyPolicy(url)
                }
            }

            is CreateAccountState.RetryingState -> {
                Logger2.logInfo { "CreateAccountState.LoadingConfiguration" }
                // RetryingState is a single object, so echoing a new reference is the same as
                // passing the received one back.
                createAccountStateCallback.onEvent(CreateAccountState.RetryingState)
            }

            is CreateAccountState.FetchConfiguration -> {
                Logger2.logInfo { "CreateAccountState.FetchConfiguration" }
                getConfigurationFromSharedPrefs()
            }

            is CreateAccountState.FetchLocation -> {
                Logger2.logInfo { "CreateAccountState.FetchLocation" }
                // Only the location carried by the state is used, and any lookup still running is
                // replaced.
                getUpdatedLocationFor(state.location)
            }

            else -> {
                // States that this class itself emits, such as the success or opened-policy
                // states, fall through to here if they are passed back in.
                Logger2.logWarn { "Unexpected State: $state" }
            }
        }
    }

}
