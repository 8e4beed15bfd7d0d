/*
 * Turns create-account screen actions into AccountState values and passes each to
 * CreateAccountStateMachine.handleState. The presenter keeps no state of its own. Most handlers
 * send one fixed state. submitAccountForm first checks the entries, using EmailValidator for the
 * address. It then sends either an InvalidState holding every failed field or a SubmittingState
 * carrying the built CreateAccountForm.
 */
package com.caldano.gritty.ui.onboarding

import com.caldano.gritty.api.models.CreateAccountForm
import com.caldano.gritty.api.models.TruncatedLocation
import com.caldano.gritty.account2.AccountState
import com.caldano.gritty.account2.FieldError
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.util.EmailValidator
import com.caldano.gritty.util.logging.Logger2 as Analytics
import javax.inject.Inject

class CreateAccountPresenter @Inject constructor(
    private val createAccountStateMachine: CreateAccountStateMachine,
    private val patternsUtil: EmailValidator
) {

    init {
        Analytics.logCreate()
    }

    fun onNextClicked() {
        Analytics.logDebug()
        createAccountStateMachine.handleState(AccountState.ResetState)
    }

    fun onPreviousClicked() {
        Analytics.logDebug()
        createAccountStateMachine.handleState(AccountState.IdleState)
    }

    fun onLocationSelected(location: Location) {
        Analytics.logDebug()
        createAccountStateMachine.handleState(
            state = AccountState.FetchLocationState(location)
        )
    }

    /**
     * The single error goes in a one-element set, so it reaches the state machine in the same
     * shape as failures from submitAccountForm.
     */
    fun onErrorReceived(error: FieldError) {
        Analytics.logDebug()
        createAccountStateMachine.handleState(
            state = AccountState.InvalidState(setOf(error))
        )
    }

    /**
     * onLocationUpdated routes here too, so both send RetryingState.
     */
    fun onLoadingStarted() {
        Analytics.logDebug()
        createAccountStateMachine.handleState(
            state = AccountState.RetryingState
        )
    }

    /**
     * Each check runs on its own, so all failures are gathered rather than only the first. For
     * example, a blank last name with a 5-character password yields one InvalidState holding a
     * LastNameError and a PasswordError.
     */
    fun submitAccountForm(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        phoneNumber: String,
        waiverAccepted: Boolean,
        subscribeToNewsLetter: Boolean,
        subscribeToSmsText: Boolean,
        location: Location?,
        emailMarketingOptInCopy: String?,
        smsMarketingOptInCopy: String?
    ) {
        Analytics.logDebug()

        // mutableSetOf keeps insertion order, so errors reach the state machine in field order,
        // from first name to waiver.
        val errors = mutableSetOf<FieldError>()
        when {
            firstName.isBlank() -> errors.add(FieldError.FirstNameError("Empty First Name"))
        }

        when {
            lastName.isBlank() -> errors.add(FieldError.LastNameError("Empty Last Name"))
        }

        when {
            // A blank address is caught first, so the validator only sees non-blank text.
            email.isBlank() || !patternsUtil.isValidEmail(email) -> errors.add(FieldError.EmailError("Invalid Email"))
        }

        when {
            // Only length counts: 7 characters fail and 8 pass, even when all 8 are spaces.
            password.length < 8 -> errors.add(FieldError.PasswordError("Password must be at least 8 characters"))
        }

        when {
            // Submission needs this to be true, so any form that is built carries waiverEnabled =
            // true.
            waiverAccepted == false -> errors.add(FieldError.WaiverError("Waiver is disabled"))
        }

        // Phone, opt-ins and their copy are not checked and go into the form as given.
        if (errors.isNotEmpty()) {
            // Nothing is submitted while any check fails.
            createAccountStateMachine.handleState(AccountState.InvalidState(errors))
        } else {
            // Only the location id is sent, wrapped in a TruncatedLocation; a null location leaves
            // homeLocation null.
            createAccountStateMachine.handleState(
                state = AccountState.SubmittingState(
                    form = CreateAccountForm(
                        firstName = firstName,
                        lastName = lastName,
                        email = email,
                        password = password,
                        phoneNumber = phoneNumber,
                        homeLocation = location?.let { TruncatedLocation(it.id) },
                        marketingEnabled = subscribeToNewsLetter,
                        smsEnabled = subscribeToSmsText,
                        waiverEnabled = waiverAccepted,
                        emailOptInCopy = emailMarketingOptInCopy,
                        smsOptInCopy = smsMarketingOptInCopy
                    )
                )
            )
        }
    }

    fun onWaiverAccepted() {
        Analytics.logDebug()
        createAccountStateMachine.handleState(
            state = AccountState.CancelledState
        )
    }

    fun onReceivedPrivacy() {
        Analytics.logDebug()
        createAccountStateMachine.handleState(
            state = AccountState.ShowPrivacyPolicy
        )
    }

    fun onCaPolicyClicked() {
        Analytics.logDebug()
        createAccountStateMachine.handleState(
            state = AccountState.ShowCaResidentsPrivacyPolicy
        )
    }

    /**
     * A new studio was picked: its configuration is loaded again, then the location itself.
     */
    fun onLocationUpdated() = onLoadingStarted()

    /**
     * Sends LoadingState, while onLoadingStarted sends RetryingState.
     */
    fun onReset() {
        Analytics.logDebug()
        createAccountStateMachine.handleState(
            state = AccountState.LoadingState
        )
    }
}
