package com.caldano.gritty.components

import com.caldano.gritty.util.Analytics.logCreate
import com.caldano.gritty.util.Analytics.logDebug
import com.caldano.sofit305.R
import g.c.a.a_2
import g.c.a.e_2

@e_2(layoutId = R.layout.component_quantity)
class QuantityComponent(
    val quantity: String,
    val selected: Boolean,
    val onItemSelected: (String) -> Unit
) : a_2 {

    init {
        logCreate()
    }

    /**
     * The quantity text doubles as the id, so quantities in one list need to be distinct.
     */
    override val id: String = quantity

    /**
     * Only id and selected are compared. The onItemSelected lambda never affects equality.
     */
    override fun a(otherComponent: Any): Boolean {
        logDebug()
        return (otherComponent as? QuantityComponent)?.id == id &&
                (otherComponent as? QuantityComponent)?.selected == selected
    }

}
