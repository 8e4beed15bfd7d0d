/*
 * Shows one quantity option as a text row, marks it with a check-mark drawable on the right when
 * selected, and reports a tap back through the component's own onItemSelected callback.
 */
package com.caldano.gritty.components

import android.view.View
import android.widget.TextView
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

class QuantityHolder(
        view: View
) : ComponentViewHolder<QuantityComponent>(
        view
) {

    private val quantityTextLazy: Lazy<TextView> =
            lazy {
                view.findViewById<TextView>(R.id.component_quantity_text)
            }

    private val quantityText: TextView
        get() = quantityTextLazy.value

    init {
        Logger2.logCreate()
    }

    override fun bind(previous: QuantityComponent?, current: QuantityComponent) {
        Logger2.logDebug()

        quantityText.text = current.quantity

        // Resource id 0 puts no drawable there, which also clears a check mark left by an earlier
        // bind of this view.
        val drawable = if (current.isSelected) R.drawable.ic_check_mark else 0

        quantityText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)

        quantityText.setOnClickListener {
            Logger2.logInfo { "CLICK: quantityTextView" }
            current.onItemSelected(current.quantity)
        }
    }
}
