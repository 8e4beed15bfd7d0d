/*
 * Marks a loading-wheel row in the component adapter's list.
 */
package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_loading_wheel)
data class LoadingComponent(override val id: String) : Component {

    init {
        logCreate()
    }

    override fun isContentSame(otherComponent: Any): Boolean {
        logDebug()
        // The id is the only field, so equal ids mean equal content; another type gives false.
        return (otherComponent as? LoadingComponent)?.id == id
    }
}
