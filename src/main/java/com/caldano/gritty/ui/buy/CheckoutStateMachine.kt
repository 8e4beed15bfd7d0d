/*
 * Runs the checkout screen. The InitAction joins three inputs: the apply-balance toggle, the
 * account with its payment cards, and the cart states. Each change is turned into BuyEvent2
 * updates for stateCallBack. The other actions navigate, log taps or start a payment. The flows
 * write the mutable fields cart, selectedCreditCard, accountBalance and customerId, and later
 * actions read them. So InitAction has to be handled first; until a cart has rendered,
 * PrimaryAction only reports a failure.
 */
package com.caldano.gritty.ui.buy

import com.caldano.gritty.ui.util.getMessages
import android.content.res.Resources
import android.os.Bundle
import com.caldano.gritty.account.AccountRepository
import com.caldano.gritty.account.ProductRepository
import com.caldano.gritty.analytics.AnalyticsData
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.SuccessEvent
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.api.combineStates
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.api.models.PaymentsFormErrors
import com.caldano.gritty.api.models.principalMessage
import com.caldano.gritty.components.LineItemComponent
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.AccountBalance
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.repository.models.ProcessingType
import com.caldano.gritty.ui.agreement.AgreementSigningActivity
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.ui.util.getDisplayName
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.formatCurrency
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.util.logging.Logger2.logInfo
import com.caldano.gritty.util.logging.Logger2.logMethod
import com.caldano.sofit305.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform

/**
 * The isAddOnsFlow flag is read in two places only, to choose between the add-ons and the buy tap
 * events for confirm and apply-balance. The cart, the card choice and the payment logic are the
 * same in both flows.
 */
class CheckoutStateMachine(
    lineItemEventRelay: BuyPagePresenter,
    private val accountBalanceEventRelay: ProcessingRelay,
    private val oneTimePaymentEventRelay: OneTimePaymentRelay,
    private val dispatcher: DispatcherProvider,
    private val stateCallBack: BuyPageStateListener,
    val productRepository: ProductRepository,
    private val accountRepository: AccountRepository,
    private val navigator: Navigator,
    private val resources: Resources,
    private val checkoutStateUtility: CheckoutPayments,
    private val coroutineScope: CoroutineScope,
    private val eventAnalytics: EventAnalytics,
    private val isAddOnsFlow: Boolean // whether this state machine is being used in Buy or Add-ons flow
) : MessageSource<CartAction2>, EventSink<CartAction2> {

    /**
     * The card the next purchase will be charged to. It is set by creditCardFlow or by the payment
     * methods picker, and null means no card is available.
     */
    private var selectedCreditCard: CreditCard? = null
    /**
     * The balance whose currency matched the cart's, kept from the last combine pass.
     * PrimaryAction and getPaymentPrompt read it.
     */
    private var accountBalance: AccountBalance? = null
    /**
     * The last cart handed to renderCart, from either the initial load or a quantity update.
     */
    private var cart: Cart? = null
    /**
     * The account id copied in creditCardFlow. It is null until an account model has arrived.
     */
    private var customerId: String? = null

    /**
     * The running combine chain from InitAction. It is cancelled on every re-init so that only one
     * chain pushes states.
     */
    private var checkoutJob: Job? = null
    private var lineItemsJob: Job? = null

    private val lineItemRelay = lineItemEventRelay
    private val lineItemRelaySink = lineItemEventRelay

    init {
        Logger2.logCreate()
    }

    /**
     * Every cart state that carries a model is rendered as a side effect while the state is still
     * passed downstream to the combine.
     */
    private fun cartFlow(): Flow<ApiState<Cart>> {
        logMethod()
        return productRepository.getCart().onEach {
            logInfo { "onEach: cartState=$it" }
            it.model?.let { renderCart(it) }
        }
    }

    private fun creditCardFlow(locationId: String): Flow<ApiState<Account>> {
        logMethod { "locationId=$locationId" }
        return accountRepository.fetchAccount().combine(
            oneTimePaymentEventRelay.getMessages()
        ) { accountState, oneTimePayment ->
            logInfo { "combine/transform: accountState=$accountState, oneTimePayment=$oneTimePayment" }

            // A state without a model, or with a null card list, goes through unchanged.
            // customerId and the selected card are then left as they were.
            val model = accountState.model ?: return@combine accountState
            customerId = model.id
            val creditCards = model.creditCards ?: return@combine accountState

            val filteredCreditCards = creditCards.filter {
                logInfo { "filter: CreditCard=$it" }

                // Only cards usable at the checkout location are offered. For example, a card
                // whose usageLocationIds lack locationId is dropped.
                it.usageLocationIds.contains(locationId)
            }
            val creditCardsList = mutableListOf<CreditCard>().apply {
                // A real one-time card goes at the head of the list, so firstOrNull below picks it
                // over any saved card.
                if (oneTimePayment != OneTimePaymentRelay.noOneTimePaymentCard) add(oneTimePayment)
                addAll(filteredCreditCards)
            }

            // The first card is picked when nothing is selected yet, or when a one-time card just
            // arrived. Once the picker has set a card and the relay holds the sentinel, the user's
            // choice is kept on later account refreshes. With an empty list the prompt falls back
            // to the payment string and the enabled flag is false.
            if (selectedCreditCard == null || oneTimePayment != OneTimePaymentRelay.noOneTimePaymentCard) {
                val selectedCardDisplayName = creditCardsList.firstOrNull()?.getDisplayName() ?: resources.getString(R.string.payment)
                selectedCreditCard = creditCardsList.firstOrNull()

                val checkoutState = BuyEvent2.PaymentMethodUpdated(selectedCardDisplayName, selectedCreditCard != null)
                stateCallBack.onStateChanged(checkoutState)
            }

            // All three state kinds carry the same location-filtered list with the one-time card
            // in front, so downstream code never sees the unfiltered cards.
            when (accountState) {
                is ApiState.Loading -> {
                    logInfo { "ApiState.Loading" }
                    accountState.copy(model = model.copy(creditCards = creditCardsList))
                }
                is ApiState.Success -> {
                    logInfo { "ApiState.Success" }
                    accountState.copy(model = model.copy(creditCards = creditCardsList))
                }
                is ApiState.Error -> {
                    logInfo { "ApiState.Error" }
                    accountState.copy(model = model.copy(creditCards = creditCardsList))
                }
            }
        }.onStart {
            logInfo { "onStart: FlowCollector<ApiState<Account>>=$this" }

            // Show the already selected card as soon as collection starts
            selectedCreditCard?.let {
                stateCallBack.onStateChanged(
                    BuyEvent2.PaymentMethodUpdated(
                        it.getDisplayName(),
                        true
                    )
                )
            }
        }
    }

    /**
     * Only QuantityUpdate actions reach the repository. Each one starts an update flow whose cart
     * states are rendered and emitted into the checkout combine through the merge in InitAction.
     */
    private fun lineItemsFlow(): Flow<ApiState<Cart>> {
        logMethod()
        // An action equal to the one just before it is skipped. For example, two identical
        // QuantityUpdate messages in a row cause one cart update.
        return getMessages().distinctUntilChanged().transform {
            logInfo { "transform: lineItemEvent=$it" }

            when (it) {
                is CartAction2.QuantityUpdate -> {
                    val updates = productRepository.updateCartItem(it.itemId, it.quantity)
                    emitAll(updates.onEach {
                        logInfo { "onEach: cartState=$it" }
                        it.model?.let { renderCart(it) }
                    })
                }
                else -> Unit
            }
        }
    }

    private fun renderCart(cart: Cart) {
        logMethod { "cart=$cart" }
        // The cart is stored before the screen is updated, so PrimaryAction and the other actions
        // see the newest cart.
        this.cart = cart

        stateCallBack.onStateChanged(BuyEvent2.CartUpdated(cart))

        val lineItemComponents = cart.lineItems.filter {
            logInfo { "filter: LineItem=$it" }

            // Lines with quantity zero are hidden. Removing the last item therefore leaves an
            // empty list.
            it.quantity > 0
        }.map {
            logInfo { "map: LineItem=$it" }

            LineItemComponent(it, cart.shouldDisplayPriceIncludeTax)
        }
        // An empty cart closes the checkout screen instead of showing an empty line item list.
        if (lineItemComponents.isEmpty()) {
            eventAnalytics.trackSuccess(SuccessEvent.BUY_CART_CLOSED)
            logInfo { "navigator.navigateBack" }

            navigator.navigateBack()
        } else {
            stateCallBack.onStateChanged(BuyEvent2.LineItemsUpdated(lineItemComponents))
        }
    }

    fun submitAction(action: BuyAction2) {
        logMethod()
        when (action) {
            is BuyAction2.InitAction -> {
                logInfo { "CheckoutAction.Init" }
                // Reset reaches lineItemsFlow, which ignores everything except QuantityUpdate.
                send(CartAction2.Reset)
                checkoutJob?.cancel()

                // Cart states from the first load and from quantity changes share one stream, and
                // the combine uses whichever arrived last.
                val cartStates = merge(cartFlow(), lineItemsFlow())
                val accountStates = creditCardFlow(action.locationId).distinctUntilChanged()
                // combine waits until the toggle, the account and the cart have each emitted once.
                // After that it runs again whenever any of them emits.
                checkoutJob =
                    combine(
                        accountBalanceEventRelay.getMessages().distinctUntilChanged(),
                        accountStates,
                        cartStates
                    ) { applyAccountBalance, accountState, cartState ->
                        logInfo { "combine/transform: applyAccountBalance=$applyAccountBalance, accountState=$accountState, cartState=$cartState" }

                        cartState.model?.let { cart ->
                            accountState.model?.accountBalances?.let { accountBalances ->
                                accountBalances.find {
                                    // The balance is matched by currency. If the account holds a
                                    // balance in another currency than the cart, the fallback
                                    // branch below is used.
                                    it.currency == cart.currency
                                }?.also {
                                    accountBalance = it
                                    val balance = it.amountTotal
                                    val totalPrice = if (!applyAccountBalance) {
                                        cart.totalAmount
                                    } else {
                                        (cart.total - it.amount).coerceAtLeast(0.0).formatCurrency(it.currency)
                                    }
                                    val checkoutState =
                                        BuyEvent2.AccountBalanceUpdated(
                                            it.amount,
                                            balance,
                                            totalPrice
                                        )
                                    stateCallBack.onStateChanged(checkoutState)
                                } ?: run {
                                    val accountZeroBalance = 0.0
                                    val accountBalanceText =
                                        accountZeroBalance.formatCurrency(cart.currency)
                                    val totalPrice = cart.total.formatCurrency(cart.currency)
                                    val checkoutState =
                                        BuyEvent2.AccountBalanceUpdated(
                                            accountZeroBalance,
                                            accountBalanceText,
                                            totalPrice
                                        )
                                    stateCallBack.onStateChanged(checkoutState)
                                }
                            }
                        }

                        // The cart and account states are reduced to one overall state, and that
                        // state picks the screen event this chain emits.
                        when (val combinedState = combineStates(listOf(cartState, accountState))) {
                            is ApiState.Loading -> {
                                logInfo { "ApiState.Loading" }

                                BuyEvent2.Cancelled
                            }
                            is ApiState.Success -> {
                                logInfo { "ApiState.Success" }

                                // On success the button text and its enabled state come from the
                                // toggle, the stored balance, the cart and whether a card is
                                // selected.
                                val (prompt, isEnabled) = checkoutStateUtility.getPaymentPrompt(
                                    applyAccountBalance,
                                    accountBalance,
                                    cart!!,
                                    selectedCreditCard != null
                                )

                                stateCallBack.onStateChanged(
                                    BuyEvent2.PrimaryActionState(
                                        prompt,
                                        isEnabled
                                    )
                                )

                                BuyEvent2.Processing
                            }
                            is ApiState.Error -> {
                                logInfo { "ApiState.Error" }

                                BuyEvent2.Error(combinedState.throwable.localizedMessage)
                            }
                        }
                    }.distinctUntilChanged().onEach {
                        logInfo { "onEach: checkoutState=$it" }

                        stateCallBack.onStateChanged(it)
                    }.flowOn(dispatcher.ioDispatcher()).launchIn(coroutineScope)
            }

            is BuyAction2.PrimaryAction -> {
                logInfo { "CheckoutAction.Primary" }

                // The field is copied into a local so that the null check narrows its type for the
                // rest of this branch.
                val cart = cart
                if (null == cart) {
                    stateCallBack.onStateChanged(
                        BuyEvent2.PurchaseFailure(
                            resources.getString(R.string.unable_to_process_cart)
                        )
                    )
                    return
                }

                val creditCard = selectedCreditCard
                val accountBalance = accountBalance
                // Check whether a payment method still has to be added before the purchase
                if (checkoutStateUtility.requiresPaymentMethod(action.shouldApply, accountBalance, cart, creditCard != null)) {
                    eventAnalytics.userTapped(TapEvent.BUY_ADD_CARD_TAPPED)
                    logInfo { "navigator.navigateToCreditCardForm" }

                    navigator.navigateToCreditCardForm(
                        true,
                        resources.getString(R.string.add_a_new_card),
                        CreditCardFormFragment.Factory.ButtonState.AddCreditCard(
                            action.locationId,
                            cart.paymentGatewayType
                        ),
                        if (cart.requiresPaymentMethod) {
                            // The save-card option is REQUIRED when the cart itself requires a
                            // payment method, and FLEXIBLE otherwise.
                            CreditCardFormFragment.Factory.SaveCardOption.REQUIRED
                        } else {
                            CreditCardFormFragment.Factory.SaveCardOption.FLEXIBLE
                        }
                    )
                    return
                }
                if (isAddOnsFlow) {
                    eventAnalytics.userTapped(TapEvent.ADDONS_CONFIRM_PURCHASE_TAPPED)
                } else {
                    eventAnalytics.userTapped(TapEvent.BUY_CONFIRM_PURCHASE_TAPPED)
                }

                lineItemsJob?.cancel()

                // The balance amount to use depends on whether the user chose to apply the
                // balance. It is then split against the cart total.
                val accountBalanceAmount = checkoutStateUtility.getAccountBalanceAmount(action.shouldApply, accountBalance)
                // The card's share of the split decides whether a Stripe charge is run.
                val price = checkoutStateUtility.splitAmounts(cart.total, accountBalanceAmount).first

                val paymentProcessingType = creditCard?.processingType

                // Stripe is used only when some amount is left for the card and that card is a
                // one-time Stripe card. For example, when the balance covers the whole total the
                // price is 0.0, and completePayment is called even with a Stripe card selected.
                val paymentFlow = if (price > 0.0 && paymentProcessingType is ProcessingType.OneTime.Stripe) {
                    logInfo { "checkoutStateUtility.runStripePayment" }
                    checkoutStateUtility.runStripePayment(cart.id, paymentProcessingType.paymentMethodCreateParams, cart.total, accountBalanceAmount)
                } else {
                    logInfo { "productRepository.buyProducts" }
                    productRepository.completePayment(
                        checkoutStateUtility.createPaymentsForm(
                            creditCard,
                            cart.total,
                            accountBalanceAmount,
                            action.locationId
                        )
                    )
                }
                // The payment collection is launched without keeping its Job, so each confirm tap
                // starts its own collection.
                paymentFlow
                    .onEach {
                        logInfo { "onEach: buyProductState=$it" }

                        when (it) {
                            is ApiState.Loading -> {
                                logInfo { "ApiState.Loading" }
                                // A loading payment state is sent on as Dismissed.
                                stateCallBack.onStateChanged(BuyEvent2.Dismissed)
                            }
                            is ApiState.Success -> {
                                logInfo { "ApiState.Success" }

                                eventAnalytics.trackSuccess(SuccessEvent.BUY_PURCHASE_SUCCESS)
                                stateCallBack.onStateChanged(BuyEvent2.Completed)
                            }
                            is ApiState.Error -> {
                                logInfo { "ApiState.Error" }

                                val throwable = it.throwable
                                // The error message is chosen in this order: the principal message
                                // of payments form errors; for other form errors, the first
                                // non-field error; for any other throwable, its localized message.
                                // The fixed network text is used when the chosen message is null.
                                stateCallBack.onStateChanged(
                                    when (throwable) {
                                        is FormException -> {
                                            val errors = throwable.formErrors
                                            if (errors is PaymentsFormErrors) {
                                                logInfo { "PaymentsFormErrors" }
                                                BuyEvent2.PurchaseFailure(
                                                    errors.principalMessage
                                                )
                                            } else {
                                                logInfo { "ApiState Error else" }
                                                BuyEvent2.PurchaseFailure(errors.non_field_errors?.firstOrNull() ?: "Uh Oh. It looks like a network error occurred.")
                                            }
                                        }

                                        else -> {
                                            BuyEvent2.PurchaseFailure(throwable.localizedMessage ?: "Uh Oh. It looks like a network error occurred.")
                                        }
                                    }
                                )
                            }
                        }
                    }
                    .flowOn(dispatcher.ioDispatcher())
                    .launchIn(coroutineScope)
            }

            is BuyAction2.NavigateToPaymentMethodsAction -> {
                logInfo { "CheckoutAction.NavigateToPaymentMethods" }

                eventAnalytics.userTapped(TapEvent.BUY_PAYMENT_OPTIONS_TAPPED)

                // When no cart or gateway type is known, nothing opens, although the tap has
                // already been logged.
                cart?.paymentGatewayType?.let { paymentGatewayType ->
                    logInfo { "navigator.push(PaymentMethodsFragment)" }
                    navigator.push(
                        PaymentMethodsFragment.newInstance(
                            selectedCreditCard?.id,
                            action.locationId,
                            paymentGatewayType,
                            cart?.requiresPaymentMethod ?: false
                        ) { card ->
                            selectedCreditCard = card
                            // A saved card was picked, so the sentinel replaces any one-time card.
                            // creditCardFlow then drops that card from its list, and because a
                            // card is now selected, its condition leaves this choice in place.
                            oneTimePaymentEventRelay.send(OneTimePaymentRelay.noOneTimePaymentCard)
                            val checkoutState =
                                BuyEvent2.PaymentMethodUpdated(
                                    card.getDisplayName(),
                                    true
                                )
                            stateCallBack.onStateChanged(checkoutState)
                        },
                        "PaymentMethodsFragment_TAG"
                    )
                }
            }

            is BuyAction2.AccountBalanceAction -> {
                logInfo { "CheckoutAction.AccountBalanceAction" }

                val metaData = action.shouldApply.toString()
                var eventTap: TapEvent = TapEvent.BUY_APPLY_ACCOUNT_BALANCE_TAPPED
                if (isAddOnsFlow) {
                    eventTap = TapEvent.ADDONS_APPLY_ACCOUNT_BALANCE_TAPPED
                }
                eventAnalytics.userTapped(
                    eventTap,
                    AnalyticsData("Apply Account Balance", metaData)
                )

                logInfo { "postEvent(${action.shouldApply})" }

                // The toggle value feeds the first input of the InitAction combine, which
                // recomputes the totals and the button prompt.
                accountBalanceEventRelay.send(action.shouldApply)
            }

            is BuyAction2.AddOtherPaymentAction -> {
                logInfo { "CheckoutAction.AddOtherPayment" }

                // The first discount that is not automatic gives the name passed to the other
                // payments screen. If there is none, null is passed.
                val discountName = cart?.discounts?.firstOrNull { !it.isAutomatic }?.name
                logInfo { "navigator.push(OtherPaymentsFragment)" }
                navigator.push(OtherPaymentsFragment.create(action.buyFlowType, discountName) { message, canAddOtherPayment ->
                    stateCallBack.onStateChanged(
                        BuyEvent2.OtherPaymentUpdated(
                            message,
                            canAddOtherPayment
                        )
                    )
                })
            }

            is BuyAction2.SignAgreementsAction -> {
                logInfo { "CheckoutAction.SignAgreements" }

                navigator.launch(AgreementSigningActivity::class.java, bundle = Bundle().apply {
                    // The cartId comes from the last rendered cart, and the customerId from the
                    // last account model seen in creditCardFlow.
                    putString("cartId", cart!!.id)
                    // The member whose pending signatures the agreement screens load.
                    putString("customerId", customerId)
                })
            }
        }
    }

    /**
     * Both messages and send go to the same presenter instance given as lineItemEventRelay, which
     * lineItemsFlow reads through getMessages.
     */
    override val messages get() = lineItemRelay.getMessages()

    override fun send(message: CartAction2) = lineItemRelaySink.send(message)

}
