/*
 * Holds the description text of a class as a list item tied to the component_class_description
 * layout, and tells the list whether a replacement item shows the same text.
 */
package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout
import com.caldano.gritty.util.logging.Logger2 as LoggerKt

@ComponentLayout(layoutId = R.layout.component_class_description)
data class ClassDescriptionComponent(override val id: String,
                                val description: String?) : Component {

    init {
        Logger2.logCreate()
    }

    override fun isContentSame(otherComponent: Any): Boolean {

        LoggerKt.logMethod()

        val other = (otherComponent as? ClassDescriptionComponent)

        // Only description is compared, and id is left out of the check.
        return description == other?.description
    }
}
