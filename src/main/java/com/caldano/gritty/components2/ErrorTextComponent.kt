/*
 * Holds an error message for a centered text row. Content counts as equal when another
 * ErrorTextComponent has the same id and message; any other type compares false.
 */
package com.caldano.gritty.components2

import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_text_view_centered)
data class ErrorTextComponent(
    override val id: String,
    val errorMessage: String
) : Component {
    init {
        logCreate()
    }
    override fun isContentSame(otherComponent: Any): Boolean {
        logDebug()
        return (otherComponent as? ErrorTextComponent)?.id == id
                && (otherComponent as? ErrorTextComponent)?.errorMessage == errorMessage
    }
}
