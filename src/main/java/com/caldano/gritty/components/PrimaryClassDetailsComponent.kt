/*
 * Specializes ScheduledClassComponent for the primary class-details layout, passing the class
 * entity's id and the spot info to the base constructor.
 */
package com.caldano.gritty.components

import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.util.logging.Logger2 as Logger
import com.caldano.sofit305.R
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_class_details_primary)
public data class PrimaryClassDetailsComponent(
    override val scheduledClass: ScheduledClass,
    override val spotInfo: String = "",
) : ScheduledClassComponent(scheduledClass.classEntity.id, spotInfo) {
    init {
        Logger.logCreate()
    }
}
