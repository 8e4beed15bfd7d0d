/*
 * Binds one payment option row in a list: it fills in the name, description and optional error
 * text, shows a check mark on the selected option, and sends a SelectedPayment action through the
 * event sink when the row is tapped. Views are looked up lazily on first use and kept for later
 * rebinds. Every bind resets the alpha, visibility and click listener, so a recycled holder does
 * not keep the state of an earlier option.
 */
package com.caldano.gritty.components

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.caldano.gritty.ui.buy.PaymentAction
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.util.logging.Logger2 as Logger
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

class PaymentSelectViewHolder(
    private val view: View,
    private val paymentSelectSender: EventSink<PaymentAction>
) : ComponentViewHolder<PaymentOptionComponent>(view) {
    /**
     * Each lookup runs on first access during bind, and the found view is reused on every later
     * rebind of this holder.
     */
    private val nameView by lazy { view.findViewById<TextView>(R.id.text_item_payment) }
    private val expirationView by lazy { view.findViewById<TextView>(R.id.text_item_payment_expiration) }
    private val checkIcon by lazy { view.findViewById<ImageView>(R.id.icon_check_mark) }
    private val clickArea by lazy { view.findViewById<FrameLayout>(R.id.payment_select_click_area) }
    private val errorView by lazy { view.findViewById<TextView>(R.id.text_payment_option_error) }



    init {
        Logger.logCreate()
    }

    override fun bind(previous: PaymentOptionComponent?, current: PaymentOptionComponent) {
        Logger.logDebug()
        errorView.setTextColor(Color.RED)
        nameView.text = current.paymentOption.name
        expirationView.text = current.paymentOption.description

        // A row with an error raises the click-area alpha to 0.15. A row without an error drops it
        // back to 0, so a rebind clears any earlier tint.
        if (current.paymentOption.errorMessage != null) {
            errorView.visibility = View.VISIBLE
            errorView.text = current.paymentOption.errorMessage
            clickArea.alpha = 0.15f
        } else  {
            errorView.visibility = View.GONE
            clickArea.alpha = 0.00f
        }

        // The selected row shows the check and takes no taps. INVISIBLE keeps the icon's space on
        // the other rows, so row widths do not shift when the selection moves.
        val checkVisible = if (current.isSelected) {
            clickArea.setOnClickListener(null)
            View.VISIBLE
        } else {
            if (current.paymentOption.errorMessage == null) {
                // Only an unselected row with no error becomes tappable. The lambda captures this
                // bind's option, and a tap sends that option.
                clickArea.setOnClickListener {
                    Logger.logInfo { "CLICK: paymentSelected - postEvent SelectedPaymentState.SelectedPayment(${current.paymentOption})" }
                    paymentSelectSender.send(PaymentAction.SelectedPayment(current.paymentOption))
                }
            } else {
                clickArea.setOnClickListener(null)
            }
            View.INVISIBLE
        }
        checkIcon.visibility = checkVisible
    }
}
