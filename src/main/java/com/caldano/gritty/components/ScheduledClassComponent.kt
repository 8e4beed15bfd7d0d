/*
 * Base for the components that show a scheduled class, holding an id and a suffix that is appended
 * to the class name.
 */
package com.caldano.gritty.components

import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.util.logging.Logger2 as Logger
import lib.components.adapter.Component

sealed class ScheduledClassComponent(override val id: String, val suffix: String) : Component {
    init {
        Logger.logCreate()
    }

    abstract val scheduledClass: ScheduledClass

    // What the subclasses pass as the suffix shown after the class name.
    abstract val spotInfo: String

    override fun isContentSame(otherComponent: Any): Boolean {
        Logger.logDebug()
        return (otherComponent as? ScheduledClassComponent)?.let {
            // Components of different subclasses still count as the same content when their class
            // and suffix both match.
            it.scheduledClass == this.scheduledClass && it.suffix == this.suffix
        } ?: false
    }
}
