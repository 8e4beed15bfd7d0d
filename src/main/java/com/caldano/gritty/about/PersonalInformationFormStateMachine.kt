/*
 * Turns actions from a personal-information screen into repository requests and reports each
 * outcome as a ViewState through the one injected listener. Refresh, country and submit requests
 * are flows whose Loading, Success and Error emissions map to states, and every Error ends with a
 * Cleared state. The account kept from a successful refresh is read later, when a country loads,
 * to pre-fill the address components, so those lines stay empty unless a refresh succeeded first.
 * Each request kind holds its own job, so repeating an action cancels the earlier request of the
 * same kind. The minor-status update reports no view state and only logs its results.
 */
package com.caldano.gritty.about

import android.content.res.Resources
import com.caldano.gritty.account.AccountRepository
import com.caldano.gritty.account.CountryRepository
import com.caldano.gritty.account2.FieldError
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.api.models.AccountFormErrors
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.api.models.PersonalInformationForm
import com.caldano.gritty.components.InternationalAddressComponent
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.Country
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.gritty.util.logging.Logger2.logInfo
import com.caldano.gritty.util.logging.Logger2.logVerbose
import com.caldano.sofit305.R
import lib.components.adapter.Component
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject
import com.caldano.gritty.about.AccountAction as PersonalInformationAction

/**
 * Holds no view state of its own. Callers send actions to handleAction and read every result from
 * stateCallback, which may be called several times per action, for example Loading, then
 * AccountLoaded, then a message.
 */
class PersonalInformationFormStateMachine @Inject constructor(
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    private val stateCallback: ViewStateListener,
    private val accountRepository: AccountRepository,
    private val countryRepository: CountryRepository,
    private val resources: Resources,
    private val eventAnalytics: EventAnalytics
) {

    /**
     * Kept so that a new refresh cancels one still running, and an older response can't overwrite
     * a newer one.
     */
    private var currentUserJob: Job? = null
    /**
     * Kept so that a second submit cancels the first one's collection before starting its own.
     */
    private var updateJob: Job? = null
    /**
     * Kept so that only the most recently requested country produces CountryLoaded and
     * ComponentsUpdated states.
     */
    private var countryJob: Job? = null
    /**
     * Last account from a successful refresh. It is null until then, and getFieldValue returns an
     * empty string for every field while it is null.
     */
    private var account: Account? = null
    /**
     * Child of the scope's Job, so cancelling the scope also cancels the minor updates. As a
     * supervisor, a failed update does not cancel it, so it can still parent later launches.
     */
    private var minorUpdateJob: Job = SupervisorJob(coroutineScope.coroutineContext[Job])

    init {
        logVerbose()
    }

    /**
     * Each branch only starts asynchronous work and returns at once; results arrive later through
     * stateCallback.
     */
    fun handleAction(action: PersonalInformationAction) {
        logDebug()

        when (action) {
            is PersonalInformationAction.RefreshAccount -> {
                logInfo { "PersonalInformationAction.Retrieve" }
                retrieveCurrentUser()
            }
            is PersonalInformationAction.Submit -> {
                logInfo { "PersonalInformationAction.Submit" }
                submitPersonalInformation(action)
            }
            is PersonalInformationAction.RetrieveCountry -> {
                logInfo { "PersonalInformationAction.RetrieveCountry" }
                retrieveCountry(action.countryCode)
            }
            is PersonalInformationAction.UpdateUserAsAMinor -> {
                logInfo { "PersonalInformationAction.UpdateUserAsAMinor" }
                updateAccountUserAsAMinor(action.isUserAMinor)
            }
        }
    }

    /**
     * Builds one component per field of the country's address format, in that format's order. The
     * label becomes the id and the stored account supplies the value. Example: a format listing
     * "address_line_one" then "postal_code" yields two components filled from account.addressLine1
     * and account.postalCode.
     */
    private fun createAddressComponents(country: Country): List<Component> {
        logDebug()

        // Filled in format order, so the component list matches the country's address layout.
        val components = ArrayList<Component>()
        country.addressFormat.addressFields.forEach { address ->
            logInfo { "address.label=${address.label} address.field=${address.field}" }
            components.add(
                InternationalAddressComponent(
                    id = address.label,
                    fieldName = address.field,
                    addressLine = getFieldValue(account, address.field)
                )
            )
        }

        logInfo { "components=${components}" }

        return components
    }


    /**
     * Takes the account as a parameter instead of reading the field. A null account, a null
     * property, or a field key not listed in the companion object all give an empty string. For
     * example, field "country" always returns "".
     */
    fun getFieldValue(account: Account?, field: String): String {
        logDebug { "field=${field}" }

        // Stays null unless a matching key is found on a non-null account; the elvis below turns
        // that into "".
        var content: String? = null
        account?.let {
            when (field) {
                FIELD_ADDRESS_LINE_ONE -> {
                    content = it.addressLine1
                }
                FIELD_ADDRESS_LINE_TWO -> {
                    content = it.addressLine2
                }
                FIELD_ADDRESS_LINE_THREE -> {
                    content = it.addressLine3
                }
                FIELD_POSTAL_CODE -> {
                    content = it.postalCode
                }
                FIELD_ADDRESS_SORTING_CODE -> {
                    content = it.addressSortingCode
                }
                FIELD_CITY -> {
                    content = it.city
                }
                FIELD_STATE_PROVINCE -> {
                    content = it.stateProvince
                }
            }
        }

        val fieldValue = content ?: ""
        logInfo { "content=${fieldValue}" }

        return fieldValue

    }

    /**
     * For AccountFormErrors, sends one FieldError per field that has messages, holding only that
     * field's first message, and then sends one summary message. For example, firstName
     * ["Required", "Too short"] with every other list empty gives a set containing only
     * FirstNameError("Required"). Any other error type just shows the exception's localized
     * message.
     */
    private fun showFormErrors(formException: FormException) {
        logDebug()

        val formErrors = formException.formErrors
        if (formErrors is AccountFormErrors) {
            logInfo { "AccountFormErrors" }
            with(formErrors) {

                // A linked set keeps insertion order, so errors reach the view in the order
                // checked below: name, contact, address, then emergency-contact fields.
                val formFieldErrors = linkedSetOf<FieldError>()
                if (firstName.isNotEmpty()) {
                    formFieldErrors.add(
                        FieldError.FirstNameError(
                            firstName.first()
                        )
                    )
                }
                if (lastName.isNotEmpty()) {
                    formFieldErrors.add(
                        FieldError.LastNameError(
                            lastName.first()
                        )
                    )
                }
                if (email.isNotEmpty()) {
                    formFieldErrors.add(
                        FieldError.EmailError(
                            email.first()
                        )
                    )
                }
                if (phoneNumber.isNotEmpty()) {
                    formFieldErrors.add(
                        FieldError.PhoneNumberError(
                            phoneNumber.first()
                        )
                    )
                }
                if (birthDate.isNotEmpty()) {
                    formFieldErrors.add(
                        FieldError.BirthDateError(
                            birthDate.first()
                        )
                    )
                }
                if (homeLocationId.isNotEmpty()) {
                    formFieldErrors.add(
                        FieldError.HomeLocationError(
                            homeLocationId.first()
                        )
                    )
                }

                if (country.isNotEmpty()) {
                    formFieldErrors.add(
                        FieldError.CountryError(
                            country.first()
                        )
                    )
                }
                if (address1.isNotEmpty()) {
                    formFieldErrors.add(
                        FieldError.Address1Error(
                            address1.first()
                        )
                    )
                }
                if (address2.isNotEmpty()) {
                    formFieldErrors.add(
                        FieldError.Address2Error(
                            address2.first()
                        )
                    )
                }
                if (address3.isNotEmpty()) {
                    formFieldErrors.add(
                        FieldError.Address3Error(
                            address3.first()
                        )
                    )
                }
                if (city.isNotEmpty()) {
                    formFieldErrors.add(
                        FieldError.CityError(
                            city.first()
                        )
                    )
                }
                if (stateProvince.isNotEmpty()) {
                    formFieldErrors.add(
                        FieldError.StateError(
                            stateProvince.first()
                        )
                    )
                }
                if (postalCode.isNotEmpty()) {
                    formFieldErrors.add(
                        FieldError.PostalCodeError(
                            postalCode.first()
                        )
                    )
                }
                if (addressSortingCode.isNotEmpty()) {
                    formFieldErrors.add(
                        FieldError.AddressSortingCodeError(
                            addressSortingCode.first()
                        )
                    )
                }
                if (ecName.isNotEmpty()) {
                    formFieldErrors.add(
                        FieldError.ECNameError(
                            ecName.first()
                        )
                    )
                }
                if (ecRelationship.isNotEmpty()) {
                    formFieldErrors.add(
                        FieldError.ECRelationshipError(
                            ecRelationship.first()
                        )
                    )
                }
                if (ecEmail.isNotEmpty()) {
                    formFieldErrors.add(
                        FieldError.ECEmailError(
                            ecEmail.first()
                        )
                    )
                }
                if (ecPhoneNumber.isNotEmpty()) {
                    formFieldErrors.add(
                        FieldError.ECPhoneNumberError(
                            ecPhoneNumber.first()
                        )
                    )
                }
                // Sent even when no field had messages, in which case the view receives an empty
                // set.
                stateCallback.onState(ViewState.InvalidState(formFieldErrors))

                // Follows the field errors. It shows the server's first non-field error if there
                // is one, otherwise the generic form error string.
                if (non_field_errors.isNotEmpty()) {
                    stateCallback.onState(ViewState.MessageState(non_field_errors.first()))
                } else {
                    stateCallback.onState(ViewState.MessageState(resources.getString(R.string.form_error_msg)))
                }
            }
        } else {
            // Errors other than AccountFormErrors carry no per-field data, so only the exception
            // message is shown. A null message becomes an empty string.
            logInfo { "formException.formErrors else" }
            stateCallback.onState(ViewState.MessageState(formException.localizedMessage.orEmpty()))
        }
    }

    /**
     * A null or empty code loads the first country instead; see getCountryFlow.
     */
    private fun retrieveCountry(countryCode: String?) {
        logDebug { "countryCode=${countryCode}" }

        // Cancel first so that emissions for an earlier code cannot arrive after those for this
        // one.
        countryJob?.cancel()
        // onEach sits before flowOn, so these callbacks run on the IO dispatcher along with the
        // upstream request.
        countryJob = getCountryFlow(countryCode)
            .onEach { countryState ->
                logInfo { "onEach: currentUserCountryFlowCollection  countryState=${countryState}" }
                when (countryState) {
                    is ApiState.Loading -> {
                        logInfo { "ApiState.Loading" }
                        stateCallback.onState(ViewState.Loading)
                    }
                    is ApiState.Success -> {
                        logInfo { "ApiState.Success" }
                        // CountryLoaded is sent before ComponentsUpdated. The components read the
                        // account stored at this moment, not at the time the request started.
                        stateCallback.onState(ViewState.CountryLoaded(countryState.model))
                        stateCallback.onState(ViewState.ComponentsUpdated(createAddressComponents(countryState.model)))
                    }
                    is ApiState.Error -> {
                        logInfo { "ApiState.Error" }
                        if (countryState.throwable is FormException) {
                            logInfo { "FormException" }
                            showFormErrors(countryState.throwable)
                        } else {
                            logInfo { "ApiState Error else" }
                            stateCallback.onState(ViewState.MessageState(countryState.throwable.localizedMessage.orEmpty()))

                        }

                        // Sent after the error message, so the view gets the message first and
                        // then the reset state.
                        stateCallback.onState(ViewState.Cleared)
                    }
                }
            }
            .flowOn(dispatcher.ioDispatcher())
            .launchIn(coroutineScope)
    }

    /**
     * Same mapping as the other flows, and a success also replaces the stored account.
     */
    private fun retrieveCurrentUser() {
        logDebug()

        // Cancel first so that a stale response can't overwrite the account from a newer request.
        currentUserJob?.cancel()
        currentUserJob = accountRepository
            .fetchAccount()
            .onEach { personalInformationState ->
                logInfo { "onEach: currentUserRetrievalFlowCollection  personalInformationState=${personalInformationState}" }
                when (personalInformationState) {
                    is ApiState.Loading -> {
                        logInfo { "ApiState.Loading" }
                        stateCallback.onState(ViewState.Loading)
                    }
                    is ApiState.Success -> {
                        logInfo { "ApiState.Success" }
                        // Stored before AccountLoaded is sent, so any country loaded afterwards
                        // pre-fills its address fields from this account.
                        account = personalInformationState.model

                        stateCallback.onState(ViewState.AccountLoaded(personalInformationState.model))
                    }
                    is ApiState.Error -> {
                        logInfo { "ApiState.Error" }
                        if (personalInformationState.throwable is FormException) {
                            logInfo { "FormException" }
                            showFormErrors(personalInformationState.throwable)
                        } else {
                            logInfo { "ApiState Error else" }
                            stateCallback.onState(ViewState.MessageState(personalInformationState.throwable.localizedMessage.orEmpty()))

                        }

                        // Sent last on failure, after either the field errors or the plain
                        // message.
                        stateCallback.onState(ViewState.Cleared)
                    }
                }
            }
            .flowOn(dispatcher.ioDispatcher())
            .launchIn(coroutineScope)
    }

    /**
     * Calls setTrackingEnabled with the flag. Only if that returns true does it fetch the consent
     * copy, and for each successful copy it posts consent logs built from that copy's version.
     * Every outcome is only logged, so the view gets no state from this path.
     */
    private fun updateAccountUserAsAMinor(userAMinor: Boolean) {
        logDebug()
        // Cancel a running update but keep the parent job usable for the new launch
        minorUpdateJob.cancelChildren()
        // The whole chain of nested collects runs in this one child of minorUpdateJob, so the
        // cancelChildren call above stops the entire earlier sequence.
        coroutineScope.launch(dispatcher.ioDispatcher() + minorUpdateJob) {
            // A false result skips the consent fetch entirely.
            if (accountRepository.setTrackingEnabled(userAMinor)) {
                accountRepository.fetchTrackingConsentCopy().collect { response ->
                    when (response) {
                        is ApiState.Loading -> logInfo { "ApiState.Loading" }
                        is ApiState.Error -> logInfo {
                            "ApiState.Error: error->" + response.throwable.message
                        }
                        is ApiState.Success -> {
                            logInfo { "ApiState.Success->$response" }
                            // The version comes from the fetched copy; the two boolean arguments
                            // are fixed for every call from here.
                            val consentForm = accountRepository.buildTrackingConsentForm(
                                response.model.version,
                                false,
                                false
                            )
                            accountRepository.createTrackingConsentLogs(consentForm)
                                .filter { result ->
                                    logInfo { "filtering->${result}" }
                                    // Drops Loading emissions, so the collect below only sees
                                    // final results, and its Loading branch is never reached.
                                    result !is ApiState.Loading
                                }
                                .collect { result ->
                                    when (result) {
                                        is ApiState.Success -> logInfo { "ApiState.Success -> ${result.model}" }
                                        is ApiState.Error -> logInfo { "ApiState.Error: error-> ${result.throwable.message}" }
                                        is ApiState.Loading -> { }
                                    }
                                }

                        }
                    }
                }
            }
        }
    }

    /**
     * Both null and "" fall back to the first country; any other string is looked up as a code.
     */
    private fun getCountryFlow(countryCode: String?): Flow<ApiState<Country>> {
        logDebug { "countryCode=${countryCode}" }

        return if (countryCode.isNullOrEmpty()) {
            countryRepository.getFirstCountry()
        } else {
            countryRepository.getCountryForCode(countryCode)
        }
    }

    /**
     * Maps the action one-to-one into a form and sends it. Success shows the returned account and
     * a confirmation message, and failure shows errors followed by Cleared.
     */
    private fun submitPersonalInformation(action: PersonalInformationAction.Submit) {
        logDebug()

        // Recorded before the request starts, so the tap is counted even if the update later fails
        // or is cancelled.
        eventAnalytics.userTapped(TapEvent.PERSONAL_INFO_SAVE_TAPPED)
        // Cancels an earlier submit's collection, so only the latest submission's result is shown.
        updateJob?.cancel()
        val pf = PersonalInformationForm(
            firstName = action.firstName,
            lastName = action.lastName,
            email = action.email,
            phoneNumber = action.phoneNumber,
            birthDate = action.birthDate,
            homeLocation = action.homeLocation,
            country = action.country,
            address1 = action.address1,
            address2 = action.address2,
            address3 = action.address3,
            city = action.city,
            stateProvince = action.stateProvince,
            postalCode = action.postalCode,
            addressSortingCode = action.addressSortingCode,
            ecName = action.ecName,
            ecRelationship = action.ecRelationship,
            ecEmail = action.ecEmail,
            ecPhoneNumber = action.ecPhoneNumber
        )

        updateJob = accountRepository
            .updatePersonalInformation(
                pf
            )
            .onEach { personalInformationState ->
                logInfo { "onEach: personalInformationState=${personalInformationState}" }
                when (personalInformationState) {
                    is ApiState.Loading -> {
                        logInfo { "ApiState.Loading" }
                        stateCallback.onState(ViewState.Loading)
                    }
                    is ApiState.Success -> {
                        logInfo { "ApiState.Success" }
                        // The stored account field is not replaced here, so address pre-fill keeps
                        // using the account from the last refresh.
                        stateCallback.onState(ViewState.AccountLoaded(personalInformationState.model))
                        // Sent after AccountLoaded, so the view shows the updated data before the
                        // confirmation text.
                        stateCallback.onState(ViewState.MessageState(resources.getString(R.string.person_info_updated_msg)))

                    }
                    is ApiState.Error -> {
                        logInfo { "ApiState.Error" }
                        if (personalInformationState.throwable is FormException) {
                            logInfo { "FormException" }
                            showFormErrors(personalInformationState.throwable)
                        } else {
                            logInfo { "ApiState Error else" }
                            stateCallback.onState(ViewState.MessageState(personalInformationState.throwable.localizedMessage.orEmpty()))

                        }

                        // Reached after either error branch, so the view is reset whatever kind of
                        // failure occurred.
                        stateCallback.onState(ViewState.Cleared)
                    }
                }
            }
            .flowOn(dispatcher.ioDispatcher())
            .launchIn(coroutineScope)
    }

    /**
     * Keys that getFieldValue matches against each address field's field name. A format field not
     * listed here gets an empty value.
     */
    companion object{
        private const val FIELD_POSTAL_CODE = "postal_code"
        private const val FIELD_ADDRESS_LINE_ONE = "address_line_one"
        private const val FIELD_ADDRESS_LINE_TWO = "address_line_two"
        private const val FIELD_ADDRESS_LINE_THREE = "address_line_three"
        private const val FIELD_CITY = "city"
        private const val FIELD_STATE_PROVINCE = "state_province"
        private const val FIELD_ADDRESS_SORTING_CODE = "address_sorting_code"
    }

}
