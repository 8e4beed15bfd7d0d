/*
 * Shows an ErrorTextComponent's message in red.
 */
package com.caldano.gritty.components2

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

class ErrorTextViewHolder(view: View) : ComponentViewHolder<ErrorTextComponent>(view) {
    private val textView: TextView by lazy {
        view.findViewById<TextView>(R.id.text_view_error)
    }

    init {
        logCreate()
    }

    override fun bind(previous: ErrorTextComponent?, current: ErrorTextComponent) {
        logDebug()

        // Text is written only when the message changed; a null previous, as on first bind, always
        // differs from the non-null message. The red colour is reapplied on every bind.
        if (previous?.errorMessage != current.errorMessage) {
            textView.text = current.errorMessage
        }
        textView.setTextColor(Color.RED)
    }
}
