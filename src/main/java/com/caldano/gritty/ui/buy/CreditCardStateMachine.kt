/*
 * Turns each card action into states on the listener. A new card is first checked for a name and
 * postal code. It then takes one of three paths: handed straight back as a one-time card, set up
 * through StripeManager when the gateway is Stripe, or saved through AccountRepository. Fetching,
 * editing and deleting a saved card also go through the repository. Repository calls are collected
 * by run, which maps Loading, Success and Error to states, and showError turns form errors into
 * field marks or a message. One job is shared by run and the Stripe setup, so starting any request
 * cancels the one still running.
 */
package com.caldano.gritty.ui.buy

import android.content.res.Resources
import com.caldano.gritty.account2.FieldError
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.SuccessEvent
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CreditCardEditForm
import com.caldano.gritty.api.models.CreditCardForm
import com.caldano.gritty.api.models.CreditCardFormErrors
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.payment.SetupResult
import com.caldano.gritty.payment.StripeManager
import com.caldano.gritty.repository.AccountRepository
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.repository.models.PaymentGatewayType
import com.caldano.gritty.repository.models.ProcessingType
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import com.stripe.android.CardUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.caldano.gritty.ui.buy.BuyState4 as CreditCardState
import com.caldano.gritty.ui.buy.PaymentMethodAction as CreditCardAction
import javax.inject.Inject

/**
 * Drives the card form: adds a card (saved through the studio for the legacy gateway, saved through
 * a Stripe setup intent for Stripe, or kept for this purchase only), fetches, edits and deletes a
 * saved card, and shows each step on the listener's state.
 */
class CreditCardStateMachine @Inject constructor(
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    private val listener: PurchaseAgreementListener,
    private val accountRepository: AccountRepository,
    private val resources: Resources,
    private val stripeManager: StripeManager,
    private val eventAnalytics: EventAnalytics
) {
    init {
        Logger2.logCreate()
    }

    /**
     * The one collection in flight, shared by run and the Stripe setup. Replacing it cancels the
     * previous request, so only the latest action's states reach the listener.
     */
    private var job: Job? = null

    /**
     * Entry point for the card screen. Actions of any other kind fall to the else branch and do
     * nothing.
     */
    fun submit(action: CreditCardAction) {
        Logger2.logDebug { "action=$action" }
        when (action) {
            is CreditCardAction.AddCreditCard -> addCreditCard(action)
            is CreditCardAction.RetrieveCreditCard -> run(accountRepository.fetchCreditCard(action.creditCardId)) {
                listener.state = CreditCardState.Retrieved(it)
            }
            is CreditCardAction.EditCreditCard -> {
                eventAnalytics.userTapped(TapEvent.UPDATE_CC_UPDATE_CARD_TAPPED)
                // Only the name and postal code are sent in the edit form, so the number and
                // expiry stay as saved.
                run(accountRepository.updateCreditCard(action.creditCardId, CreditCardEditForm(action.fullName, action.postalCode))) {
                    listener.state = CreditCardState.SuccessUpdated(it)
                }
            }
            is CreditCardAction.DeleteCreditCard -> {
                eventAnalytics.userTapped(TapEvent.UPDATE_CC_DELETE_CARD_TAPPED)
                run(accountRepository.deleteCreditCard(action.creditCardId)) {
                    // The delete result is not used; success just moves to DoneState.
                    listener.state = CreditCardState.DoneState
                }
            }
            else -> Unit
        }
    }

    private fun addCreditCard(action: CreditCardAction.AddCreditCard) {
        // A one-time card is tracked as an add tap, and a card to be saved as a save tap.
        eventAnalytics.userTapped(if (action.isOneTimePaymentMethod) TapEvent.BUY_ADD_CARD_TAPPED else TapEvent.BUY_SAVE_CARD_TAPPED)
        val fieldErrors = mutableSetOf<FieldError>()
        // Both fields are checked before returning, so a form with both blank marks both fields at
        // once.
        if (action.fullName.isBlank()) {
            fieldErrors.add(FieldError.FullNameError(resources.getString(R.string.field_required)))
        }
        if (action.postalCode.isBlank()) {
            fieldErrors.add(FieldError.PostalCodeError(resources.getString(R.string.field_required)))
        }
        if (fieldErrors.isNotEmpty()) {
            listener.state = CreditCardState.Invalid(fieldErrors)
            return
        }
        val stripe = action.paymentGatewayType == PaymentGatewayType.STRIPE
        // The one-time branch is tested first, so a one-time card never reaches the Stripe setup
        // or the repository, whatever the gateway. For a saved card the gateway picks between the
        // other two branches.
        when {
            action.isOneTimePaymentMethod -> {
                // A card for this purchase only goes back to the checkout, which pays with it.
                val processingType = if (stripe) {
                    val params = action.paymentMethodParams
                    // A Stripe card needs its payment method params. Without them the card can't
                    // be used and the form shows the invalid-card message.
                    if (params == null) {
                        listener.state = CreditCardState.Error(resources.getString(R.string.invalid_credit_card_message))
                        return
                    }
                    ProcessingType.OneTime.Stripe(params)
                } else {
                    ProcessingType.OneTime.Legacy(
                        postalCode = action.postalCode,
                        name = action.fullName,
                        number = action.number,
                        cvv = action.ccv,
                        expirationMonth = action.expirationMonth,
                        expirationYear = action.expirationYear
                    )
                }
                // The card is built locally and never saved, so its id is empty and its only usage
                // location is the action's. The number's last four digits and month and year
                // joined by a slash are shown: e.g. month 7 and year 2027 give "7/2027".
                listener.state = CreditCardState.SuccessAdded(
                    CreditCard(
                        id = "",
                        cardType = CardUtils.getPossibleCardBrand(action.number).displayName,
                        name = action.fullName,
                        lastFour = action.number.takeLast(4),
                        postalCode = action.postalCode,
                        expiration = "${action.expirationMonth}/${action.expirationYear}",
                        processingType = processingType,
                        usageLocationIds = listOf(action.locationId),
                        legacyUsagesLabel = ""
                    )
                )
            }
            stripe -> {
                val params = action.paymentMethodParams
                if (params == null) {
                    listener.state = CreditCardState.Error(resources.getString(R.string.invalid_credit_card_message))
                    return
                }
                // The setup results handled below include no loading case, so the spinner is shown
                // here before the setup starts.
                listener.state = CreditCardState.LoadingState
                job?.cancel()
                job = stripeManager.setupCard(params, action.locationId, action.fullName, action.postalCode)
                    .onEach {
                        Logger2.logInfo { "setup result=$it" }
                        // Only a set-up card is tracked as a success. The Error case prefers the
                        // throwable's own message over the generic invalid-card text.
                        listener.state = when (it) {
                            is SetupResult.PendingSetup.Stripe -> {
                                eventAnalytics.trackSuccess(SuccessEvent.PAYMENT_METHODS_ADD_NEW_CARD)
                                CreditCardState.SuccessAdded()
                            }
                            // Back from Stripe with no set-up card: the form stays, with the reason.
                            is SetupResult.PendingSetup.NoSetup -> CreditCardState.Error(resources.getString(R.string.invalid_credit_card_message))
                            is SetupResult.Error -> CreditCardState.Error(it.t.localizedMessage ?: resources.getString(R.string.invalid_credit_card_message))
                        }
                    }
                    .launchIn(coroutineScope)
            }
            else -> {
                // For the legacy gateway the raw card details are saved through the repository.
                // The brand is guessed from the number by Stripe's CardUtils.
                val form = CreditCardForm(
                    ccv = action.ccv,
                    expirationMonth = action.expirationMonth,
                    expirationYear = action.expirationYear,
                    fullName = action.fullName,
                    number = action.number,
                    postalCode = action.postalCode,
                    locationId = action.locationId,
                    cardType = CardUtils.getPossibleCardBrand(action.number).displayName
                )
                // Success tracks the same analytics event as a Stripe setup and shows SuccessAdded
                // without a card.
                run(accountRepository.addCreditCard(form)) {
                    eventAnalytics.trackSuccess(SuccessEvent.PAYMENT_METHODS_ADD_NEW_CARD)
                    listener.state = CreditCardState.SuccessAdded()
                }
            }
        }
    }

    /**
     * Collects one request: Loading shows the spinner, a form error marks the fields, any other
     * error shows its message, and success goes to onSuccess.
     */
    private fun <Model> run(request: kotlinx.coroutines.flow.Flow<ApiState<Model>>, onSuccess: (Model) -> Unit) {
        // Cancels whichever request is running, a Stripe setup included, before the new one is
        // collected.
        job?.cancel()
        job = request
            .flowOn(dispatcher.ioDispatcher())
            .onEach {
                Logger2.logInfo { "onEach: $it" }
                when (it) {
                    is ApiState.Loading -> listener.state = CreditCardState.LoadingState
                    is ApiState.Success -> onSuccess(it.model)
                    is ApiState.Error -> showError(it.throwable)
                }
            }
            .launchIn(coroutineScope)
    }

    private fun showError(throwable: Throwable) {
        // Field marks come only from a FormException carrying CreditCardFormErrors. Any other
        // failure shows its localized message, or an empty one when it has none.
        val formErrors = (throwable as? FormException)?.formErrors as? CreditCardFormErrors
        if (formErrors == null) {
            listener.state = CreditCardState.Error(throwable.localizedMessage ?: "")
            return
        }
        val fieldErrors = mutableSetOf<FieldError>()
        // Only the first message of each field is shown.
        formErrors.fullName.firstOrNull()?.let { fieldErrors.add(FieldError.FullNameError(it)) }
        formErrors.postalCode.firstOrNull()?.let { fieldErrors.add(FieldError.PostalCodeError(it)) }
        if (fieldErrors.isNotEmpty()) {
            listener.state = CreditCardState.Invalid(fieldErrors)
        }
        // Errors of the card itself and of the whole form have no field here: shown as a message.
        val message = (formErrors.non_field_errors + formErrors.number + formErrors.ccv +
            formErrors.expirationMonth + formErrors.expirationYear + formErrors.locationId).firstOrNull()
        // A message is shown when a card or form-wide error exists, or when no field got a mark.
        // So a FormException with every list empty still ends in Error, with the throwable's
        // message. When both cases apply, Invalid is set first and Error right after it.
        if (message != null || fieldErrors.isEmpty()) {
            listener.state = CreditCardState.Error(message ?: throwable.localizedMessage ?: "")
        }
    }
}
