/*
 * A list component drawn with the variant selection layout. It carries the current variant
 * selection, all options and the options that are available.
 */
package com.caldano.gritty.components

import com.caldano.gritty.ui.buy.VariantSelection
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_selection_variant)
data class SelectVariantComponent(
    override val id: String,
    val variantSelections: VariantSelection,
    val options: List<String>,
    val availableOptions: List<String>
) : Component {

    init {
        Logger2.logCreate()
    }

    /**
     * The safe cast gives null for any other type, and null never equals this. Otherwise data
     * class equality compares all four properties.
     */
    override fun isContentSame(otherComponent: Any) = let {
        Logger2.logDebug()
        otherComponent as? SelectVariantComponent == this
    }

}
