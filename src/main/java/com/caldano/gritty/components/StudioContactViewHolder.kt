/*
 * Shows a studio's address, phone number and email, each in its own label. The three fields follow
 * one rule: a null or blank value hides the label with GONE, otherwise the text is set and the
 * label made visible. Because each branch sets visibility, a reused holder never shows a stale
 * value from another studio.
 */
package com.caldano.gritty.components

import android.view.View
import android.widget.TextView
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

class StudioContactViewHolder(view: View) : ComponentViewHolder<StudioDetailsComponent>(view) {

    private val addressView by lazy { view.findViewById<TextView>(R.id.label_studio_address) }
    private val phoneView by lazy { view.findViewById<TextView>(R.id.label_studio_phone_number) }
    private val emailView by lazy { view.findViewById<TextView>(R.id.label_studio_email) }

    override fun bind(previous: StudioDetailsComponent?, current: StudioDetailsComponent) {
        Logger2.logDebug()
        // The let block ends in an if whose branches are assignments, so it yields Unit and the
        // run fallback fires only when address itself is null.
        current.address?.let {
            // Whitespace-only values count as blank and are hidden like null.
            if (it.isBlank()) {
                addressView.visibility = View.GONE
            } else {
                addressView.text = it

                addressView.visibility = View.VISIBLE
            }
        } ?: kotlin.run {
            addressView.visibility = View.GONE
        }

        current.phoneNumber?.let {
            if (it.isBlank()) {
                phoneView.visibility = View.GONE
            } else {
                phoneView.text = it

                phoneView.visibility = View.VISIBLE
            }
        } ?: kotlin.run {
            phoneView.visibility = View.GONE
        }

        current.email?.let {
            if (it.isBlank()) {
                emailView.visibility = View.GONE
            } else {
                emailView.text = it

                emailView.visibility = View.VISIBLE
            }
        } ?: kotlin.run {
            emailView.visibility = View.GONE
        }
    }
}
