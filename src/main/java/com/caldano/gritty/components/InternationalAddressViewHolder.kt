/*
 * Binds an address component to a text input layout and a text view: the hint shows the
 * component's id, the text shows the address line, and a click only logs both values.
 */
package com.caldano.gritty.components

import android.view.View
import android.widget.TextView
import com.caldano.gritty.ui.util.marianaviews.MarianaTextInputLayout
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

class InternationalAddressViewHolder(view: View) : ComponentViewHolder<InternationalAddressComponent>(view) {

    init {
        Logger2.logCreate()
    }

    private val addressLineLayout by lazy { view.findViewById<MarianaTextInputLayout>(R.id.international_address_line_layout) }
    private val addressLineText by lazy { view.findViewById<TextView>(R.id.international_address_line) }

    override fun bind(previous: InternationalAddressComponent?, current: InternationalAddressComponent) {
        Logger2.logDebug()
        // The hint is taken from id; fieldName is not read here.
        addressLineLayout.hint = current.id
        addressLineText.text = current.addressLine
        // A new listener replaces the old one on each bind, and it reads the views' hint and text
        // at click time.
        addressLineText.setOnClickListener {
            Logger2.logInfo { "CLICK: addressInfo for ${addressLineLayout.hint} is ${addressLineText.text}" }
        }
    }
}
