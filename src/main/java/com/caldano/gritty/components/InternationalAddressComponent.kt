/*
 * Data for one address row in a component list, tied to its layout by the annotation; content
 * equality compares field name and address line, not id.
 */
package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_international_address)
data class InternationalAddressComponent(
        override val id: String,
        val fieldName: String?,
        val addressLine: String?
) : Component {
    init {
        Logger2.logCreate()
    }

    override fun isContentSame(otherComponent: Any): Boolean {
        Logger2.logDebug()

        val o = otherComponent as? InternationalAddressComponent

        // If otherComponent is another type, o is null, so this returns true only when both fields
        // here are null.
        return fieldName == o?.fieldName
                && addressLine == o?.addressLine
    }
}
