/*
 * Drives a credit card form that either collects a new card or shows an existing one for update or
 * deletion, depending on the ButtonState passed to newInstance. The lazy properties read the
 * arguments back. onViewCreated then binds the input listeners, the submit and delete buttons and
 * the save-card switch. In edit mode it also submits RetrieveCreditCard to the injected
 * stateMachine. User actions are submitted to stateMachine as CreditCardAction values. Each
 * assignment to state is applied to the UI once the fragment is started: it shows or hides the
 * loading wheel, fills the fields, marks field errors, shows a snackbar or finishes through
 * navigator. Card number, expiry and CVC come from the Stripe CardInputWidget, while the name and
 * postal code come from this layout's own fields.
 */
package com.caldano.gritty.ui.buy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.caldano.gritty.components2.ColorValue
import com.caldano.gritty.account2.FieldError
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.repository.models.PaymentGatewayType
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.navigation.ToolbarFragment
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.ui.util.marianaviews.MarianaColor
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.gritty.ui.util.marianaviews.MarianaSwitch
import com.caldano.gritty.ui.util.marianaviews.MarianaTextInputLayout
import com.caldano.gritty.ui.util.setOnClickListenerWithHideKeyboard
import com.caldano.gritty.ui.util.setTextColor
import com.caldano.gritty.ui.util.showSnackbarWithMaxLines
import com.caldano.gritty.ui.util.toStringOrNull
import com.caldano.gritty.util.applyArguments
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import com.caldano.gritty.ui.buy.BuyState4 as CreditCardState
import com.caldano.gritty.ui.buy.PaymentMethodAction as CreditCardAction
import com.stripe.android.view.CardInputWidget
import com.stripe.android.view.ExpiryDateEditText
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.android.parcel.Parcelize

/**
 * This uses the [com.stripe.android.view.CardInputWidget] to display credit card UI.
 * Most card data is entered in the Stripe widget, but the full name and zip fields are custom.
 */
class CreditCardFormFragment : ToolbarFragment(), Injectable, PurchaseAgreementListener {

    /**
     * Logs every construction of the fragment, including recreation by the system.
     */
    init {
        Logger2.logCreate()
    }

    /**
     * Holds the argument keys, the mode and option types stored in the arguments, and the factory
     * that writes them.
     */
    companion object Factory{

        /**
         * The first four keys name the argument bundle entries written by newInstance and read by
         * the lazy properties.
         */
        private const val SHOW_BACK_BUTTON_KEY = "SHOW_BACK_BUTTON_KEY"
        private const val TITLE_KEY = "TITLE_KEY"
        private const val BUTTON_STATE_KEY = "BUTTON_STATE_KEY"
        private const val SAVE_CARD_OPTION_KEY = "SAVE_CARD_OPTION_KEY"
        /**
         * Extra name under which the added card is put into the result Intent when the state
         * becomes SuccessAdded.
         */
        private const val ONE_TIME_CREDIT_CARD_KEY = "CreditCardFormActivity_ONE_TIME_CREDIT_CARD_KEY"

        /**
         * Chooses the screen mode; being sealed and Parcelable lets it live in the arguments
         * bundle and be matched exhaustively in bindSubmitButton.
         */
        sealed class ButtonState : Parcelable {

            init {
                Logger2.logCreate()
            }

            /**
             * creditCardId is used for retrieve, update and delete. When isModifiable is false,
             * the name and postal fields are disabled, the update button is dimmed with no click
             * listener and the delete text turns gray, but delete stays clickable.
             */
            @Parcelize
            data class EditCreditCard(val creditCardId: String,
                                      val isModifiable: Boolean) : ButtonState() {
                init {
                    Logger2.logCreate()
                }
            }

            /**
             * locationId and paymentGatewayType are passed unchanged into the AddCreditCard
             * action; buttonTextState only picks the submit label, ADD by default.
             */
            @Parcelize
            data class AddCreditCard(val locationId : String,
                                     val paymentGatewayType: PaymentGatewayType,
                                     val buttonTextState: ButtonTextState = ButtonTextState.ADD) : ButtonState() {
                init {
                    Logger2.logCreate()
                }
            }

        }

        /**
         * Stores all four values in the arguments so they survive recreation; the lazy getters use
         * !!, so a fragment built without this factory throws on the first access.
         */
        fun newInstance(showBackButton: Boolean, title: String, buttonState: ButtonState, saveCardOption: SaveCardOption):
                CreditCardFormFragment {
            Logger2.logDebug()
            return CreditCardFormFragment().apply {
                applyArguments(
                        SHOW_BACK_BUTTON_KEY to showBackButton,
                        TITLE_KEY to title,
                        BUTTON_STATE_KEY to buttonState,
                        SAVE_CARD_OPTION_KEY to saveCardOption
                )
            }
        }

        /**
         * stringResId is the label set on the submit button in add mode.
         */
        @Parcelize
        enum class ButtonTextState(val stringResId: Int): Parcelable {
            SAVE(R.string.save_card),
            ADD(R.string.add__card)
        }

        /**
         * If a screen shows the save-this-for-later switch and whether or not we offer that to the user
         */
        @Parcelize
        enum class SaveCardOption : Parcelable {
            /**
             * REQUIRED shows the label and the switch disabled, plus an extra required label;
             * FLEXIBLE shows both enabled; HIDDEN sets them GONE.
             */
            REQUIRED,
            FLEXIBLE,
            HIDDEN
        }
    }

    /**
     * Each value is read from the arguments on first access and cached; a missing title, option or
     * button state throws because of !!.
     */
    private val showBackButtonLazy: Boolean by lazy { requireArguments().getBoolean(SHOW_BACK_BUTTON_KEY)}
    private val titleLazy: String by lazy { requireArguments().getString(TITLE_KEY)!!  }
    private val saveCardOptionLazy: SaveCardOption by lazy { requireArguments().getParcelable<SaveCardOption>(SAVE_CARD_OPTION_KEY)!!  }
    private val buttonStateLazy: ButtonState by lazy { requireArguments().getParcelable<ButtonState>(BUTTON_STATE_KEY)!!  }

    /**
     * Must be injected before onViewCreated, which submits RetrieveCreditCard in edit mode.
     */
    @Inject lateinit var stateMachine: CreditCardStateMachine
    @Inject lateinit var navigator: Navigator

    /**
     * Assigned in onViewCreated after the buttons are bound; fillCreditCard reads it, which is
     * reached only from a Retrieved state applied after the fragment is started.
     */
    private lateinit var expiryDateEditText: ExpiryDateEditText


    /**
     * The initial IdleState does not call this observer; later assignments log and queue a
     * coroutine that waits for the STARTED lifecycle, so a state set while stopped is shown on
     * return. Every branch except Idle and Loading hides the loading wheel.
     */
    override var state: CreditCardState by Delegates.observable<CreditCardState>(CreditCardState.IdleState) { _, _, newState ->
        Logger2.logInfo {"currentState=$newState" }
        lifecycleScope.launchWhenStarted {
            when (newState) {
                is CreditCardState.IdleState -> {
                    Logger2.logInfo { "CreditCardState.IdleState" }

                }
                is CreditCardState.LoadingState -> {
                    Logger2.logInfo { "CreditCardState.LoadingState" }
                    showLoadingWheel()
                }
                is CreditCardState.SuccessAdded -> {
                    Logger2.logInfo { "CreditCardState.CardAddedState" }
                    hideLoadingWheel()
                    Logger2.logInfo { "navigator.finishWithResult()" }

                    // When the state carries no card, returnIntent is null and the activity
                    // finishes with RESULT_OK but no data; otherwise the card is the single extra.
                    val returnIntent =  newState.card?.let { Intent().apply {
                        putExtra(ONE_TIME_CREDIT_CARD_KEY, it)
                    }}
                    navigator.finishWithResult(Activity.RESULT_OK, returnIntent)
                }
                is CreditCardState.DoneState -> {
                    // Deletion ends in DoneState and an update ends in SuccessUpdated; both close
                    // the screen without a result.
                    Logger2.logInfo { "CreditCardState.CardDeletedState" }
                    hideLoadingWheel()
                    navigator.finishCurrent()
                }
                is CreditCardState.SuccessUpdated -> {
                    Logger2.logInfo { "CreditCardState.CardUpdatedState" }
                    hideLoadingWheel()
                    navigator.finishCurrent()
                }
                is CreditCardState.Retrieved -> {
                    Logger2.logInfo { "CreditCardState.CardRetrievedState" }
                    hideLoadingWheel()
                    fillCreditCard(newState.creditCard)
                }
                is CreditCardState.Error -> {
                    Logger2.logInfo { "CreditCardState.ErrorState" }
                    hideLoadingWheel()
                    // A general failure is shown in a snackbar, while validation failures in the
                    // next branch are marked on the matching input layouts instead.
                    showSnackbarMessage(newState.message)
                }
                is CreditCardState.Invalid -> {
                    Logger2.logInfo { "CreditCardState.ValidationErrorState" }
                    hideLoadingWheel()
                    showFieldErrorsFor(newState.validationErrors)
                }
            }
        }
    }

    /**
     * Read from the arguments, so the back button choice is fixed for the fragment's lifetime.
     */
    override fun showsBackButton() = showBackButtonLazy

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        Logger2.logDebug()
        return inflater.inflate(R.layout.fragment_credit_card_form, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onViewCreated(view, savedInstanceState)

        // These binders all call requireView, so they can only run from here on;
        // setupInputListeners and bindSubmitButton each request focus for the name field.
        setTitle(titleLazy)
        setupInputListeners()
        bindSubmitButton(buttonStateLazy)
        bindDeleteButton()
        expiryDateEditText = view.findViewById(R.id.expiry_date_edit_text)
        when (val buttonState = buttonStateLazy) {
            is ButtonState.EditCreditCard -> {
                Logger2.logInfo { "ButtonState.EditCreditCard - stateMachine.submit(CreditCardAction.RetrieveCreditCard(${buttonState.creditCardId}))" }
                // The card comes back as a Retrieved state, which fills the fields through
                // fillCreditCard.
                stateMachine.submit(CreditCardAction.RetrieveCreditCard(buttonState.creditCardId))
            }
            else -> {
                // Add mode only: gives the empty Stripe number field a placeholder.
                requireView().findViewById<CardInputWidget>(R.id.cardInputWidget).setCardHint(resources.getString(R.string.card_number))
            }
        }

        when (saveCardOptionLazy) {
            SaveCardOption.REQUIRED -> {
                // REQUIRED keeps the switch visible but disabled so the user cannot turn it off.
                requireView().findViewById<MaterialTextView>(R.id.saveCardLabel).visibility = View.VISIBLE
                requireView().findViewById<MarianaSwitch>(R.id.saveCardSwitch).apply {
                    visibility = View.VISIBLE
                    isEnabled =  false
                }
                requireView().findViewById<MaterialTextView>(R.id.saveCardRequiredLabel).visibility = View.VISIBLE
            }
            SaveCardOption.FLEXIBLE -> {
                requireView().findViewById<MaterialTextView>(R.id.saveCardLabel).visibility = View.VISIBLE
                requireView().findViewById<MarianaSwitch>(R.id.saveCardSwitch).visibility = View.VISIBLE
            }
            SaveCardOption.HIDDEN -> {
                requireView().findViewById<MaterialTextView>(R.id.saveCardLabel).visibility = View.GONE
                requireView().findViewById<MarianaSwitch>(R.id.saveCardSwitch).visibility = View.GONE
            }
        }

        // the window neither resizes nor pans for the soft keyboard
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Shows the retrieved card read-only. The name field is locked regardless of isModifiable,
     * while the postal field stays editable unless setupInputListeners disabled its layout.
     */
    private fun fillCreditCard(creditCard: CreditCard) {
        Logger2.logDebug()
        requireView().findViewById<TextInputEditText>(R.id.fullNameField).apply {
            setText(creditCard.name)
            isEnabled = false
            isFocusable = false
            isClickable = false
            isLongClickable = false
        }

        //disable the card input and show only a placeholder of the last four digits
        //also disable so the whole number can't be seen
        requireView().findViewById<CardInputWidget>(R.id.cardInputWidget).apply {
            isEnabled = false
            // With lastFour present the hint shows it through the placeholder string; a null
            // lastFour uses the fallback string.
            creditCard.lastFour?.let {
                setCardHint(getString(R.string.credit_card_placeholder, it))
            } ?: run {
                setCardHint(getString(R.string.credit_card_placeholder_fallback))
            }
        }

        //keep the expiration up to and including the slash, followed by its last two characters
        expiryDateEditText.hint = creditCard.expiration?.let { expiration ->
            val slashIndex = expiration.indexOf('/')
            // For a value like "ab/cdef", slashIndex is 2, take(3) gives "ab/" and takeLast(2)
            // gives "ef", so the hint is "ab/ef". A missing or leading slash keeps the value as
            // is, and a null expiration clears the hint.
            if (slashIndex > 0) expiration.take(slashIndex + 1) + expiration.takeLast(2) else expiration
        }
        // Setting this text also runs the postal watcher, which only disables an error if one is
        // enabled.
        requireView().findViewById<TextInputEditText>(R.id.postalCodeField).setText(creditCard.postalCode)
    }


    /**
     * Used in add mode; the listener is cleared as well as hiding the view.
     */
    private fun hideDeleteButton() {
        Logger2.logDebug()
        requireView().findViewById<MaterialTextView>(R.id.deleteCreditCardButton).visibility = View.GONE
        requireView().findViewById<MaterialTextView>(R.id.deleteCreditCardButton)
            .setOnClickListener(null) // we want no on-click since this button will be unavailable
    }

    private fun hideLoadingWheel() {
        Logger2.logDebug()
        requireView().findViewById<MarianaProgressBar>(R.id.loadingWheel).visibility = View.GONE
    }

    /**
     * @param fieldErrors invalid fields like postal code and full name that must be re-entered
     */
    private fun showFieldErrorsFor(fieldErrors: Set<FieldError>) {
        Logger2.logDebug()
        // Only name and postal code errors are shown; other FieldError kinds are ignored. An empty
        // set leaves any earlier errors in place, and the text watchers clear an error once its
        // field changes.
        fieldErrors.forEach {
            when(it) {
                is FieldError.FullNameError -> {
                    requireView().findViewById<MarianaTextInputLayout>(R.id.fullNameForm).error = it.errorMessage

                }
                is FieldError.PostalCodeError -> requireView().findViewById<MarianaTextInputLayout>(R.id.postalCodeForm).error = it.errorMessage
                else -> Unit
            }
        }
    }

    private fun bindDeleteButton() {
        Logger2.logDebug()
        // In edit mode the delete action is bound even for a non-modifiable card; only its color
        // changes.
        when (val buttonState = buttonStateLazy) {
            is ButtonState.EditCreditCard -> {
                Logger2.logInfo { "ButtonState.EditCreditCard" }
                bindDeleteAction(buttonState.creditCardId)
                if (!buttonState.isModifiable) {
                    requireView().findViewById<MaterialTextView>(R.id.deleteCreditCardButton).setTextColor(ColorValue.ResColor(R.color.secondary_gray))
                }
            }
            else -> hideDeleteButton()
        }
    }


    private fun setupInputListeners() {
        Logger2.logDebug()
        // Focus starts on the name field; bindSubmitButton requests it again in add mode.
        requireView().findViewById<TextInputEditText>(R.id.fullNameField).requestFocus()

        // clear the name field's error once its text changes
        requireView().findViewById<TextInputEditText>(R.id.fullNameField).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* empty */ }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /* empty */ }
            override fun afterTextChanged(s: Editable?) {
                Logger2.logInfo { "CHANGED: fullNameField" }
                // Disabling the error removes the message set by showFieldErrorsFor as soon as the
                // user edits the field.
                if(requireView().findViewById<MarianaTextInputLayout>(R.id.fullNameForm).isErrorEnabled){
                    requireView().findViewById<MarianaTextInputLayout>(R.id.fullNameForm).isErrorEnabled = false
                }
            }
        })


        // disable the postal field in the Stripe UI, and clear the postal field's error once its text changes
        requireView().findViewById<CardInputWidget>(R.id.cardInputWidget).apply {
            // Postal code is taken from postalCodeField instead, so the Stripe widget must not ask
            // for it too.
            this.postalCodeEnabled = false
        }
        requireView().findViewById<TextInputEditText>(R.id.postalCodeField).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* empty */ }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /* empty */ }
            override fun afterTextChanged(s: Editable?) {
                Logger2.logInfo { "CHANGED: postalCodeField" }
                if(requireView().findViewById<MarianaTextInputLayout>(R.id.postalCodeForm).isErrorEnabled){
                    requireView().findViewById<MarianaTextInputLayout>(R.id.postalCodeForm).isErrorEnabled = false
                }
            }
        })

        (buttonStateLazy as? ButtonState.EditCreditCard)?.let {
            // A non-modifiable card gets disabled, grayed name and postal inputs and a visible
            // explanation message.
            if(!it.isModifiable){
                requireView().findViewById<MarianaTextInputLayout>(R.id.fullNameForm).isEnabled = false
                requireView().findViewById<MarianaTextInputLayout>(R.id.postalCodeForm).isEnabled = false
                requireView().findViewById<TextInputEditText>(R.id.fullNameField).setTextColor(ColorValue.ResColor(R.color.thin_gray))
                requireView().findViewById<TextInputEditText>(R.id.postalCodeField).setTextColor(ColorValue.ResColor(R.color.thin_gray))
                requireView().findViewById<TextView>(R.id.nonEditableCardMessage).visibility = View.VISIBLE
            }
        }
    }

    private fun bindSubmitButton(buttonState: ButtonState) {
        Logger2.logDebug()
        // Binds the submit button's label, style and click action per mode; the when is exhaustive
        // over the two ButtonState subclasses.
        when (buttonState) {
            is ButtonState.AddCreditCard -> {
                Logger2.logInfo { "ButtonState.AddCreditCard" }
                requireView().findViewById<MarianaButton>(R.id.submitCreditCardActionButton).setText(buttonState.buttonTextState.stringResId)
                requireView().findViewById<CardInputWidget>(R.id.cardInputWidget).paymentMethodCard?.toParamMap()
                requireView().findViewById<MarianaButton>(R.id.submitCreditCardActionButton).setOnClickListenerWithHideKeyboard {
                    Logger2.logInfo { "CLICK: submitCreditCardActionButton" }
                    // The widget returns a null card when its input cannot form one; that path
                    // shows the invalid-card snackbar and submits nothing.
                    requireView().findViewById<CardInputWidget>(R.id.cardInputWidget).card?.let { card ->
                        Logger2.logInfo { "stateMachine.submit(CreditCardAction.AddCreditCard)" }
                        // Card fields are turned into strings with templates. oneTime is the
                        // inverse of the save switch, so an unchecked switch yields a one-time
                        // card.
                        stateMachine.submit(CreditCardAction.AddCreditCard(
                                params = requireView().findViewById<CardInputWidget>(R.id.cardInputWidget).paymentMethodCreateParams,
                                type = buttonState.paymentGatewayType,
                                cvc = "${card.cvc}",
                                expMonth = "${card.expMonth}",
                                expYear = "${card.expYear}",
                                nameOnCard = "${requireView().findViewById<TextInputEditText>(R.id.fullNameField).text}",
                                number = "${card.number}",
                                postalCode = "${requireView().findViewById<TextInputEditText>(R.id.postalCodeField).text}",
                                locationId = buttonState.locationId,
                                oneTime = !requireView().findViewById<MarianaSwitch>(R.id.saveCardSwitch).isChecked
                        ))
                    }?: showSnackbarMessage(getString(R.string.invalid_credit_card_message))
                }
                requireView().findViewById<TextInputEditText>(R.id.fullNameField).requestFocus()
            }
            is ButtonState.EditCreditCard -> {
                Logger2.logInfo { "ButtonState.EditCreditCard" }
                // Edit mode always shows the filled accent update button; a non-modifiable card
                // gets it at half opacity with no click listener.
                requireView().findViewById<MarianaButton>(R.id.submitCreditCardActionButton).apply {
                    setText(R.string.update_card)
                    setButtonStyleFilled(MarianaColor.ACCENT)
                    if(buttonState.isModifiable) {
                        alpha = 1f
                        setOnClickListenerWithHideKeyboard {
                            Logger2.logInfo { "CLICK: submitCreditCardActionButton - stateMachine.submit(CreditCardAction.EditCreditCard)" }
                            // Sends the current name and postal code as nullable strings through
                            // toStringOrNull, together with the card id.
                            stateMachine.submit(
                                CreditCardAction.EditCreditCard(
                                    buttonState.creditCardId,
                                    toStringOrNull(requireView().findViewById<TextInputEditText>(R.id.fullNameField)),
                                    toStringOrNull(requireView().findViewById<TextInputEditText>(R.id.postalCodeField))
                                )
                            )
                        }
                    } else {
                        alpha = 0.5f
                        setOnClickListener(null)
                    }
                }

            }
        }
    }

    /**
     * Delegates to the EditText extension so the calls in the edit click handler stay short.
     */
    private fun toStringOrNull(editText: EditText): String? = editText.toStringOrNull()

    /**
     * Makes the delete text visible and submits DeleteCreditCard on click; the resulting DoneState
     * closes the screen.
     */
    private fun bindDeleteAction(creditCardId: String) {
        Logger2.logDebug()
        requireView().findViewById<MaterialTextView>(R.id.deleteCreditCardButton).visibility = View.VISIBLE
        requireView().findViewById<MaterialTextView>(R.id.deleteCreditCardButton).setOnClickListenerWithHideKeyboard {
            Logger2.logInfo { "CLICK: deleteCreditCardButton - stateMachine.submit(CreditCardAction.DeleteCreditCard($creditCardId))" }
            stateMachine.submit(CreditCardAction.DeleteCreditCard(creditCardId))
        }
    }


    private fun showLoadingWheel() {
        Logger2.logDebug()
        requireView().findViewById<MarianaProgressBar>(R.id.loadingWheel).visibility = View.VISIBLE
    }

    /**
     * Shows [message] in a long snackbar.
     */
    private fun showSnackbarMessage(message: String){
        Logger2.logDebug { "message=$message" }
        // Anchors the snackbar to rootLayout with the long duration and lets the max-lines
        // extension show it.
        Snackbar.make(requireView().findViewById<CoordinatorLayout>(R.id.rootLayout), message, Snackbar.LENGTH_LONG).showSnackbarWithMaxLines()
    }
}
