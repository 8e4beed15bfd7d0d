/*
 * Shows an account's personal details in a form and sends the edited values back as one submit
 * action. When the view is created, the fragment sets up click and text listeners, attaches the
 * component adapter, and then asks the injected state machine to refresh the account. Results come
 * back through render, which assigns an observed state property. Each assignment launches a
 * coroutine that, once the fragment is started, does one of several things: binds the account,
 * fills the country text, swaps the address components, toggles the loading wheel, shows field
 * errors or shows a snackbar. Birth date, home location, country and the address components are
 * kept in fields between states and read when save is pressed. Address rows are found in the
 * RecyclerView by matching a row's hint against the id of the component whose fieldName matches.
 */
package com.caldano.gritty.about

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.caldano.gritty.api.models.TruncatedLocation
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.locationselect.CountryDialog
import com.caldano.gritty.locationselect.LocationSelectDialogFragment
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.components.InternationalAddressComponent
import com.caldano.gritty.account2.FieldError
import com.caldano.gritty.account2.errorMessage
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.Country
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.getFormattedBirthDate
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.navigation.ToolbarFragment
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.gritty.ui.util.marianaviews.MarianaTextInputLayout
import com.caldano.gritty.util.ConfigPreferences
import com.caldano.gritty.util.KeyValueLogMessage
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.util.toLocalizedShortDate
import com.caldano.gritty.util.toBackendServerShortFormat
import com.caldano.gritty.ui.util.toStringOrNull
import com.caldano.gritty.ui.util.setThrottledClickListener
import com.caldano.gritty.ui.util.showSnackbarWithMaxLines
import com.caldano.sofit305.R
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import java.util.Locale
import javax.inject.Inject
import kotlin.properties.Delegates
import lib.components.adapter.Component
import lib.components.adapter.ComponentAdapter
import com.caldano.gritty.about.ViewState as PersonalInformationState

class PersonalInformationFragment : ToolbarFragment(), Injectable, ViewStateListener {

    init {
        // Logs creation of each fragment instance, before injection or any lifecycle callback
        // runs.
        Logger2.logCreate()
    }
    @Inject
    lateinit var piStateMachine: PersonalInformationFormStateMachine

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var preferenceHelper: ConfigPreferences

    @Inject
    lateinit var componentFactory: ComponentFactory

    /**
     * Set only when an AccountLoaded state is handled. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var account: Account
    /**
     * Latest list from a ComponentsUpdated state, or null before the first one. The address
     * lookups use it to map a fieldName to the id shown as a row hint.
     */
    private var components: List<Component>? = null
    /**
     * Starts from the account's home location and is replaced by the location picker. On submit
     * only its id is sent, and a null location sends null.
     */
    private var homeLocation: Location? = null
    /**
     * Selected birth date as UTC-midnight epoch millis, or null if the account has none and
     * nothing was picked. It seeds the picker and is formatted for the backend on submit.
     */
    private var birthDateMillis: Long? = null
    /**
     * Country sent on submit as its countryInitials. It is null until a CountryLoaded state
     * arrives or the user picks one.
     */
    private var country: Country? = null
    /**
     * Cache passed to CountryDialog. It starts empty and is refilled from the dialog's state
     * machine after each selection, so later dialogs open with the list already loaded.
     */
    private var countryList: List<Country> = emptyList()

    /**
     * Built on first access, which is in setUpViews or a ComponentsUpdated state, so the factory
     * is already injected by then. The same adapter then keeps every component list that follows.
     */
    private val componentAdapter: ComponentAdapter by lazy {
        val theComponentAdapter = ComponentAdapter(componentFactory)
        theComponentAdapter
    }

    override val titleResId = R.string.personal_information
    override val showsBackButton = true

    /**
     * Each assignment, including ones from render, runs this observer, which launches a coroutine
     * tied to the fragment's lifecycle. launchWhenStarted holds the block until the lifecycle
     * reaches STARTED, so a state set while stopped is applied on return. The block uses the
     * newState it captured, not the current state.
     */
    override var state: PersonalInformationState by Delegates.observable<PersonalInformationState>(PersonalInformationState.Idle) { _, _, newState ->
        Logger2.logInfo { "currentState=$newState" }
        lifecycleScope.launchWhenStarted {
            when (newState) {
                PersonalInformationState.Idle -> Logger2.logInfo { "PersonalInformationState.Idle" }
                PersonalInformationState.Loading -> {
                    Logger2.logInfo { "PersonalInformationState.Loading" }
                    showLoading()
                }
                is PersonalInformationState.AccountLoaded -> {
                    Logger2.logInfo { "PersonalInformationState.AccountLoaded" }
                    account = newState.account
                    // Both actions go out before the fields are bound. The country text is filled
                    // later by the CountryLoaded state that RetrieveCountry leads to.
                    piStateMachine.handleAction(AccountAction.RetrieveCountry(countryCode = newState.account.country))
                    piStateMachine.handleAction(AccountAction.UpdateUserAsAMinor(isUserAMinor = newState.account.isUserAMinor))
                    // Binding fires the text watchers set up in setUpViews, which clears any error
                    // still showing on those fields.
                    bindAccount(newState.account)
                }
                is PersonalInformationState.CountryLoaded -> {
                    Logger2.logInfo { "PersonalInformationState.CountryLoaded" }
                    country = newState.country
                    // Replaces the locale country code shown by setUpViews with the full country
                    // name.
                    setCountryText(newState.country.countryFullName)
                }
                is PersonalInformationState.ComponentsUpdated -> {
                    Logger2.logInfo { "PersonalInformationState.ComponentsUpdated, components=${newState.components}" }
                    components = newState.components
                    // New address rows replace the old ones. Values typed into the previous rows
                    // are not carried over.
                    componentAdapter.setComponents(newState.components)
                    // Hiding the wheel here, and in Cleared and InvalidState, ends the Loading
                    // state. Idle and MessageState leave the wheel as it is.
                    hideLoading()
                }
                is PersonalInformationState.Cleared -> {
                    Logger2.logInfo { "PersonalInformationState.Cleared" }
                    hideLoading()
                }
                is PersonalInformationState.InvalidState -> {
                    Logger2.logInfo { "PersonalInformationState.InvalidState" }
                    hideLoading()
                    showErrors(errors = newState.validationErrors)
                }
                is PersonalInformationState.MessageState -> {
                    Logger2.logInfo { "PersonalInformationState.MessageState" }
                    showMessage(message = newState.message)
                }
            }
        }
    }

    /**
     * Uses requireView, so it throws IllegalStateException if a Loading state is handled while the
     * fragment has no view.
     */
    private fun showLoading() {
        Logger2.logDebug()
        requireView().findViewById<MarianaProgressBar>(R.id.loadingWheel).apply { visibility = View.VISIBLE }
    }

    private fun hideLoading() {
        Logger2.logDebug()
        requireView().findViewById<MarianaProgressBar>(R.id.loadingWheel).apply { visibility = View.GONE }
    }

    /**
     * Uses the nullable view, so with no view the message is dropped instead of throwing.
     * LENGTH_LONG, with the max-lines helper applied to the snackbar.
     */
    private fun showMessage(message: String) {
        Logger2.logDebug { "message=$message" }
        view?.findViewById<CoordinatorLayout>(R.id.coordinatorLayout)?.let { theCoordinatorLayout ->
            Snackbar.make(theCoordinatorLayout, message, Snackbar.LENGTH_LONG).showSnackbarWithMaxLines()
        }
    }

    /**
     * Copies every account field into the form and records birthDateMillis and homeLocation, which
     * submit later reads instead of the text. A null account field gives an empty EditText, since
     * setText takes a nullable CharSequence.
     */
    private fun bindAccount(account: Account) {
        Logger2.logDebug()
        val view = requireView()
        account.birthDate?.let { theBirthDate ->
            try {
                // The date is parsed in UTC, so birthDateMillis holds UTC midnight of that day (as
                // the picker gives and the submit formats). If parsing fails, the error is logged and birthDateMillis
                // keeps whatever it held before.
                val pattern = "YYYY-MM-dd"
                // For example, "1990-05-17" parses to the millis of 1990-05-17T00:00Z.
                DateTimeFormat.forPattern(pattern).withZoneUTC().parseDateTime(theBirthDate).also { parsedBirthDate ->
                    birthDateMillis = parsedBirthDate.millis
                }
            } catch (exception: Exception) {
                Logger2.logError(exception) { "unable to parse birth date=${account.getFormattedBirthDate()}" }
            }
        }
        // The consent text is shown only for accounts opted in to SMS. The brand name comes from
        // config preferences and is empty when missing.
        if (account.isOptedInToSMS) {
            // The preferences file name also comes from the helper, so both lookups go through
            // config preferences.
            val prefs = preferenceHelper.openPreferences(preferenceHelper.getPrefsFileName())
            val theBrandName = prefs.getString("BrandName", null) ?: ""
            Logger2.logDebug(message = KeyValueLogMessage("BrandName", theBrandName))
            // The brand name fills the placeholder in the consent string resource.
            val labelText = resources.getString(R.string.by_providing_your_mobile_number, theBrandName)
            val theAgree = view.findViewById<MaterialTextView>(R.id.textAgreeToReceiveText)
            theAgree.text = labelText
            theAgree.visibility = View.VISIBLE
        } else {
            view.findViewById<MaterialTextView>(R.id.textAgreeToReceiveText).visibility = View.GONE
        }
        view.findViewById<TextInputEditText>(R.id.firstNameField).setText(account.firstName)
        view.findViewById<TextInputEditText>(R.id.lastNameField).setText(account.lastName)
        view.findViewById<TextInputEditText>(R.id.emailField).setText(account.email)
        view.findViewById<TextInputEditText>(R.id.phoneNumberField).setText(account.phoneNumber)
        // The text shows the formatted birth date from the account model. birthDateMillis, set
        // above, is what submit uses.
        view.findViewById<TextInputEditText>(R.id.birthDateField).setText(account.getFormattedBirthDate())
        homeLocation = account.homeLocation
        view.findViewById<EditText>(R.id.homeLocationSelector).setText(account.homeLocation?.name)
        view.findViewById<TextInputEditText>(R.id.ecNameField).setText(account.emergencyContactName)
        view.findViewById<TextInputEditText>(R.id.ecRelationshipField).setText(account.emergencyContactRelationship)
        view.findViewById<TextInputEditText>(R.id.ecPhoneField).setText(account.emergencyContactPhone)
        view.findViewById<TextInputEditText>(R.id.ecEmailField).setText(account.emergencyContactEmail)
    }

    /**
     * Allows only dates on or after earliestBirthDateMillis and before the current instant. allOf
     * rejects a date that fails either validator, so future dates and anything before that floor
     * are greyed out.
     */
    private fun buildBirthDateConstraints(): CalendarConstraints {
        Logger2.logDebug()
        val constraintsBuilderRange = CalendarConstraints.Builder()
        val earliestBirthDate = DateValidatorPointForward.from(earliestBirthDateMillis())
        val today = DateValidatorPointBackward.before(System.currentTimeMillis())
        val theDateValidator = CompositeDateValidator.allOf(listOf(earliestBirthDate, today))
        constraintsBuilderRange.setValidator(theDateValidator)
        return constraintsBuilderRange.build()
    }

    private fun showBirthDatePicker() {
        Logger2.logDebug()
        val builder = MaterialDatePicker.Builder.datePicker()
        val title = resources.getString(R.string.birth_date)
        // Without a stored date, the picker opens 18 times yearsToMillis(1) before today's UTC
        // midnight, which is 568,025,136,000 ms earlier.
        val defaultDate = birthDateMillis ?: (MaterialDatePicker.todayInUtcMilliseconds() - yearsToMillis(18L))
        builder.run {
            setTitleText(title)
            setSelection(defaultDate)
            setCalendarConstraints(buildBirthDateConstraints())
            // Opens in keyboard text entry instead of the calendar grid. The user can still switch
            // modes in the dialog.
            setInputMode(MaterialDatePicker.INPUT_MODE_TEXT)
            setTheme(R.style.ThemeMaterialCalendar)
        }
        val datePicker = builder.build()
        val fm = parentFragmentManager
        // The listener is added right after show. MaterialDatePicker keeps listeners on the
        // instance, so a confirm after this point still reaches it.
        datePicker.show(fm, "XPLOR")
        datePicker.addOnPositiveButtonClickListener { selectedDate ->
            Logger2.logInfo { "CLICK: selectedDate=$selectedDate" }
            // The picker returns UTC-midnight millis. Keeping that value in UTC here and on submit
            // means the day does not shift in time zones behind UTC.
            birthDateMillis = selectedDate
            val theDateString = DateTime(selectedDate, DateTimeZone.UTC).toLocalizedShortDate()
            val view = requireView()
            // Setting the text fires the birth date watcher, which clears any error on the birth
            // date layout.
            view.findViewById<TextInputEditText>(R.id.birthDateField).setText(theDateString)
        }
    }

    /**
     * Lower bound for the birth date picker's validator.
     */
    private fun earliestBirthDateMillis(): Long {
        Logger2.logDebug()
        val year = 1899
        val month = 12
        val day = 31
        // toDateTimeAtCurrentTime uses the default time zone and the current time of day, so the
        // result changes with the hour and zone. Only the day matters to the picker.
        return LocalDate(year, month, day).toDateTimeAtCurrentTime().millis
    }

    private fun yearsToMillis(years: Long): Long {
        Logger2.logDebug()
        // Linear scaling with no overflow check. 18 years gives 568,025,136,000 ms, far inside the
        // Long range.
        return years * 31556952000
    }

    /**
     * Only assigns state. All UI work happens in the observer on state, after the lifecycle allows
     * it.
     */
    override fun render(state: PersonalInformationState) {
        this.state = state
    }

    /**
     * Applies each error in the set to the matching view. Name errors go on the EditText itself
     * and most others on their text input layout. Address errors are routed by component fieldName
     * to the RecyclerView row. Subtypes not listed fall through to the empty else branch and show
     * nothing.
     */
    private fun showErrors(errors: Set<FieldError>) {
        errors.forEach { fieldError ->
            Logger2.logDebug()
            val theErrorMessage = fieldError.errorMessage
            val view = requireView()
            when (fieldError) {
                is FieldError.FirstNameError -> {
                    view.findViewById<EditText>(R.id.firstNameField).error = theErrorMessage
                }
                is FieldError.LastNameError -> {
                    view.findViewById<EditText>(R.id.lastNameField).error = theErrorMessage
                }
                is FieldError.EmailError -> {
                    view.findViewById<MarianaTextInputLayout>(R.id.emailForm).error = theErrorMessage
                }
                is FieldError.PhoneNumberError -> {
                    view.findViewById<MarianaTextInputLayout>(R.id.phoneNumberForm).error = theErrorMessage
                }
                is FieldError.BirthDateError -> {
                    view.findViewById<MarianaTextInputLayout>(R.id.birthDateForm).error = theErrorMessage
                }
                is FieldError.HomeLocationError -> {
                    view.findViewById<MarianaTextInputLayout>(R.id.homeLocationForm).error = theErrorMessage
                }
                is FieldError.Address1Error -> {
                    // These fieldName keys must equal the InternationalAddressComponent fieldName
                    // values, or the row lookup finds nothing and the error is dropped.
                    showAddressLineError(fieldName = "address_line_one", errorMessage = theErrorMessage)
                }
                is FieldError.Address2Error -> {
                    showAddressLineError(fieldName = "address_line_two", errorMessage = theErrorMessage)
                }
                is FieldError.Address3Error -> {
                    showAddressLineError(fieldName = "address_line_three", errorMessage = theErrorMessage)
                }
                is FieldError.CityError -> {
                    showAddressLineError(fieldName = "city", errorMessage = theErrorMessage)
                }
                is FieldError.StateError -> {
                    showAddressLineError(fieldName = "state_province", errorMessage = theErrorMessage)
                }
                is FieldError.PostalCodeError -> {
                    showAddressLineError(fieldName = "postal_code", errorMessage = theErrorMessage)
                }
                is FieldError.AddressSortingCodeError -> {
                    showAddressLineError(fieldName = "address_sorting_code", errorMessage = theErrorMessage)
                }
                is FieldError.ECEmailError -> {
                    view.findViewById<MarianaTextInputLayout>(R.id.ecEmailForm).error = theErrorMessage
                }
                else -> { }
            }
        }
    }

    /**
     * Uses the nullable view, so the call does nothing when there is no view. It is called from
     * setUpViews, the country dialog and CountryLoaded.
     */
    private fun setCountryText(text: String) {
        Logger2.logDebug()
        val theCountryName = view?.findViewById<TextInputEditText?>(R.id.countrySelector)
        theCountryName?.setText(text)
    }

    /**
     * Shows the error on the address row for fieldName. If that row is not currently bound in the
     * RecyclerView, findAddressLineView returns null and nothing is shown.
     */
    private fun showAddressLineError(
        fieldName: String,
        errorMessage: String
    ) {
        Logger2.logDebug()
        val view = requireView()
        val theAccountCountryAddressDetails = view.findViewById<RecyclerView>(R.id.componentView)
        val theAddressLine = findAddressLineView(fieldName, theAccountCountryAddressDetails, components)
        theAddressLine?.let {
            it.findViewById<TextInputEditText>(R.id.international_address_line).error = errorMessage
        }
    }

    /**
     * Wires the save button, country, birth date and home location selectors, the error-clearing
     * text watchers and the address RecyclerView. It needs a view, and onViewCreated calls it
     * before the first refresh action.
     */
    private fun setUpViews() {
        Logger2.logDebug()
        val view = requireView()
        view.findViewById<MarianaButton>(R.id.saveInfoButton).setThrottledClickListener {
            Logger2.logInfo { "CLICK: saveInfoButton" }
            // Only the id is kept from the location. No selection sends null.
            val truncatedLocation = homeLocation?.let { theHomeLocation ->
                TruncatedLocation(theHomeLocation.id)
            }
            val view = requireView()
            // Asks the coordinator layout to take focus away from the field being edited before
            // the values are read.
            view.findViewById<CoordinatorLayout>(R.id.coordinatorLayout).requestFocus()
            var birthDayUsingBackendFormat: String? = null
            if (birthDateMillis != null) {
                // Example: 1990-05-17T00:00Z millis is formatted in UTC by the backend formatter,
                // so the day stays 1990-05-17.
                birthDayUsingBackendFormat = DateTime(birthDateMillis, DateTimeZone.UTC).toBackendServerShortFormat()
                Logger2.logInfo { "birthDayUsingBackendFormat=$birthDayUsingBackendFormat" }
            }
            Logger2.logInfo { "piStateMachine.submit(PersonalInformationAction.Submit)" }
            piStateMachine.handleAction(
                AccountAction.Submit(
                    firstName = requireView().findViewById<TextInputEditText>(R.id.firstNameField).toStringOrNull(),
                    lastName = requireView().findViewById<TextInputEditText>(R.id.lastNameField).toStringOrNull(),
                    email = requireView().findViewById<TextInputEditText>(R.id.emailField).toStringOrNull(),
                    phoneNumber = requireView().findViewById<TextInputEditText>(R.id.phoneNumberField).toStringOrNull(),
                    birthDate = birthDayUsingBackendFormat,
                    homeLocation = truncatedLocation,
                    country = country?.countryInitials,
                    address1 = getAddressLineValue(
                        "address_line_one",
                        requireView().findViewById(R.id.componentView),
                        components
                    ),
                    address2 = getAddressLineValue(
                        "address_line_two",
                        requireView().findViewById(R.id.componentView),
                        components
                    ),
                    address3 = getAddressLineValue(
                        "address_line_three",
                        requireView().findViewById(R.id.componentView),
                        components
                    ),
                    city = getAddressLineValue(
                        "city",
                        requireView().findViewById(R.id.componentView),
                        components
                    ),
                    stateProvince = getAddressLineValue(
                        "state_province",
                        requireView().findViewById(R.id.componentView),
                        components
                    ),
                    postalCode = getAddressLineValue(
                        "postal_code",
                        requireView().findViewById(R.id.componentView),
                        components
                    ),
                    addressSortingCode = getAddressLineValue(
                        "address_sorting_code",
                        requireView().findViewById(R.id.componentView),
                        components
                    ),
                    ecName = requireView().findViewById<TextInputEditText>(R.id.ecNameField).toStringOrNull(),
                    ecRelationship = requireView().findViewById<TextInputEditText>(R.id.ecRelationshipField).toStringOrNull(),
                    ecEmail = requireView().findViewById<TextInputEditText>(R.id.ecEmailField).toStringOrNull(),
                    ecPhoneNumber = requireView().findViewById<TextInputEditText>(R.id.ecPhoneField).toStringOrNull()
                )
            )
        }
        // Starts with the default locale's two-letter country code, for example "US".
        // CountryLoaded later replaces it with the full name.
        val theCurrentCountry: String = Locale.getDefault().country
        setCountryText(theCurrentCountry)
        view.findViewById<TextInputEditText>(R.id.countrySelector).setThrottledClickListener {
            Logger2.logInfo { "CLICK: countrySelector" }
            val view = requireView()
            view.findViewById<CoordinatorLayout>(R.id.coordinatorLayout).requestFocus()
            // Gets the cached list, which is empty on the first open.
            val countryDialog = CountryDialog(countryList)
            countryDialog.onCountrySelected = { selectedCountry ->
                Logger2.logInfo { "CLICK: selectedCountry=$selectedCountry" }
                countryList = countryDialog.stateMachine.getCountryList()

                Logger2.logInfo { "theCountryList.size=${countryList.size}" }

                country = selectedCountry
                setCountryText(selectedCountry.countryFullName)

                piStateMachine.handleAction(AccountAction.RetrieveCountry(countryCode = selectedCountry.countryInitials))
            }
            countryDialog.show(parentFragmentManager, "CountriesDialogFragment")
        }
        view.findViewById<TextInputEditText>(R.id.birthDateField).setThrottledClickListener {
            Logger2.logInfo { "CLICK: birthDateField" }
            val view = requireView()
            view.findViewById<CoordinatorLayout>(R.id.coordinatorLayout).requestFocus()
            showBirthDatePicker()
        }

        view.findViewById<TextInputEditText>(R.id.homeLocationSelector).setThrottledClickListener {
            Logger2.logInfo { "CLICK: homeLocationSelector" }
            val view = requireView()
            view.findViewById<CoordinatorLayout>(R.id.coordinatorLayout).requestFocus()
            showHomeLocationPicker()
        }
        // Each watcher below turns off the error on its layout after any text change, whether from
        // typing or setText. The field that changed is the trigger, and a different layout may be
        // the one cleared.
        view.findViewById<TextInputEditText>(R.id.emailField).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                Logger2.logInfo { "CHANGED: emailField" }
                val tilOfEmail = requireView().findViewById<MarianaTextInputLayout>(R.id.emailForm)
                // findViewById can return null, so the safe call skips the clear when the layout
                // is not in the view.
                if (tilOfEmail?.isErrorEnabled == true) {
                    tilOfEmail.isErrorEnabled = false
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                // noop
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                // noop
            }
        })

        view.findViewById<TextInputEditText>(R.id.firstNameField).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                Logger2.logInfo { "CHANGED: firstNameField" }
                val tilOfFirstName = requireView().findViewById<MarianaTextInputLayout>(R.id.firstNameForm)
                if (tilOfFirstName?.isErrorEnabled == true) {
                    tilOfFirstName.isErrorEnabled = false
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                // noop
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                // noop
            }
        })
        view.findViewById<TextInputEditText>(R.id.lastNameField).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                Logger2.logInfo { "CHANGED: lastNameField" }
                val tilOfLastName = requireView().findViewById<MarianaTextInputLayout>(R.id.lastNameForm)
                if (tilOfLastName?.isErrorEnabled == true) {
                    tilOfLastName.isErrorEnabled = false
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                // noop
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                // noop
            }
        })
        view.findViewById<TextInputEditText>(R.id.birthDateField).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                Logger2.logInfo { "CHANGED: birthDateField" }
                val tilOfBirthDate = requireView().findViewById<MarianaTextInputLayout>(R.id.birthDateForm)
                if (tilOfBirthDate?.isErrorEnabled == true) {
                    tilOfBirthDate.isErrorEnabled = false
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                // noop
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                // noop
            }
        })
        view.findViewById<TextInputEditText>(R.id.phoneNumberField).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                Logger2.logInfo { "CHANGED: phoneNumberField" }
                val tilOfPhoneNumber = requireView().findViewById<MarianaTextInputLayout>(R.id.phoneNumberForm)
                if (tilOfPhoneNumber?.isErrorEnabled == true) {
                    tilOfPhoneNumber.isErrorEnabled = false
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                // noop
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                // noop
            }
        })
        val ecNameField = view.findViewById<TextInputEditText>(R.id.ecNameField)
        ecNameField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                Logger2.logInfo { "CHANGED: ecNameField" }
                val theTilOfECName = requireView().findViewById<MarianaTextInputLayout>(R.id.ecNameForm)
                // Same clearing rule, written with let on the nullable layout.
                theTilOfECName?.let { tilOfECName ->
                    if (tilOfECName.isErrorEnabled == true) {
                        tilOfECName.isErrorEnabled = false
                    }
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                // noop
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                // noop
            }
        })
        val ecPhoneField = view.findViewById<TextInputEditText>(R.id.ecPhoneField)
        ecPhoneField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                Logger2.logInfo { "CHANGED: ecPhoneField" }
                // The layout id differs from the field id pattern: ecPhoneNumberForm for
                // ecPhoneField.
                val theTilOfECPhone = requireView().findViewById<MarianaTextInputLayout>(R.id.ecPhoneNumberForm)
                theTilOfECPhone?.let { tilOfECPhone ->
                    if (tilOfECPhone.isErrorEnabled == true) {
                        tilOfECPhone.isErrorEnabled = false
                    }
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                // noop
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                // noop
            }
        })
        val ecRelationshipField = view.findViewById<TextInputEditText>(R.id.ecRelationshipField)
        ecRelationshipField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                Logger2.logInfo { "CHANGED: ecRelationshipField" }
                val theTilOfECRelationship = requireView().findViewById<MarianaTextInputLayout>(R.id.ecRelationshipForm)
                theTilOfECRelationship?.let { tilOfECRelationship ->
                    if (tilOfECRelationship.isErrorEnabled == true) {
                        tilOfECRelationship.isErrorEnabled = false
                    }
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                // noop
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                // noop
            }
        })
        val ecEmailField = view.findViewById<TextInputEditText>(R.id.ecEmailField)
        ecEmailField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                Logger2.logInfo { "CHANGED: ecEmailField" }
                val theTilOfECEmail = requireView().findViewById<MarianaTextInputLayout>(R.id.ecEmailForm)
                theTilOfECEmail?.let { tilOfECEmail ->
                    if (tilOfECEmail.isErrorEnabled == true) {
                        tilOfECEmail.isErrorEnabled = false
                    }
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                // noop
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                // noop
            }
        })
        // Attaching the adapter here means ComponentsUpdated only swaps the adapter's components.
        view.findViewById<RecyclerView>(R.id.componentView).apply {
            adapter = componentAdapter
        }
    }

    /**
     * Opens the location dialog. The callback stores the chosen location for submit and shows its
     * name, which fires no watcher because none is on this field.
     */
    private fun showHomeLocationPicker() {
        Logger2.logDebug()
        val dialog = LocationSelectDialogFragment()
        dialog.setLocationCallback { location ->
            homeLocation = location
            requireView().run {
                findViewById<TextInputEditText>(R.id.homeLocationSelector).setText(location.name)
            }
        }
        dialog.show(parentFragmentManager, LocationSelectDialogFragment::class.java.name)
    }

    /**
     * Returns the id of the first InternationalAddressComponent whose fieldName equals the given
     * key, or "" when the list is null, empty or has no match. return@let leaves the lambda at the
     * first match. Example: a component with fieldName "city" and id "x" makes "city" return "x".
     */
    fun findFieldNameId(components: List<Component>?, addressComponentFieldNameId: CharSequence): String {
        Logger2.logDebug { "locate id (the hint) for fieldName matching $addressComponentFieldNameId" }
        return components?.let { theComponents ->
            var theFieldNameId: String? = ""
            if (theComponents.size > 0) {
                theComponents.forEach { theComponent ->
                    if (theComponent is InternationalAddressComponent) {
                        Logger2.logInfo { "compare: addressComponentFieldNameId=$addressComponentFieldNameId, internationionalAddressComponent=$theComponent" }
                        if (addressComponentFieldNameId == theComponent.fieldName) {
                            Logger2.logInfo { "found: fieldName for addressComponentFieldNameId=$addressComponentFieldNameId, return id=${theComponent.id}" }
                            theFieldNameId = theComponent.id
                            return@let theFieldNameId
                        }
                    }
                }
            }
            theFieldNameId
        } ?: ""
    }
    /**
     * Scans adapter positions in order and returns the first bound row whose address layout hint
     * equals the id from findFieldNameId. findViewHolderForAdapterPosition gives null for rows
     * that are not laid out, so only those rows are searched. The sequence is lazy and stops at
     * the first match.
     */
    fun findAddressLineView(
        addressComponentFieldNameId: String,
        addressLineItems: RecyclerView,
        components: List<Component>?
    ): View? {
        Logger2.logDebug { "get RecyclerView item matching id associated with addressComponentFieldName=$addressComponentFieldNameId" }
        val targetId = findFieldNameId(components, addressComponentFieldNameId)
        return (0 until (addressLineItems.adapter?.itemCount ?: 0)).asSequence().mapNotNull { i ->
            addressLineItems.findViewHolderForAdapterPosition(i)?.itemView?.let { theItemView ->
                val theHint = theItemView.findViewById<MarianaTextInputLayout>(R.id.international_address_line_layout).hint
                Logger2.logInfo { "compare: hint=$theHint, targetId=$targetId" }
                if (theHint == targetId) {
                    theItemView
                } else {
                    null
                }
            }
        }.firstOrNull()
    }

    /**
     * Returns the text of the matching address row, or "" when no bound row matches.
     */
    fun getAddressLineValue(
        addressComponentFieldNameId: String,
        addressLineItems: RecyclerView,
        components: List<Component>?
    ): String {
        Logger2.logDebug { "get RecyclerView value matching hint associated with addressComponentFieldName=$addressComponentFieldNameId" }
        var addressLineValue: String? = null
        val view: View? = findAddressLineView(addressComponentFieldNameId, addressLineItems, components)
        view?.let { theItemView ->
            val value = theItemView.findViewById<TextInputEditText?>(R.id.international_address_line)
            // If the row has no address edit text, the safe call yields null and toString turns it
            // into the string "null".
            addressLineValue = value?.text.toString()
            Logger2.logInfo { "found: addressComponentFieldName=$addressComponentFieldNameId, addressLineValue=$addressLineValue" }
            return addressLineValue!!
        }
        return ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger2.logDebug()
        // Inflates without attaching. The fragment manager adds the view to the container.
        return inflater.inflate(R.layout.fragment_personal_information_form, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            Logger2.logInfo { "navigator.navigateBack" }
            // The toolbar's back arrow goes through the navigator instead of the fragment manager.
            navigator.navigateBack()
        }

        setUpViews()
        Logger2.logInfo { "piStateMachine.submit(PersonalInformationAction.Retrieve)" }
        // Runs after setUpViews, so the adapter and listeners exist before any state from the
        // refresh is rendered.
        piStateMachine.handleAction(AccountAction.RefreshAccount)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
