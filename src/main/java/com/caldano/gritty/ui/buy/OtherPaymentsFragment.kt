/*
 * Shows a screen where the user applies a gift card or a discount code, then reports the result
 * back to the caller. Click handlers send DiscountAction values to the injected stateMachine.
 * Results arrive as OtherPaymentsState values assigned to the state property, whose observer
 * renders each one once the fragment is started. The buy flow type and the starting discount code
 * travel in the fragment arguments, while the completion callback lives only in a field. A null
 * buy flow type hides the discount section and makes both discount states change nothing.
 */
package com.caldano.gritty.ui.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.account2.FieldError
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.navigation.ToolbarFragment
import com.caldano.gritty.ui.util.setOnClickListenerWithHideKeyboard
import com.caldano.gritty.ui.util.showSnackbarWithMaxLines
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.util.withArguments
import com.caldano.sofit305.R
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.android.synthetic.main.fragment_other_payments.*
import com.caldano.gritty.ui.buy.BuyState2 as OtherPaymentsState

class OtherPaymentsFragment :
        ToolbarFragment(),
        Injectable,
        BuyStateListener {

    init {
        Logger2.logCreate()
    }

    override val showsBackButton: Boolean = true

    @StringRes
    override val titleResId: Int = R.string.other_payments

    /**
     * Read lazily from the arguments on first use; requireArguments throws if none were set. Null
     * means the screen offers only gift cards.
     */
    val buyFlowType: BuyAction3? by lazy { requireArguments().getParcelable<BuyAction3>("BUY_FLOW_TYPE_KEY") }

    /**
     * Set by create through setCompletionBlock and never saved in the arguments. A fragment built
     * any other way has no callback, and notifyCompletion then skips it.
     */
    private var onCompletionBlock: ((String, Boolean) -> Unit)? = null

    private val discountCode: String? by lazy {
        requireArguments().getString("CURRENT_DISCOUNT_CODE_KEY")
    }

    // State Machine
    // Every new state is rendered on the fragment's lifecycle scope.
    override var state: OtherPaymentsState by Delegates.observable<OtherPaymentsState>(OtherPaymentsState.Loading) { _, _, newValue ->
        val currentState = newValue

        // Delegates.observable calls this on every assignment, even one equal to the current
        // value. Setting Success twice therefore notifies and navigates back twice.
        Logger2.logInfo { "currentState=$currentState" }
        // launchWhenStarted holds the block until the fragment is at least started, so a state set
        // earlier is rendered later.
        lifecycleScope.launchWhenStarted {
            when (currentState) {
                is OtherPaymentsState.Loading -> {
                    Logger2.logInfo { "STATE: Loading" }
                }

                is OtherPaymentsState.Dismissed -> {
                    Logger2.logInfo { "STATE: Dismissed" }
                    // Dismissed is the only state that shows the wheel. Success, Error and Invalid
                    // hide it, and Loading leaves it as it is.
                    showLoading()
                }

                is OtherPaymentsState.Success -> {
                    Logger2.logInfo { "STATE: Success" }
                    hideLoading()
                    // isGiftCardRedemption reaches the callback as its Boolean argument, and
                    // notifyCompletion then navigates back.
                    notifyCompletion(currentState.message, currentState.isGiftCardRedemption)
                }

                is OtherPaymentsState.Error -> {
                    Logger2.logInfo { "STATE: Error" }
                    hideLoading()
                    showSnackbar(currentState.message)
                }

                is OtherPaymentsState.Invalid -> {
                    Logger2.logInfo { "STATE: Invalid" }
                    hideLoading()
                    // Each GiftCardError or DiscountError becomes a snackbar; other field errors
                    // are dropped.
                    handleEvents(currentState.validationErrors)
                }

                is OtherPaymentsState.Discount2.CurrentDiscount -> {
                    Logger2.logInfo { "STATE: CurrentDiscount" }
                    // Without a buy flow type the discount header is already hidden, so both
                    // discount states leave the views untouched.
                    if (buyFlowType != null) {
                        applyDiscountContainer.visibility = View.GONE
                        discountCodeText.text = currentState.name
                        currentDiscountContainer.visibility = View.VISIBLE
                    }
                }

                is OtherPaymentsState.Discount2.NoDiscount -> {
                    Logger2.logInfo { "STATE: NoDiscount" }
                    if (buyFlowType != null) {
                        applyDiscountContainer.visibility = View.VISIBLE
                        currentDiscountContainer.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Being lateinit, it must be injected before onViewCreated submits actions to it, or the
     * access throws.
     */
    @Inject
    lateinit var stateMachine: OtherPaymentsStateMachine

    @Inject
    lateinit var navigator: Navigator

    companion object Factory {
        fun create(buyFlowType: BuyAction3?, discountCode: String?, onCompletionBlock: (String, Boolean) -> Unit): OtherPaymentsFragment {
            Logger2.logDebug()
            // withArguments stores both values, nulls included. buyFlowType is read back with
            // getParcelable, so BuyAction3 must be Parcelable.
            val fragment = OtherPaymentsFragment().withArguments(
                "BUY_FLOW_TYPE_KEY" to buyFlowType,
                "CURRENT_DISCOUNT_CODE_KEY" to discountCode
            )
            fragment.setCompletionBlock(onCompletionBlock)
            return fragment
        }
    }

    fun setCompletionBlock(fn: (String, Boolean) -> Unit) {
        onCompletionBlock = fn
    }

    // Lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger2.logDebug()
        return inflater.inflate(R.layout.fragment_other_payments, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onViewCreated(view, savedInstanceState)
        // The field text is read at click time, so the action carries whatever is typed then,
        // possibly an empty string.
        applyGiftCardButton.setOnClickListenerWithHideKeyboard {
            Logger2.logInfo { "CLICK: applyGiftCardButton" }
            stateMachine.submitAction(
                DiscountAction.ApplyGiftCard(
                    code = giftCardField.text.toString()
                )
            )
        }

        if (buyFlowType != null) {
            applyDiscountButton.setOnClickListenerWithHideKeyboard {
                Logger2.logInfo { "CLICK: applyDiscountButton" }
                stateMachine.submitAction(
                        DiscountAction.ApplyDiscountCode(
                                code = discountCodeFiled.text.toString()
                        )
                )
            }

            removeDiscountCode.setOnClickListenerWithHideKeyboard {
                Logger2.logInfo { "CLICK: removeDiscountCode" }
                stateMachine.submitAction(
                    DiscountAction.ClearDiscount
                )
            }
        } else {
            discountCodeHeader.visibility = View.GONE
        }

        // This is submitted after the listeners are wired, and again every time the view is
        // rebuilt, with the argument code, which may be null.
        stateMachine.submitAction(DiscountAction.InitDiscount(discountCode))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Invokes the callback if one is set, then navigates back whether or not it was.
     */
    private fun notifyCompletion(message: String, applyAccountBalance: Boolean) {
        Logger2.logDebug { "message=$message, applyAccountBalance=$applyAccountBalance" }
        onCompletionBlock?.invoke(message, applyAccountBalance)
        navigator.goBack()
    }

    private fun hideLoading() {
        Logger2.logDebug()
        loadingWheel.visibility = View.GONE
    }

    /**
     * An empty set shows nothing. Several errors produce one Snackbar call each, in set iteration
     * order.
     */
    private fun handleEvents(events: Set<FieldError>) {
        Logger2.logDebug()
        events.forEach {
            when (it) {
                is FieldError.GiftCardError -> {
                    showSnackbar(it.errorMessage)
                }
                is FieldError.DiscountError -> {
                    showSnackbar(it.errorMessage)
                }
                else -> {
                }
            }
        }
    }

    private fun showLoading() {
        Logger2.logDebug()
        loadingWheel.visibility = View.VISIBLE
    }

    /**
     * The snackbar is built on rootLayout with LENGTH_LONG and shown through
     * showSnackbarWithMaxLines.
     */
    private fun showSnackbar(message: String) {
        Logger2.logDebug { "message=$message" }
        Snackbar.make(
            rootLayout, message, Snackbar.LENGTH_LONG
        ).showSnackbarWithMaxLines()
    }
}
