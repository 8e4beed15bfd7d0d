package com.caldano.gritty.components

import com.caldano.gritty.ui.reserve.ReserveFilterType
import com.caldano.gritty.util.Analytics
import com.caldano.sofit305.R
import g.c.a.a_2
import g.c.a.e_2

/**
 * The id comes from the filter type alone, so a change in count or hasMoreOptions keeps the same
 * id.
 */
@e_2(layoutId = R.layout.component_view_all)
data class FilterSubHeaderComponent(
    val filterType: ReserveFilterType,
    val count: Int,
    val hasMoreOptions: Boolean
) : a_2 {
    init {
        Analytics.d()
    }

    override val id = filterType.toString()

    override fun a(otherComponent: Any): Boolean {
        Analytics.logCall()
        // Any other type or a null cast gives false; otherwise all three fields must match.
        return (otherComponent as? FilterSubHeaderComponent) == this
    }
}
