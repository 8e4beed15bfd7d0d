/*
 * Represents a row with no data, laid out by component_no_classes, in which every instance counts
 * as the same item.
 */
package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_no_classes)
class NoClassesComponent : Component {
    init {
        Logger2.logDebug()
    }

    /**
     * The id is the fully qualified class name, so it is the same constant for every instance.
     */
    override val id: String = NoClassesComponent::class.java.name

    override fun isContentSame(otherComponent: Any): Boolean {
        Logger2.logMethod()
        return true // This component is stateless.
    }

    /**
     * Any two instances are equal, and hashCode uses the constant id, so equal instances also hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is NoClassesComponent
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
