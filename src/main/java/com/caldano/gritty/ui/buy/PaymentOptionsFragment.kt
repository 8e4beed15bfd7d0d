/*
 * Shows a selectable list of payment options and reports a newly chosen option to the caller.
 * onViewCreated binds the adapter and submits an init action with the given options and
 * preselection to the injected state machine. Each assignment to state runs an observer that
 * pushes the components into the adapter. When the selection changes, the observer also logs a tap
 * event and calls onPaymentSelected. lastSelectedPayment is shared between setup and the observer
 * and keeps a repeated selection from firing twice.
 */
package com.caldano.gritty.ui.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.repository.models.PaymentOption
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.navigation.ToolbarFragment
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.android.synthetic.main.fragment_payment_options.*
import kotlinx.coroutines.launch
import lib.components.adapter.ComponentAdapter

/**
 * Arguments are held as constructor properties. showNavigation defaults to true, and a null
 * onPaymentSelected means selections are only logged.
 */
class PaymentOptionsFragment(
        private val title: String,
        private val showNavigation: Boolean = true,
        private val payments: List<PaymentOption>,
        private val selectedPayment: PaymentOption,
        private val onPaymentSelected: ((PaymentOption) -> Unit)? = null
) : ToolbarFragment(), PaymentOptionsStateCallback, Injectable {

    init {
        Logger2.logCreate()
    }

    /**
     * Also decides whether onViewCreated sets a toolbar navigation listener at all.
     */
    override fun showsBackButton(): Boolean = showNavigation

    /**
     * This and the injected fields below are lateinit and throw if read before injection, so
     * injection must happen before onViewCreated runs.
     */
    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var paymentOptionsStateMachine: PaymentOptionsStateMachine

    @Inject
    lateinit var eventAnalytics: EventAnalytics

    @Inject
    lateinit var componentFactory: ComponentFactory

    /**
     * The adapter is lazy, so componentFactory is first read on first use rather than at
     * construction, when it is not yet injected.
     */
    private val adapter: ComponentAdapter by lazy {
        ComponentAdapter(componentFactory)
    }

    /**
     * Starts as selectedPayment and is reset to it in onViewCreated, and the observer compares
     * selections against it by id.
     */
    private var lastSelectedPayment: PaymentOption? = selectedPayment

    /**
     * The callback runs after every assignment, even one equal to the old value. IdleState is the
     * starting value and falls into the no-op branch.
     */
    override var state: PaymentOptionState by Delegates.observable(PaymentOptionState.IdleState as PaymentOptionState) { _, _, currentState ->
        Logger2.logDebug { "currentState=$currentState" }
        when (currentState) {
            is PaymentOptionState.PaymentOptionsUpdateState -> {
                Logger2.logDebug { "PaymentOptionState.PaymentOptionsUpdate" }
                // Work runs in the fragment's lifecycleScope, so it is cancelled once the fragment
                // is destroyed.
                lifecycleScope.launch {
                    adapter.setComponents(currentState.payments)
                    // Only the first selected option, when it differs from the last one reported,
                    // fires the tap event and the callback. With none selected, neither fires, and
                    // a null onPaymentSelected is skipped.
                    currentState.payments.firstOrNull { it.isSelected }?.takeIf { it.paymentOption.id != lastSelectedPayment?.id }?.run {
                        // Set before the callback, so any state change the callback triggers
                        // already compares against the new choice.
                        lastSelectedPayment = paymentOption
                        eventAnalytics.userTapped(TapEvent.RESERVATION_PAYMENT_METHOD_TAPPED)
                        onPaymentSelected?.invoke(paymentOption)
                    }

                }
            }
            else -> Unit
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger2.logMethod()
        // Passes false for attachToRoot, so the container attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_payment_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.logMethod()
        super.onViewCreated(view, savedInstanceState)
        if (showsBackButton()) {
            view.findViewById<Toolbar>(R.id.toolbar).apply {
                setNavigationOnClickListener {
                    Logger2.logDebug { "CLICK: toolbar" }
                    navigator.navigateBack()
                }
            }
        }

        setTitle(title)

        // paymentList comes from the synthetic layout import, so it resolves only once the view
        // has been inflated.
        paymentList.apply {
            adapter = this@PaymentOptionsFragment.adapter
        }

        // Reset on every view creation so that an update that still selects the preselected option
        // fires neither the tap event nor the callback.
        lastSelectedPayment = selectedPayment
        // Runs on each view creation, so a recreated view starts the machine again from the full
        // list and preselection.
        paymentOptionsStateMachine.submitAction(BuyState.Init(payments = payments, selectPayment = selectedPayment))
    }

    override fun onDestroyView() {
        // Only calls the superclass and adds nothing of its own.
        super.onDestroyView()
    }
}
