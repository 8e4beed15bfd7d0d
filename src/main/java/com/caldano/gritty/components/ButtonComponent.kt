/*
 * Describes a button row for the component adapter: a label, an optional right padding and a
 * style, with its layout given by the annotation.
 */
package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_button)
data class ButtonComponent(
    override val id: String,
    val label: String,
    val rightPadding: Int? = null,
    val buttonStyle: ButtonStyle = ButtonStyle.ACCENT
): Component {

    init {
        logCreate()
    }

    override fun isContentSame(otherComponent: Any): Boolean {
        logDebug()
        // Uses data-class equality, so id, label, padding and style must all match.
        return (otherComponent as ButtonComponent) == this
    }
}
