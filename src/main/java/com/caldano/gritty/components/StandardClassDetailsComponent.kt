/*
 * A class details component for one ScheduledClass, drawn with component_class_details. It passes
 * the class entity id as id and spotInfo as suffix to ScheduledClassComponent; spotInfo defaults
 * to empty.
 */
package com.caldano.gritty.components

import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_class_details)
data class StandardClassDetailsComponent(
    override val scheduledClass: ScheduledClass,
    override val spotInfo: String = ""
) : ScheduledClassComponent(
    id = scheduledClass.classEntity.id,
    suffix = spotInfo
) {

    init {
        Logger2.logCreate()
    }

}
