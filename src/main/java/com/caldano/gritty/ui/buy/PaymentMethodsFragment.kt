/*
 * Shows a list of saved payment methods and lets the user add a new card. The fragment is built
 * through Factory.newInstance, which stores the setup values in the arguments bundle and the
 * selection callback as a field. The injected state machine receives an Init event each time the
 * fragment starts. It reports back by assigning the state property, whose observer updates the
 * loading indicator, the snackbar, and the adapter list on the lifecycle scope. When an update
 * marks a payment as selected, its card is passed to the callback.
 */
package com.caldano.gritty.ui.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.repository.models.PaymentGatewayType
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.navigation.ToolbarFragment
import com.caldano.gritty.ui.util.showSnackbarWithMaxLines
import com.caldano.gritty.util.applyArguments
import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.gritty.util.logging.Logger2.logInfo
import com.caldano.sofit305.R
import javax.inject.Inject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.android.synthetic.main.fragment_payment_methods.*
import lib.components.adapter.ComponentAdapter
import com.caldano.gritty.ui.buy.BuyState3 as PaymentMethodState

class PaymentMethodsFragment : ToolbarFragment(), Injectable, BuyFlowListener {

    @Inject
    lateinit var paymentMethodStateMachine: PaymentMethodsStateMachine

    @Inject
    lateinit var componentFactory: ComponentFactory

    @Inject
    lateinit var navigator: Navigator

    private val titleRes: Int = R.string.payment_methods
    override val titleResId: Int get() = titleRes

    private val showsToolbar: Boolean = true
    override fun showsBackButton(): Boolean = showsToolbar

    /**
     * Lazy because componentFactory is only injected after construction, so the adapter must not
     * be built before injection.
     */
    private val adapter: ComponentAdapter by lazy { ComponentAdapter(componentFactory) }
    /**
     * Held only in memory, not in the arguments bundle, so if this is null the PaymentMethodUpdate
     * branch skips reporting the selection.
     */
    private var onPaymentSelect: ((CreditCard) -> Unit)? = null
    private val paymentRequired by lazy {
        // requireArguments throws if the fragment has no arguments, so these lazy reads need
        // newInstance or an equivalent bundle.
        requireArguments().getBoolean(PAYMENT_REQUIRED_KEY)
    }
    private val gatewayType by lazy {
        requireArguments().getParcelable<PaymentGatewayType>(PAYMENT_GATEWAY_TYPE_KEY)!!
    }
    private val selectedPaymentId: String? by lazy {
        // Read with arguments?, so a missing bundle or key gives null, meaning no payment is
        // preselected.
        arguments?.getString(SELECTED_PAYMENT_KEY)
    }
    private val locationId: String by lazy {
        requireArguments().getString(LOCATION_ID_KEY)!!
    }

    init {
        logCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        logDebug()
        return inflater.inflate(R.layout.fragment_payment_methods, container, false)
    }

    override fun onStart() {
        logDebug()
        super.onStart()
        // Sent on every start, not once per creation, so coming back from the card form asks the
        // state machine to load the list again.
        paymentMethodStateMachine.onAction(PaymentEvent.Init(selectedPaymentId, locationId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logDebug()
        super.onViewCreated(view, savedInstanceState)
        paymentList.adapter = adapter
        add_credit_card.setOnClickListener {
            logInfo {
                "CLICK: addCardButton - navigator.navigateToCreditCardForm"
            }
            navigator.navigateToCreditCardForm(
                isAddingCard = true,
                title = getString(R.string.add_credit_card),
                buttonState =
                CreditCardFormFragment.Factory.ButtonState.AddCreditCard(
                    locationId,
                    gatewayType
                ),
                saveCardOption =
                if (paymentRequired) {
                    CreditCardFormFragment.Factory.SaveCardOption.REQUIRED
                } else {
                    CreditCardFormFragment.Factory.SaveCardOption.FLEXIBLE
                }
            )
        }
    }

    /**
     * Each assignment, including a repeat of the same value, runs afterChange on the observer
     * below.
     */
    override var state: PaymentMethodState by StateChangeObserver(PaymentMethodState.Idle, this)

    private class StateChangeObserver(
        initialValue: PaymentMethodState,
        private val fragment: PaymentMethodsFragment
    ) :
        ObservableProperty<PaymentMethodState>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: PaymentMethodState,
            newValue: PaymentMethodState
        ) {
            logInfo {
                "currentState=$newValue"
            }
            // Each assignment starts its own coroutine, which waits until the fragment is at least
            // STARTED, so a state set while stopped is rendered once the fragment starts again.
            fragment.lifecycleScope.launchWhenStarted {
                with(newValue) {
                    when (this) {
                        // Idle only logs and leaves the view untouched.
                        PaymentMethodState.Idle -> logInfo(PaymentMethodInitLabel)
                        is PaymentMethodState.Empty -> {
                            logInfo(PaymentMethodStateLoadingLabel)
                            fragment.showLoading()
                        }
                        is PaymentMethodState.Error -> with(fragment) {
                            logInfo(PaymentMethodErrorLabel)
                            hideLoading()
                            showMessage(message)
                        }
                        is PaymentMethodState.Success -> with(fragment) {
                            logInfo(PaymentMethodStateSuccessLabel)
                            adapter.setComponents(payments)
                            hideLoading()
                        }
                        is PaymentMethodState.PaymentMethodUpdate -> with(fragment) {
                            logInfo(PaymentMethodUpdateLabel)
                            adapter.setComponents(payments)
                            // If several payments are selected, the first in list order is
                            // reported; if none are, the callback is not called. This branch does
                            // not change loading visibility.
                            payments
                                .firstOrNull { it.isSelected }
                                ?.let { selectedPayment ->
                                    onPaymentSelect?.invoke(selectedPayment.creditCard)
                                }
                        }
                    }
                }
            }
        }
    }

    private fun hideLoading() {
        logDebug()
        // The safe call skips the update when the synthetic view lookup returns null, for example
        // after the view is gone.
        loading?.apply {
            visibility = View.GONE
        }
    }

    private fun showLoading() {
        logDebug()
        loading?.apply {
            visibility = View.VISIBLE
        }
    }

    private fun showMessage(message: String) {
        logDebug {
            "message=$message"
        }
        // If the container view is absent, the message is dropped without showing a snackbar.
        snackbar_container?.let {
            Snackbar.make(it, message, Snackbar.LENGTH_LONG).showSnackbarWithMaxLines()
        }
    }

    companion object Factory {
        private const val LOCATION_ID_KEY = "LOCATION_ID_KEY"
        private const val PAYMENT_GATEWAY_TYPE_KEY = "PAYMENT_GATEWAY_TYPE_KEY"
        private const val PAYMENT_REQUIRED_KEY = "PAYMENT_REQUIRED_KEY"
        private const val SELECTED_PAYMENT_KEY = "SELECTED_PAYMENT_KEY"

        fun newInstance(
            selectedPaymentId: String?,
            locationId: String,
            paymentGatewayType: PaymentGatewayType,
            paymentRequired: Boolean,
            onPaymentSelect: (CreditCard) -> Unit
        ): PaymentMethodsFragment {
            logDebug()
            // Packs the four values into the arguments so the lazy properties above can read them
            // back by the same keys.
            return PaymentMethodsFragment().applyArguments(
                SELECTED_PAYMENT_KEY to selectedPaymentId,
                LOCATION_ID_KEY to locationId,
                PAYMENT_GATEWAY_TYPE_KEY to paymentGatewayType,
                PAYMENT_REQUIRED_KEY to paymentRequired
            ).apply {
                // Set after the arguments are applied and kept only on this instance.
                this.onPaymentSelect = onPaymentSelect
            }
        }
    }
}
