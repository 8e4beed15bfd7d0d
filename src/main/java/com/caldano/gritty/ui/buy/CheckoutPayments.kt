package com.caldano.gritty.ui.buy

import android.content.res.Resources
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CardForm
import com.caldano.gritty.api.models.OneTimePaymentForm
import com.caldano.gritty.api.models.OneTimePaymentMethodForm
import com.caldano.gritty.api.models.PaymentForm as Payment
import com.caldano.gritty.api.models.PaymentsForm
import com.caldano.gritty.api.models.SavedPaymentForm
import com.caldano.gritty.api.models.SavedPaymentMethodForm
import com.caldano.gritty.payment.Outcome
import com.caldano.gritty.payment.StripeManager
import com.caldano.gritty.repository.models.AccountBalance
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.repository.models.PaymentType
import com.caldano.gritty.repository.models.ProcessingType
import com.caldano.gritty.util.CurrencyFormatter
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import com.stripe.android.model.PaymentMethodCreateParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlin.math.max
import kotlin.math.min
import javax.inject.Inject

class CheckoutPayments @Inject constructor(
    private val resources: Resources,
    private val stripeManager: StripeManager
) {
    init {
        Logger2.isGrittyApp()
    }

    /**
     * Build payment form for API submission from selected payment method and balance allocation.
     * Formats numeric values as strings and returns a PaymentsForm instance.
     *
     * @param paymentMethod the selected credit card (if any)
     * @param amount the card amount to charge
     * @param accountBalanceAmount the amount taken from account credit
     * @param locationId the location ID for processing
     * @return configured PaymentsForm with up to two payment entries
     */
    fun createPaymentsForm(
        paymentMethod: CreditCard?,
        amount: Double,
        accountBalanceAmount: Double,
        locationId: String
    ): PaymentsForm {
        Logger2.logDebug { "paymentMethod=$paymentMethod, amount=$amount, accountBalanceAmount=$accountBalanceAmount, locationId=$locationId" }
        val payments: MutableList<Payment> = mutableListOf()
        val savedPaymentMethodId = paymentMethod?.id
        // Card and balance portions always sum to amount. For example, 45.00 with 20.00 of balance
        // gives (25.00, 20.00), and 15.00 with 20.00 gives (0.0, 15.00).
        val (cardAmount, accountBalanceAmountSplit) = splitAmounts(amount, accountBalanceAmount)

        // A card entry is added only when the balance leaves something to pay. When the balance
        // covers the total, paymentMethod is never read.
        if (cardAmount > 0.0) {
            // A null paymentMethod gives a null processingType, so it falls to the saved-card
            // branch below.
            when (val processingType = paymentMethod?.processingType) {
                is ProcessingType.OneTime.Legacy -> {
                    Logger2.logInfo { "ProcessingType.OneTime.Legacy" }
                    val amountString = CurrencyFormatter.formatDecimal(cardAmount)
                    // Legacy one-time cards send their full card details instead of a saved-method
                    // id.
                    val cardForm = CardForm(
                        ccv = processingType.cvv,
                        expirationMonth = processingType.expirationMonth,
                        expirationYear = processingType.expirationYear,
                        number = processingType.number,
                        name = processingType.name,
                        postalCode = processingType.postalCode,
                        usageLocation = locationId
                    )
                    val oneTimePaymentMethodForm = OneTimePaymentMethodForm(cardForm)
                    payments.add(
                        OneTimePaymentForm(
                            paymentMethod = oneTimePaymentMethodForm,
                            amount = amountString
                        )
                    )
                }
                else -> {
                    Logger2.logInfo { "paymentMethod processingType else" }
                    payments.add(
                        SavedPaymentForm(
                            type = PaymentType.BANKCARD,
                            paymentMethod = savedPaymentMethodId?.let { SavedPaymentMethodForm(it) },
                            amount = CurrencyFormatter.formatDecimal(cardAmount)
                        )
                    )
                }
            }
        }

        // This tests the requested balance, not the split. A nonzero balance adds an entry even
        // when the split is 0.0, e.g. amount 0.0 with balance 10.0.
        if (accountBalanceAmount != 0.0) {
            payments.add(
                SavedPaymentForm(
                    type = PaymentType.ACCOUNT_BALANCE,
                    amount = CurrencyFormatter.formatDecimal(accountBalanceAmountSplit)
                )
            )
        }
        // The list can be empty. With a zero card portion and zero balance, neither entry is
        // added.
        return PaymentsForm(payments = payments)
    }

    /**
     * Get usable account balance amount.
     * Returns zero if balance not selected or not available.
     *
     * @param useAccountBalance whether to allocate balance to payment
     * @param accountBalance available account credit balance
     * @return amount to deduct from payment via account credit
     */
    fun getAccountBalanceAmount(useAccountBalance: Boolean, accountBalance: AccountBalance?): Double {
        Logger2.logDebug()
        // A missing balance counts as zero, the same as not using it.
        return if (useAccountBalance && accountBalance != null) accountBalance.amount else 0.0
    }

    /**
     * Determine payment button text and caption based on payment state.
     * Shows add payment method prompt if payment is required, otherwise confirm purchase.
     *
     * @param useAccountBalance whether to use account credit for payment
     * @param accountBalance available account credit balance
     * @param cart shopping cart with total and requirements
     * @param skipPaymentCheck whether to skip payment method requirement
     * @return button text and optional caption string pair
     */
    fun getPaymentPrompt(
        useAccountBalance: Boolean,
        accountBalance: AccountBalance?,
        cart: Cart,
        skipPaymentCheck: Boolean
    ): Pair<String, String?> {
        Logger2.logDebug()
        return if (requiresPaymentMethod(useAccountBalance, accountBalance, cart, skipPaymentCheck)) {
            Pair(
                resources.getString(R.string.add_payment_method),
                resources.getString(R.string.no_payment_method_caption)
            )
        } else {
            Pair(resources.getString(R.string.confirm_purchase), null)
        }
    }

    /**
     * Determine if saved payment method is required for this purchase.
     * True unless the check is skipped, when the cart requires a payment method
     * or the usable balance doesn't cover the total.
     *
     * @param useAccountBalance whether to allocate account balance
     * @param accountBalance available account credit balance
     * @param cart shopping cart with payment requirements
     * @param skipPaymentCheck whether to skip check
     * @return true if user must add payment card
     */
    fun requiresPaymentMethod(
        useAccountBalance: Boolean,
        accountBalance: AccountBalance?,
        cart: Cart,
        skipPaymentCheck: Boolean
    ): Boolean {
        Logger2.logDebug()
        val accountBalanceAmount = getAccountBalanceAmount(useAccountBalance, accountBalance)
        // skipPaymentCheck overrides everything. The comparison is strict, so a total of 20.00
        // against a balance of 20.00 needs no card, but 20.01 does. With useAccountBalance false,
        // any positive total needs a card.
        return !skipPaymentCheck && (cart.requiresPaymentMethod || cart.total > accountBalanceAmount)
    }

    /**
     * Execute payment flow via Stripe integration.
     * Splits total into card amount and account balance, sets up the payment intent,
     * and on success switches to the payment status flow.
     *
     * @param cartId order cart ID to charge
     * @param paymentMethodCreateParams Stripe payment method parameters
     * @param amount total amount to pay
     * @param accountBalanceAmount amount to deduct from account credit
     * @return Flow emitting loading, then success/error states
     */
    fun runStripePayment(
        cartId: String,
        paymentMethodCreateParams: PaymentMethodCreateParams,
        amount: Double,
        accountBalanceAmount: Double
    ): Flow<ApiState<Completion>> {
        Logger2.logDebug { "cartId=$cartId, paymentMethodCreateParams=$paymentMethodCreateParams, amount=$amount, accountBalanceAmount=$accountBalanceAmount" }
        // This uses the same split as createPaymentsForm, so the two amount strings sum to the
        // total.
        val (cardAmount, accountBalanceAmountSplit) = splitAmounts(amount, accountBalanceAmount)
        return stripeManager.setupPaymentIntent(
            cartId = cartId,
            paymentMethodCreateParams = paymentMethodCreateParams,
            creditCardAmount = CurrencyFormatter.formatDecimal(cardAmount),
            accountBalanceAmount = CurrencyFormatter.formatDecimal(accountBalanceAmountSplit)
        )
            .flatMapLatest { paymentIntentState ->
                Logger2.logInfo { "flatMapLatest: paymentIntentState=$paymentIntentState" }
                // This when is the lambda's value, so it must stay exhaustive; a new Outcome
                // subtype needs a branch here. Because of flatMapLatest, a new intent state
                // cancels collection of the previous inner flow.
                when (paymentIntentState) {
                    is Outcome.EmptyOutcome -> {
                        Logger2.logInfo { "PaymentIntentState.Success" }
                        // EmptyOutcome means setup succeeded. The final result comes from the
                        // payment status flow, not from setup.
                        stripeManager.returnPaymentStatus(cartId)
                    }
                    is Outcome.ErrorOutcome -> {
                        Logger2.logInfo { "PaymentIntentState.Error" }
                        // A setup error ends the flow with this single Error after Loading.
                        flowOf(ApiState.Error(Completion, paymentIntentState.error))
                    }
                }
            }.onStart {
                Logger2.logInfo { "onStart: emit(ApiState.Loading(Completion))" }
                // Loading is emitted before setupPaymentIntent is collected, so callers always see
                // it first.
                emit(ApiState.Loading(Completion))
            }
    }

    /**
     * Split amount into credit card charge and account balance allocation.
     * Card amount is max(total - balance, 0), balance is min(total, balance).
     *
     * @param amount total purchase amount
     * @param accountBalanceAmount available account credit
     * @return pair of card charge amount and balance allocation amount
     */
    fun splitAmounts(amount: Double, accountBalanceAmount: Double): Pair<Double, Double> {
        Logger2.logDebug()
        // The two parts always add up to amount. The card part is never negative, and the balance
        // part never exceeds amount.
        return Pair(
            first = max(amount - accountBalanceAmount, 0.0),
            second = min(amount, accountBalanceAmount)
        )
    }
}
