/*
 * Describes a list row for one reservation filter type, with a count and a flag for whether more
 * options exist. ViewAllViewHolder renders it.
 */
package com.caldano.gritty.components

import com.caldano.gritty.ui.reserve.ReserveFilterType
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_view_all)
data class FilterSubHeaderComponent(
    val filterType: ReserveFilterType,
    val count: Int,
    val hasMoreOptions: Boolean
) : Component {
    init {
        Logger2.logDebug()
    }

    /**
     * The id is the filter type's string form, so two components with the same type count as the
     * same item even when count or hasMoreOptions differ.
     */
    override val id = filterType.toString()

    override fun isContentSame(otherComponent: Any): Boolean {
        Logger2.logMethod()
        // Content matches only when the other object is also this class and all three properties
        // are equal under data-class equality; any other type gives false.
        return (otherComponent as? FilterSubHeaderComponent) == this
    }
}
