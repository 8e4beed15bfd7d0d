package com.caldano.gritty.components

import com.caldano.gritty.util.Analytics.logCreate
import com.caldano.gritty.util.Analytics.logDebug
import com.caldano.sofit305.R
import g.c.a.a_2
import g.c.a.e_2

@e_2(layoutId = R.layout.component_button)
data class ButtonComponent(
    override val id: String,
    val label: String,
    val rightPadding: Int? = null,
    val buttonStyle: ButtonStyle = ButtonStyle.ACCENT
): a_2 {

    init {
        logCreate()
    }

    /**
     * Data-class equality covers id, label, rightPadding and buttonStyle, so changing any of them
     * makes the two unequal.
     */
    override fun a(otherComponent: Any): Boolean {
        logDebug()
        return (otherComponent as ButtonComponent) == this
    }
}
