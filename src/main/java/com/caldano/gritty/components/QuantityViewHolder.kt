/*
 * Shows a variant's quantity and lets the user change it. A tap logs an analytics event and opens
 * a quantity dialog through the navigator. The picked value is then sent to the sink as an updated
 * VariantSelection.
 */
package com.caldano.gritty.components

import android.view.View
import android.widget.TextView
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.locationselect.QuantityDialogFragment
import com.caldano.gritty.ui.buy.VariantSelection
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.gritty.util.logging.Logger2.logInfo
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

class QuantityViewHolder(view: View,
                         private val navigator: Navigator,
                         private val variantSelectionEventSender: EventSink<VariantSelection>,
                         private val eventAnalytics: EventAnalytics
): ComponentViewHolder<VariantQtyComponent>(view) {

    private val labelQtyAmount by lazy { view.findViewById<TextView>(R.id.label_qty_amount) }

    init {
        logCreate()
    }

    override fun bind(previous: VariantQtyComponent?, current: VariantQtyComponent) {
        logDebug()
        // Kept as text both for the label and to hand to the dialog.
        val quantityText = current.variantSelection.quantity.toString()
        labelQtyAmount.text =  quantityText
        // Set again on every bind, so the listener always captures the latest bound component.
        labelQtyAmount.setOnClickListener {
            logInfo { "CLICK: qtyAmount" }
            eventAnalytics.userTapped(TapEvent.ADDONS_QUANTITY_TAPPED)
            val quantityDialog = QuantityDialogFragment.newInstance(quantityText)
            quantityDialog.setOnQuantityChanged {
                // Copies the selection that was bound when the dialog opened and changes only its
                // quantity; the label changes only when a later bind delivers a new component.
                val newVariantSelection = current.variantSelection
                    .copy(quantity = it.toInt())
                logInfo { "postEvent newVariantSelection=$newVariantSelection" }
                variantSelectionEventSender.send(newVariantSelection)
            }
            logInfo { "navigator.show(quantityDialog)" }
            navigator.show(quantityDialog)
        }
    }
}
