/*
 * Shows a class description: each bind copies the current component's description into a text view
 * that is looked up once, on first use, and logs the call.
 */
package com.caldano.gritty.components

import android.view.View
import android.widget.TextView
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder
import com.caldano.gritty.components.ClassDescriptionComponent as BuyView

class ClassDescriptionViewHolder(view: View) :
    ComponentViewHolder<BuyView>(view) {

    init {
        Logger2.logCreate()
    }

    private val descriptionView by lazy { view.findViewById<TextView>(R.id.class_description) }

    override fun bind(
        previous: BuyView?,
        current: BuyView
    ) {
        Logger2.logDebug()
        // The previous component is ignored, so every bind rewrites the text.
        descriptionView.text = current.description
    }
}
