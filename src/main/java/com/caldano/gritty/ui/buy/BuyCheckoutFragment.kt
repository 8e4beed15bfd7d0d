package com.caldano.gritty.ui.buy

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.components.DiscountItemComponent
import com.caldano.gritty.components.LineItemComponent
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.repository.models.Cart
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.navigation.ToolbarFragment
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.gritty.ui.util.showSnackbarWithMaxLines
import com.caldano.gritty.util.applyArguments
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentAdapter
import javax.inject.Inject

/**
 * The cart and checkout screen: the cart's line items (quantity and remove through the line item
 * rows), discounts, totals, the account balance switch, the payment method, other payments, the
 * purchase agreements still to sign and the primary button, all as CheckoutStateMachine reports
 * them (BuyEvent2). A finished purchase ends the buy flow with RESULT_OK.
 */
class BuyCheckoutFragment : ToolbarFragment(), BuyPageStateListener, Injectable {

    @Inject
    lateinit var checkoutStateMachine: CheckoutStateMachine

    @Inject
    lateinit var discountComponentFactory: ComponentFactory

    @Inject
    lateinit var eventAnalytics: EventAnalytics

    @Inject
    lateinit var lineComponentFactory: ComponentFactory

    @Inject
    lateinit var navigator: Navigator

    init {
        Logger2.logCreate()
    }

    /**
     * Products at a location or add-ons of a reservation; read by CheckoutModule to pick the cart.
     */
    val buyFlowType: BuyAction3 by lazy {
        requireArguments().getParcelable<BuyAction3>(BUY_FLOW_TYPE_KEY)!!
    }

    private val showBackButton: Boolean by lazy {
        requireArguments().getBoolean(SHOW_BACK_BUTTON_KEY)
    }

    private val lineItemsAdapter: ComponentAdapter by lazy { ComponentAdapter(lineComponentFactory) }
    private val discountsAdapter: ComponentAdapter by lazy { ComponentAdapter(discountComponentFactory) }

    private var lineItems: List<LineItemComponent> = emptyList()

    override fun showsBackButton(): Boolean = showBackButton

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger2.logDebug()
        return inflater.inflate(R.layout.fragment_checkout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { navigator.goBack() }
        view.findViewById<RecyclerView>(R.id.lineItemsList).adapter = lineItemsAdapter
        view.findViewById<RecyclerView>(R.id.discountsList).adapter = discountsAdapter
        view.findViewById<SwitchCompat>(R.id.accountBalanceSwitch).setOnCheckedChangeListener { _, isChecked ->
            checkoutStateMachine.submitAction(BuyAction2.AccountBalanceAction(isChecked))
        }
        view.findViewById<View>(R.id.paymentMethodRow).setOnClickListener {
            checkoutStateMachine.submitAction(BuyAction2.NavigateToPaymentMethodsAction(buyFlowType.locationId))
        }
        view.findViewById<View>(R.id.otherPaymentsRow).setOnClickListener {
            checkoutStateMachine.submitAction(BuyAction2.AddOtherPaymentAction(buyFlowType))
        }
        view.findViewById<View>(R.id.agreementsRow).setOnClickListener {
            checkoutStateMachine.submitAction(BuyAction2.SignAgreementsAction(lineItems))
        }
        view.findViewById<MarianaButton>(R.id.primaryButton).setOnClickListener {
            checkoutStateMachine.submitAction(
                BuyAction2.PrimaryAction(
                    buyFlowType.locationId,
                    view.findViewById<SwitchCompat>(R.id.accountBalanceSwitch).isChecked
                )
            )
        }
    }

    override fun onStart() {
        Logger2.logDebug()
        super.onStart()
        // Reloads the cart and account each time the screen shows, e.g. back from the card form or
        // the agreements.
        checkoutStateMachine.submitAction(BuyAction2.InitAction(buyFlowType.locationId))
    }

    override fun onStateChanged(state: BuyEvent2) {
        Logger2.logDebug { "state=$state" }
        lifecycleScope.launchWhenStarted { render(state) }
    }

    private fun render(state: BuyEvent2) {
        val view = view ?: return
        when (state) {
            is BuyEvent2.Idle -> Unit
            // Loading the cart, and processing the purchase.
            is BuyEvent2.Cancelled,
            is BuyEvent2.Dismissed -> showLoading(true)
            is BuyEvent2.Processing -> showLoading(false)
            is BuyEvent2.Completed -> {
                showLoading(false)
                navigator.finishWithResult(Activity.RESULT_OK)
            }
            is BuyEvent2.PurchaseFailure -> {
                showLoading(false)
                showMessage(state.message)
            }
            is BuyEvent2.Error -> {
                showLoading(false)
                showMessage(state.message)
            }
            is BuyEvent2.CartUpdated -> renderCart(view, state.cart)
            is BuyEvent2.LineItemsUpdated -> {
                lineItems = state.lineItems
                lineItemsAdapter.setComponents(state.lineItems)
                // The last line removed leaves nothing to buy.
                if (state.lineItems.isEmpty()) navigator.goBack()
            }
            is BuyEvent2.PrimaryActionState -> {
                view.findViewById<MarianaButton>(R.id.primaryButton).text = state.title
                view.findViewById<TextView>(R.id.primaryCaption).apply {
                    text = state.caption
                    visibility = if (state.caption == null) View.GONE else View.VISIBLE
                }
            }
            is BuyEvent2.PaymentMethodUpdated -> {
                view.findViewById<TextView>(R.id.paymentMethodRow).text = state.paymentName
            }
            is BuyEvent2.AccountBalanceUpdated -> {
                view.findViewById<SwitchCompat>(R.id.accountBalanceSwitch).apply {
                    text = getString(R.string.account_balance) + " " + state.accountBalanceTotal
                    visibility = if (state.accountBalanceAmount > 0.0) View.VISIBLE else View.GONE
                }
                view.findViewById<TextView>(R.id.paymentTotalText).text =
                    getString(R.string.payment_total_template, state.accountBalanceTotal, state.paymentTotal)
            }
            is BuyEvent2.OtherPaymentUpdated -> {
                showMessage(state.message)
                // A redeemed gift card changes the balance, a discount the cart: reload both.
                checkoutStateMachine.submitAction(BuyAction2.InitAction(buyFlowType.locationId))
            }
        }
    }

    private fun renderCart(view: View, cart: Cart) {
        discountsAdapter.setComponents(cart.discounts.map { DiscountItemComponent(it, id = "discount_" + it.name + it.code) })
        view.findViewById<TextView>(R.id.subtotalText).text =
            getString(R.string.subtotal_template, (if (cart.shouldDisplayPriceIncludeTax) cart.subtotalInclTax else cart.subtotal) ?: "")
        view.findViewById<TextView>(R.id.taxText).apply {
            text = getString(R.string.tax_template, cart.totalTax ?: "")
            visibility = if (cart.shouldDisplayPriceIncludeTax || cart.taxes.isEmpty()) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.totalText).text = getString(R.string.total_template, cart.totalAmount)
        view.findViewById<TextView>(R.id.agreementsRow).apply {
            visibility = if (cart.arePurchaseAgreementsRequired && !cart.arePurchaseAgreementsSigned) View.VISIBLE else View.GONE
            text = getString(R.string.sign_agreements_template, cart.signedPurchaseAgreementCount, cart.requiredPurchaseAgreementCount)
        }
    }

    private fun showLoading(loading: Boolean) {
        view?.findViewById<MarianaProgressBar>(R.id.checkoutLoadingWheel)?.visibility = if (loading) View.VISIBLE else View.GONE
        view?.findViewById<MarianaButton>(R.id.primaryButton)?.isEnabled = !loading
    }

    private fun showMessage(message: String) {
        view?.findViewById<CoordinatorLayout>(R.id.checkoutLayout)?.let {
            Snackbar.make(it, message, Snackbar.LENGTH_LONG).showSnackbarWithMaxLines()
        }
    }

    companion object {
        private const val SHOW_BACK_BUTTON_KEY = "SHOW_BACK_BUTTON_KEY"
        private const val BUY_FLOW_TYPE_KEY = "BUY_FLOW_TYPE_KEY"

        fun newInstance(showBackButton: Boolean, buyFlowType: BuyAction3): BuyCheckoutFragment {
            return BuyCheckoutFragment().applyArguments(
                SHOW_BACK_BUTTON_KEY to showBackButton,
                BUY_FLOW_TYPE_KEY to buyFlowType
            )
        }
    }
}
