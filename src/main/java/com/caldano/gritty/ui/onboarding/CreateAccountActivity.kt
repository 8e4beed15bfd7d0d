/*
 * Drives the sign-up screen: it reads the form views, passes their values and user actions to the
 * injected CreateAccountPresenter, and renders each AccountState that arrives through onEvent. A
 * studio is picked in LocationSelectDialogFragment, and the chosen Location is kept in
 * selectedLocation. When a SuccessConfigurationState brings the TenantConfig, the activity stores
 * it and hands the location back to the presenter. A later SuccessLocationState then lets
 * bindConfiguration show the marketing switches and legal links. selectedLocation and tenantConfig
 * are the state shared between these handlers and the submit button. The caller gets RESULT_OK
 * with an ephemeral_token extra on success, or RESULT_CANCELED on up navigation.
 */
package com.caldano.gritty.ui.onboarding

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.data.getSecondaryForegroundColor
import com.caldano.gritty.di2.applyStatusBarColor
import com.caldano.gritty.account2.AccountState as CreateAccountState
import com.caldano.gritty.account2.FieldError
import com.caldano.gritty.locationselect.LocationSelectDialogFragment
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.ui.navigation.GrittyBaseActivity
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.gritty.ui.util.marianaviews.MarianaSwitch
import com.caldano.gritty.ui.util.marianaviews.MarianaTextInputLayout
import com.caldano.gritty.ui.util.marianaviews.MarianaTextView
import com.caldano.gritty.ui.util.marianaviews.ColorStyle
import com.caldano.gritty.ui.util.marginLayoutParams
import com.caldano.gritty.ui.util.markupToSpanned
import com.caldano.gritty.ui.util.setMarginLayoutParams
import com.caldano.gritty.ui.util.setThrottledClickListener
import com.caldano.gritty.ui.util.showSnackbarWithMaxLines
import com.caldano.gritty.util.ConfigPreferences
import com.caldano.gritty.util.KeyValueLogMessage
import com.caldano.gritty.util.prefsFileName
import com.caldano.gritty.util.logging.Logger2 as Logger
import com.caldano.sofit305.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import com.caldano.gritty.di.ForActivity

class CreateAccountActivity : GrittyBaseActivity(), HasAndroidInjector, CreateAccountListener {

    /**
     * Logs when the instance is constructed, before injection or onCreate have run.
     */
    init {
        Logger.logDebug()
    }

    /**
     * Used only to open legal URLs; each call passes a lambda that shows the
     * disabled-or-uninstalled-browser message.
     */
    @Inject
    lateinit var navigator: Navigator

    @Inject
    @field:ForActivity
    lateinit var eventLogger: ViewEventLogger

    /**
     * Handed out by androidInjector so Dagger Android can member-inject fragments hosted by this
     * activity.
     */
    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    /**
     * Written by locationCallback and by the SuccessLocationState handler. Read by the
     * SuccessConfigurationState handler, by the SuccessLocationState runnable and by the submit
     * button, which passes it on as is, even when null.
     */
    private var selectedLocation: Location? = null
    /**
     * Set only by a SuccessConfigurationState. Until then bindConfiguration cannot run, and submit
     * sends null for both opt-in disclosure copies.
     */
    private var tenantConfig: TenantConfig? = null

    /** Top margin of textNotificationSettingsLayout before any extra spacing was added. */
    private var baseNotificationTopMargin: Int? = null

    /**
     * Receives every user action and the form submission. The activity implements
     * CreateAccountListener, whose onEvent renders the resulting states.
     */
    @Inject
    lateinit var createAccountViewModel: CreateAccountPresenter

    /**
     * Supplies the preferences file from which onCreate reads BrandName for the SMS consent text.
     */
    @Inject
    lateinit var preferenceHelper: ConfigPreferences

    /**
     * Source of the toolbar background color and the back-arrow tint.
     */
    @Inject
    lateinit var themePersistence: ThemeStore

    /**
     * Only used to record the tap on the preferred-studio selector.
     */
    @Inject
    lateinit var eventAnalytics: EventAnalytics

    private fun setSelectedLocation(location: Location) {
        selectedLocation = location
    }

    /**
     * loadingWheel tracks submission and the legal fetch. It is shown on Submitting and hidden on
     * InValid, LegalReceivedState and Error.
     */
    private fun hideLoadingWheel() {
        Logger.logDebug()
        findViewById<MarianaProgressBar>(R.id.loadingWheel).visibility = View.GONE
    }

    /**
     * This wheel covers studio selection and configuration loading. It is shown on a selector tap,
     * InitializedState, RetryingState and FetchConfiguration. It is hidden when the picker is
     * cancelled or after a SuccessLocationState is handled.
     */
    private fun hideCommunicationLoadingWheel() {
        Logger.logDebug()
        findViewById<MarianaProgressBar>(R.id.communicationSettingsLoadingWheel).visibility = View.GONE
    }

    /**
     * Runs at the start of every onEvent, so only the errors from the newest InValid state stay
     * visible. The location layout is included, even though it has no text watcher of its own.
     */
    private fun clearFieldErrors() {
        Logger.logDebug()
        findViewById<MarianaTextInputLayout>(R.id.passwordLayout).isErrorEnabled = false
        findViewById<MarianaTextInputLayout>(R.id.phoneNumberLayout).isErrorEnabled = false
        findViewById<MarianaTextInputLayout>(R.id.emailLayout).isErrorEnabled = false
        findViewById<MarianaTextInputLayout>(R.id.firstNameLayout).isErrorEnabled = false
        findViewById<MarianaTextInputLayout>(R.id.lastNameLayout).isErrorEnabled = false
        findViewById<MarianaTextInputLayout>(R.id.locationLayout).isErrorEnabled = false
    }

    /**
     * The one-second delay gives views that were just made visible, such as the communication
     * settings block, time to lay out, so fullScroll reaches the real bottom. The ScrollView is
     * looked up again when the runnable fires.
     */
    private fun scrollToBottom() {
        Logger.logDebug()
        findViewById<ScrollView>(R.id.scrollView).postDelayed({
            findViewById<ScrollView>(R.id.scrollView).fullScroll(View.FOCUS_DOWN)
        }, 1000)
    }

    /**
     * Called only from the SuccessLocationState runnable, and only when both config and location
     * are set. The newsletter switch starts checked only when isNewsletterSubscriptionPreChecked
     * is exactly true, so null counts as false. Each branch below sets the visibility of the views
     * it governs, so a later call with a different config replaces the earlier choices.
     */
    private fun bindConfiguration(config: TenantConfig, location: Location) {
        Logger.logDebug { "config=" + config.toString() + ", location=" + location.toString() }

        // Configure newsletter switch
        findViewById<MarianaSwitch>(R.id.switchMarketingConfirm).isChecked = (location.isNewsletterSubscriptionPreChecked == true)

        // Configure SMS subscription if enabled
        if (config.isSmsOptInEnabled) {
            // With SMS opt-in enabled, the consent text, the texting row and its switch all become
            // visible.
            findViewById<MaterialTextView>(R.id.textAgreeToReceiveText).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.smsTextingLayout).visibility = View.VISIBLE
            findViewById<MarianaSwitch>(R.id.switchSmsTextingConfirm).visibility = View.VISIBLE

            // Setup SMS marketing opt-in copy if available
            val smsCopy = config.smsMarketingOptInCopy
            // Null copy and empty copy both hide the subtext. The subtext text is only replaced
            // when non-empty copy is present.
            if (!smsCopy.isNullOrEmpty()) {
                findViewById<MaterialTextView>(R.id.textSmsTextingConfirmSubtext).text = config.smsMarketingOptInCopy
                findViewById<MaterialTextView>(R.id.textSmsTextingConfirmSubtext).visibility = View.VISIBLE
            } else {
                findViewById<MaterialTextView>(R.id.textSmsTextingConfirmSubtext).visibility = View.GONE
            }
        } else {
            // With SMS opt-in disabled, all four SMS views are hidden, including a subtext that an
            // earlier bind may have filled.
            findViewById<LinearLayout>(R.id.smsTextingLayout).visibility = View.GONE
            findViewById<MarianaSwitch>(R.id.switchSmsTextingConfirm).visibility = View.GONE
            findViewById<MaterialTextView>(R.id.textAgreeToReceiveText).visibility = View.GONE
            findViewById<MaterialTextView>(R.id.textSmsTextingConfirmSubtext).visibility = View.GONE
        }

        // Configure email subscription if enabled
        val showEmailSubtext = if (config.isNewsLetterSubscriptionEnabled) {
            // The value of this if-expression records whether the email subtext ended up visible,
            // and the margin step below uses it.
            val emailCopy = config.emailMarketingOptInCopy
            if (!emailCopy.isNullOrEmpty()) {
                findViewById<MaterialTextView>(R.id.textNewsLetterConfirmSubtext).text = config.emailMarketingOptInCopy
                findViewById<MaterialTextView>(R.id.textNewsLetterConfirmSubtext).visibility = View.VISIBLE
                true
            } else {
                findViewById<MaterialTextView>(R.id.textNewsLetterConfirmSubtext).visibility = View.GONE
                false
            }
        } else {
            findViewById<MaterialTextView>(R.id.textNewsLetterConfirmSubtext).visibility = View.GONE
            false
        }

        // Extra spacing is added only when both the email subtext is shown and the SMS block is
        // enabled. For example, isNewsLetterSubscriptionEnabled true with emailMarketingOptInCopy
        // "" gives false, and the margin is left untouched.
        if (showEmailSubtext && config.isSmsOptInEnabled) {
            // if we show the subtext under the email subscription then add some margin under the
            // marketing checkbox
            val textNotificationSettingsLayout = findViewById<LinearLayout>(R.id.textNotificationSettingsLayout)
            val params = textNotificationSettingsLayout.marginLayoutParams
            if (params != null) {
                Logger.logInfo { "adding margin to textNotificationSettingsLayout" }
                // Rounds dp to px. At density 2.75 this gives 44.5 → 44 px; at density 3.0 it
                // gives 48.5 → 48 px. The value is added to the layout's original top margin, so
                // repeated calls of bindConfiguration keep the same spacing.
                val sixteenDp = (16f * resources.displayMetrics.density + 0.5f).toInt()
                val baseTopMargin = baseNotificationTopMargin ?: params.topMargin.also { baseNotificationTopMargin = it }
                params.topMargin = baseTopMargin + sixteenDp
                textNotificationSettingsLayout.setMarginLayoutParams(params)
            }
        }

        // Configure privacy policy and terms based on what's available
        when {
            // Four layouts come from whether californiaPrivacyPolicy and privacyPolicy are empty.
            // The terms string variant (plain, _and or _comma) is picked by how many links follow
            // it. Example: CA policy non-empty and privacy policy empty gives the _and terms text,
            // a hidden privacy link and a visible CA link.
            config.californiaPrivacyPolicy.isEmpty() -> {
                Logger.logInfo { "there is no california residents privacy policy." }
                // Hide california privacy link
                findViewById<MaterialTextView>(R.id.caResidentsPolicyLink).visibility = View.GONE

                when {
                    config.privacyPolicy.isEmpty() -> {
                        Logger.logInfo { "and there is no privacy policy, so only show Terms of Service" }
                        // No privacy policy, just terms
                        findViewById<MaterialTextView>(R.id.termsOfServiceLink).text = resources.getString(R.string.i_agree_to_the_terms_service).markupToSpanned()
                        // Only the terms line remains. Both policy links are hidden.
                        findViewById<MaterialTextView>(R.id.privacyPolicyLink).visibility = View.GONE
                    }
                    else -> {
                        Logger.logInfo { "we show both Terms of Service and Privacy Policy" }
                        // We have terms and regular privacy
                        findViewById<MaterialTextView>(R.id.termsOfServiceLink).text =
                            resources.getString(R.string.i_agree_to_the_terms_service_and).markupToSpanned()
                        findViewById<MaterialTextView>(R.id.privacyPolicyLink).text =
                            resources.getString(R.string.i_agree_to_the_privacy_policy).markupToSpanned()
                        // Visibility is set explicitly here because an earlier bind may have
                        // hidden this link.
                        findViewById<MaterialTextView>(R.id.privacyPolicyLink).visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                Logger.logInfo { "we have the california residents privacy policy." }
                // We have California Privacy Policy
                when {
                    config.privacyPolicy.isEmpty() -> {
                        Logger.logInfo { "but there is no privacy policy link!, so only show Terms of Service and CA Residents Privacy Policy" }

                        // No regular privacy, just terms + CA privacy
                        findViewById<MaterialTextView>(R.id.termsOfServiceLink).text =
                            resources.getString(R.string.i_agree_to_the_terms_service_and).markupToSpanned()
                        // The regular privacy link is hidden, and the terms text joins directly to
                        // the CA residents link.
                        findViewById<MaterialTextView>(R.id.privacyPolicyLink).visibility = View.GONE

                        // Show CA privacy
                        findViewById<MaterialTextView>(R.id.caResidentsPolicyLink).text =
                            resources.getString(R.string.i_agree_to_the_california_residents_policy).markupToSpanned()
                        findViewById<MaterialTextView>(R.id.caResidentsPolicyLink).visibility = View.VISIBLE
                    }
                    else -> {
                        // All three links are shown, with the terms text in its comma variant and
                        // the privacy text in its _and variant.
                        Logger.logInfo { "we have all 3: Terms of Service, Privacy Policy and CA Residents Privacy Policy" }
                        // We have all three
                        findViewById<MaterialTextView>(R.id.termsOfServiceLink).text =
                            resources.getString(R.string.i_agree_to_the_terms_service_comma).markupToSpanned()
                        findViewById<MaterialTextView>(R.id.privacyPolicyLink).text =
                            resources.getString(R.string.i_agree_to_the_privacy_policy_and).markupToSpanned()
                        findViewById<MaterialTextView>(R.id.privacyPolicyLink).visibility = View.VISIBLE

                        // Show CA privacy
                        findViewById<MaterialTextView>(R.id.caResidentsPolicyLink).text =
                            resources.getString(R.string.i_agree_to_the_california_residents_policy).markupToSpanned()
                        findViewById<MaterialTextView>(R.id.caResidentsPolicyLink).visibility = View.VISIBLE
                    }
                }
            }
        }

        // Handle terms of service link configuration
        if (config.termsOfService.isEmpty()) {
            // This runs after the when, so an empty termsOfService overrides whichever terms text
            // was chosen above. The replacement is a plain resource string, not passed through
            // markupToSpanned. Example: empty terms with a non-empty privacy policy shows the
            // no-link terms text beside the privacy link.
            findViewById<MaterialTextView>(R.id.termsOfServiceLink).text =
                resources.getString(R.string.i_agree_to_the_terms_service_no_link)
        }

        // The whole block becomes visible only once a configuration has been bound, and the
        // delayed scroll then brings it into view.
        findViewById<ConstraintLayout>(R.id.communicationSettingsLayout).visibility = View.VISIBLE
        scrollToBottom()
    }

    private fun showLoadingWheel() {
        Logger.logDebug()
        findViewById<MarianaProgressBar>(R.id.loadingWheel).visibility = View.VISIBLE
    }

    private fun showCommunicationLoadingWheel() {
        Logger.logDebug()
        findViewById<MarianaProgressBar>(R.id.communicationSettingsLoadingWheel).visibility = View.VISIBLE
    }

    /**
     * Lint's ShowToast check flags a make call with no show in sight. Here the display happens
     * inside showSnackbarWithMaxLines.
     */
    @SuppressLint("ShowToast")
    private fun showSnackbar(message: String) {
        Logger.logDebug { "message=" + message }
        // Anchored to the CoordinatorLayout with id layout, and shown for LENGTH_LONG.
        val snackbar = Snackbar.make(findViewById<CoordinatorLayout>(R.id.layout), message, Snackbar.LENGTH_LONG)
        snackbar.showSnackbarWithMaxLines()
    }

    /**
     * Every state first goes through clearFieldErrors, so any state other than InValid also
     * removes field errors shown earlier. States with no branch of their own only log and clear
     * errors.
     */
    override fun onEvent(state: CreateAccountState) {
        Logger.logDebug { "state=" + state.toString() }
        clearFieldErrors()
        when (state) {
            is CreateAccountState.InValid -> {
                Logger.logInfo { "CreateAccountState.InValid" }
                hideLoadingWheel()
                // Each FieldError maps to the input layout of its field. If two errors of the same
                // type arrive, the last message wins. WaiverError has no input layout, so it is
                // shown as a snackbar. Other subtypes are ignored.
                state.validationErrors.forEach { error ->
                    when (error) {
                        is FieldError.FirstNameError -> findViewById<MarianaTextInputLayout>(R.id.firstNameLayout).error =
                            error.errorMessage

                        is FieldError.LastNameError -> findViewById<MarianaTextInputLayout>(R.id.lastNameLayout).error =
                            error.errorMessage

                        is FieldError.EmailError -> findViewById<MarianaTextInputLayout>(R.id.emailLayout).error =
                            error.errorMessage

                        is FieldError.PasswordError -> findViewById<MarianaTextInputLayout>(R.id.passwordLayout).error =
                            error.errorMessage

                        is FieldError.PhoneNumberError -> findViewById<MarianaTextInputLayout>(R.id.phoneNumberLayout).error =
                            error.errorMessage

                        is FieldError.LocationError -> findViewById<MarianaTextInputLayout>(R.id.locationLayout).error =
                            error.errorMessage

                        is FieldError.WaiverError -> showSnackbar(error.errorMessage)

                        else -> {}
                    }
                }
            }

            is CreateAccountState.OpenPrivacyPolicyState -> {
                Logger.logInfo { "CreateAccountState.OpenPrivacyPolicy" }
                // An empty URL returns from onEvent at once. Nothing follows the when, so this
                // only skips the navigation.
                if (state.url.isEmpty()) return
                navigator.openUrl(state.url, this) {
                    showSnackbar(getString(R.string.disabled_or_uninstalled_browser_msg))
                }
            }

            is CreateAccountState.OpenCaResidentsPrivacyPolicyState -> {
                Logger.logInfo { "CreateAccountState.OpenCaresidentsPrivacyPolicy" }
                if (state.url.isEmpty()) return
                navigator.openUrl(state.url, this) {
                    showSnackbar(getString(R.string.disabled_or_uninstalled_browser_msg))
                }
            }

            is CreateAccountState.InitializedState -> {
                // Only shows the communication wheel; nothing is requested from the presenter
                // here.
                Logger.logInfo { "CreateAccountState.LoadingLocation" }
                showCommunicationLoadingWheel()
            }

            is CreateAccountState.SuccessLocationState -> {
                Logger.logInfo { "CreateAccountState.SuccessLocation, location=" + state.location }
                // The location is stored before the runnable is posted, so the runnable reads the
                // new value. runOnUiThread runs the block at once on the main thread and posts it
                // otherwise. With no tenantConfig yet, the missing-data snackbar is shown and the
                // wheel is still hidden.
                setSelectedLocation(state.location)
                runOnUiThread {
                    val config = tenantConfig
                    if (config != null && selectedLocation != null) {
                        // The non-null assertion is needed because a mutable property cannot be
                        // smart-cast; the check on the line above guards it.
                        bindConfiguration(config, selectedLocation!!)
                    } else {
                        showSnackbar(resources.getString(R.string.missing_data))
                    }
                    hideCommunicationLoadingWheel()
                }
            }

            is CreateAccountState.LegalReceivedState -> {
                Logger.logInfo { "CreateAccountState.ReceivedLegal" }
                // The form wheel is hidden whatever the legal payload holds. Only a non-null,
                // non-empty termsOfService URL is opened.
                hideLoadingWheel()
                state.legal.termsOfService?.let {
                    if (it.isNotEmpty()) {
                        navigator.openUrl(it, this@CreateAccountActivity) {
                            showSnackbar(getString(R.string.disabled_or_uninstalled_browser_msg))
                        }
                    }
                }
            }

            is CreateAccountState.Error -> {
                Logger.logInfo { "CreateAccountState.Error" }
                hideLoadingWheel()
                // A null message falls back to the default error string.
                val error = state.message ?: getString(R.string.default_error_message)
                showSnackbar(error)
            }

            is CreateAccountState.RetryingState -> {
                Logger.logInfo { "CreateAccountState.LoadingConfiguration" }
                // Shows the wheel and calls the presenter's onNextClicked again from inside the
                // state handler.
                showCommunicationLoadingWheel()
                createAccountViewModel.onNextClicked()
            }

            is CreateAccountState.FetchConfiguration -> {
                Logger.logInfo { "CreateAccountState.FetchConfiguration" }
                showCommunicationLoadingWheel()
            }

            is CreateAccountState.SuccessConfigurationState -> {
                Logger.logInfo { "CreateAccountState.SuccessConfiguration, config=" + state.config }
                // The config is stored before the presenter is given the location, so the
                // SuccessLocationState runnable can find it. With no location selected, the
                // missing-data snackbar is posted instead.
                tenantConfig = state.config
                selectedLocation?.let {
                    createAccountViewModel.onLocationSelected(it)
                } ?: run {
                    runOnUiThread { showSnackbar(resources.getString(R.string.missing_data)) }
                }
            }

            is CreateAccountState.Submitting -> {
                Logger.logInfo { "CreateAccountState.Submitting" }
                showLoadingWheel()
            }

            is CreateAccountState.Success -> {
                Logger.logInfo { "CreateAccountState.Success" }
                // Inside apply, this is the Intent, so the token extra is attached to the
                // RESULT_OK data before finish closes the screen.
                Intent().apply {
                    putExtra("ephemeral_token", state.token)
                    setResult(Activity.RESULT_OK, this)
                    finish()
                }
            }

            else -> {}
        }
    }

    /**
     * Dagger Android asks the host activity for this injector when a fragment attached to it is
     * injected.
     */
    override fun androidInjector(): AndroidInjector<Any> {
        Logger.logDebug()
        return fragmentInjector
    }

    /**
     * Sets up the toolbar, wires every listener and sets the SMS consent text. Listeners look
     * their views up by id each time they run instead of keeping references.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logDebug()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_create_account)
        applyStatusBarColor(ColorStyle.PRIMARY)

        findViewById<MaterialToolbar>(R.id.toolbar).setBackgroundColor(themePersistence.primaryColor)
        findViewById<MarianaTextView>(R.id.toolbarTitle).text = getText(R.string.create_account)
        // mutate gives this drawable its own state, so tinting it does not change other users of
        // the same resource. If the drawable is missing, the toolbar keeps its default icon.
        val toolbarIcon = ContextCompat.getDrawable(this, com.stripe.android.R.drawable.abc_ic_ab_back_material)?.mutate()
        toolbarIcon?.let {
            DrawableCompat.setTint(it, themePersistence.getSecondaryForegroundColor())
            findViewById<MaterialToolbar>(R.id.toolbar).navigationIcon = it
        }

        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))
        // Home-as-up shows the back arrow handled by onSupportNavigateUp. The action bar title is
        // hidden because toolbarTitle already shows the screen name.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Open the studio picker; the chosen location comes back through locationCallback
        findViewById<TextInputEditText>(R.id.locationSelector).setThrottledClickListener {
            // Shows the communication wheel and scrolls before the picker opens. The wheel stays
            // until the cancel callback or a SuccessLocationState hides it.
            Logger.logInfo { "CLICK: locationSelector" }
            showCommunicationLoadingWheel()
            scrollToBottom()
            eventAnalytics.userTapped(TapEvent.SIGN_UP_PREFERRED_STUDIO_TAPPED)
            LocationSelectDialogFragment().also { dialog ->
                dialog.setLocationCallback(locationCallback)
                // Cancelling the picker only hides the wheel. A chosen studio comes back through
                // locationCallback.
                dialog.setCancelCallback { hideCommunicationLoadingWheel() }
                Logger.logInfo { "show(supportFragmentManager" }
                dialog.show(supportFragmentManager, "TAG")
            }
        }

        findViewById<MaterialTextView>(R.id.termsOfServiceLink).setOnClickListener {
            Logger.logInfo { "CLICK: termsOfServiceLink" }
            // The terms link calls onPreviousClicked. In this activity, the terms URL is opened
            // when a LegalReceivedState arrives.
            createAccountViewModel.onPreviousClicked()
        }

        findViewById<MaterialTextView>(R.id.privacyPolicyLink).setOnClickListener {
            Logger.logInfo { "CLICK: privacyPolicyLink" }
            // The link only notifies the presenter. The URL is opened in onEvent when an
            // OpenPrivacyPolicyState arrives.
            createAccountViewModel.onReceivedPrivacy()
        }

        findViewById<MaterialTextView>(R.id.caResidentsPolicyLink).setOnClickListener {
            Logger.logInfo { "CLICK: caResidentsPolicyLink" }
            // The URL is opened in onEvent when an OpenCaResidentsPrivacyPolicyState arrives.
            createAccountViewModel.onCaPolicyClicked()
        }

        findViewById<MarianaButton>(R.id.signupButton).setOnClickListener {
            // The only client-side check is the phone requirement. Everything else, including a
            // missing location or waiver, is left to the presenter.
            Logger.logInfo { "CLICK: signupButton" }
            // A phone number is required when SMS texting is switched on
            val smsOptInSwitch = findViewById<MarianaSwitch>(R.id.switchSmsTextingConfirm)

            // Example: SMS switch on with phone "" reports a PhoneNumberError through
            // onErrorReceived, and nothing is submitted. The phone is not trimmed, so "  " passes
            // this check.
            if (smsOptInSwitch.isChecked) {
                val phoneNumber = findViewById<TextInputEditText>(R.id.phoneNumberField).text.toString()
                if (phoneNumber.isEmpty()) {
                    val errorMessage = resources.getString(R.string.phone_number_required)
                    createAccountViewModel.onErrorReceived(FieldError.PhoneNumberError(errorMessage))
                    return@setOnClickListener
                }
            }

            val firstName = findViewById<TextInputEditText>(R.id.firstNameField).text.toString()
            val lastName = findViewById<TextInputEditText>(R.id.lastNameField).text.toString()
            // Only the email is trimmed. Names, password and phone are sent exactly as typed.
            val email = findViewById<TextInputEditText>(R.id.emailField).text.toString().trim()
            val password = findViewById<TextInputEditText>(R.id.passwordField).text.toString()
            val phoneNumber = findViewById<TextInputEditText>(R.id.phoneNumberField).text.toString()
            val waiverAccepted = findViewById<MarianaSwitch>(R.id.waiverSwitch).isChecked
            val subscribeToNewsletter = findViewById<MarianaSwitch>(R.id.switchMarketingConfirm).isChecked
            val subscribeToSms = smsOptInSwitch.isChecked
            // The location and both opt-in copies may be null here, and they are passed on
            // unchanged.
            val location = selectedLocation
            val emailOptInDisclosure = tenantConfig?.emailMarketingOptInCopy
            val smsOptInDisclosure = tenantConfig?.smsMarketingOptInCopy

            createAccountViewModel.submitAccountForm(
                firstName = firstName,
                lastName = lastName,
                email = email,
                password = password,
                phoneNumber = phoneNumber,
                waiverAccepted = waiverAccepted,
                subscribeToNewsLetter = subscribeToNewsletter,
                subscribeToSmsText = subscribeToSms,
                location = location,
                emailMarketingOptInCopy = emailOptInDisclosure,
                smsMarketingOptInCopy = smsOptInDisclosure
            )
        }

        // Each of the four watchers clears only its own field's error once the text changes.
        // beforeTextChanged and onTextChanged do nothing.
        findViewById<TextInputEditText>(R.id.firstNameField).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                Logger.logInfo { "CHANGED: firstNameField" }
                val firstNameLayout = findViewById<MarianaTextInputLayout>(R.id.firstNameLayout)
                if (firstNameLayout.isErrorEnabled) firstNameLayout.isErrorEnabled = false
            }
        })

        findViewById<TextInputEditText>(R.id.lastNameField).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                Logger.logInfo { "CHANGED: lastNameField" }
                val lastNameLayout = findViewById<MarianaTextInputLayout>(R.id.lastNameLayout)
                if (lastNameLayout.isErrorEnabled) lastNameLayout.isErrorEnabled = false
            }
        })

        findViewById<TextInputEditText>(R.id.emailField).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                Logger.logInfo { "CHANGED: emailField" }
                val emailLayout = findViewById<MarianaTextInputLayout>(R.id.emailLayout)
                if (emailLayout.isErrorEnabled) emailLayout.isErrorEnabled = false
            }
        })

        findViewById<TextInputEditText>(R.id.passwordField).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                Logger.logInfo { "CHANGED: passwordField" }
                val passLayout = findViewById<MarianaTextInputLayout>(R.id.passwordLayout)
                if (passLayout.isErrorEnabled) passLayout.isErrorEnabled = false
            }
        })

        // If no studio has been chosen yet, the IME action opens the picker and returns
        // performClick's result, which is true when a click listener ran and so consumes the
        // action. Otherwise it returns false, leaving the default handling in place.
        findViewById<TextInputEditText>(R.id.phoneNumberField).setOnEditorActionListener { _, actionId, _ ->
            Logger.logInfo { "NEXT open the prefrered studio dropdown. actionId=" + actionId }
            if (findViewById<TextInputEditText>(R.id.locationSelector).text.toString().isEmpty()) {
                findViewById<TextInputEditText>(R.id.locationSelector).performClick()
            } else {
                false
            }
        }

        findViewById<TextInputEditText>(R.id.phoneNumberField).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                Logger.logInfo { "CHANGED: phoneNumberField" }
                val phoneLayout = findViewById<MarianaTextInputLayout>(R.id.phoneNumberLayout)
                if (phoneLayout.isErrorEnabled) phoneLayout.isErrorEnabled = false
            }
        })

        findViewById<MarianaSwitch>(R.id.switchSmsTextingConfirm)
            .setOnCheckedChangeListener { _, isChecked ->
            Logger.logInfo { "CHECK: switchSmsTextingConfirm isChecked=" + isChecked }
            // Turning SMS off clears the phone error on both the edit text and its layout. Turning
            // it on with an empty phone reports the same PhoneNumberError as the submit check,
            // through the presenter.
            if (!isChecked) {
                findViewById<TextInputEditText>(R.id.phoneNumberField).error = null
                findViewById<MarianaTextInputLayout>(R.id.phoneNumberLayout).isErrorEnabled = false
            } else if (findViewById<TextInputEditText>(R.id.phoneNumberField).text.toString().isEmpty()) {
                val errorMessage = resources.getString(R.string.phone_number_required)
                createAccountViewModel.onErrorReceived(
                    FieldError.PhoneNumberError(errorMessage)
                )
            }
        }

        // BrandName is read from the config preferences file and is empty when missing. It is
        // formatted into the SMS consent text.
        val brandName = preferenceHelper.openPreferences(preferenceHelper.prefsFileName).getString("BrandName", null) ?: ""
        Logger.logDebug(message = KeyValueLogMessage("BrandName", brandName))
        // Set once here; bindConfiguration later changes only this view's visibility.
        findViewById<MaterialTextView>(R.id.textAgreeToReceiveText).text =
            resources.getString(R.string.by_providing_your_mobile_number, brandName)

    }

    /**
     * Assigned when the activity is constructed, so it can be passed to each new dialog. A null
     * location changes nothing. Otherwise it stores the location, shows its name in the selector,
     * clears any location error and notifies the presenter with onLocationUpdated.
     */
    private val locationCallback: (Location?) -> Unit = { location ->
        Logger.logDebug()
        if (location != null) {
            setSelectedLocation(location)
            findViewById<TextInputEditText>(R.id.locationSelector).setText(location.name)
            if (findViewById<MarianaTextInputLayout>(R.id.locationLayout).isErrorEnabled) {
                findViewById<MarianaTextInputLayout>(R.id.locationLayout).isErrorEnabled = false
            }
            createAccountViewModel.onLocationUpdated()
        }
    }

    /**
     * The up arrow finishes with RESULT_CANCELED and no data. Returning true marks the navigation
     * as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        Logger.logDebug()
        setResult(Activity.RESULT_CANCELED)
        finish()
        return true
    }
}
