/*
 * Fills a discount row: bind writes the discount's label and its total amount into two text views
 * that are found lazily.
 */
package com.caldano.gritty.components

import android.view.View
import android.widget.TextView
import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

class DiscountViewHolder(private val view: View) : ComponentViewHolder<DiscountItemComponent>(view) {

    init {
        logCreate()
    }

    /**
     * Looked up on first use, then cached for the holder's life.
     */
    private val discountCodeView: TextView by lazy {
        view.findViewById(R.id.text_discount_code)
    }

    private val discountPriceView: TextView by lazy {
        view.findViewById(R.id.text_discount_price)
    }

    override fun bind(previous: DiscountItemComponent?, current: DiscountItemComponent) {
        logDebug()
        // Non-automatic discounts show their code, automatic ones their name.
        discountCodeView.text = if (!current.discountItem.isAutomatic) {
            current.discountItem.code
        } else {
            current.discountItem.name
        }
        // The amount total is formatted through the dash string resource.
        discountPriceView.text = view.context.getString(R.string.dash, current.discountItem.amountTotal)
    }

}
