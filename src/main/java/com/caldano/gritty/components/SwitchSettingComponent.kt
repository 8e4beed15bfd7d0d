/*
 * Models a labelled switch bound to an ExpansionState. The id comes from the setting's runtime
 * class, and the content check covers the expanded flag and the label.
 */
package com.caldano.gritty.components

import com.caldano.gritty.about.ExpansionState
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_switch_settings)
data class SwitchSettingComponent(val setting: ExpansionState, val label: String) : Component {
    init {
        Logger2.logCreate()
    }

    /**
     * Settings of the same runtime class give the same id, whatever their state.
     */
    private val componentId = setting::class.java.name
    override val id: String get() {
        return componentId
    }

    // Same component when both the switch state and the label match
    override fun isContentSame(otherComponent: Any): Boolean {
        Logger2.logMethod()
        return (otherComponent as? SwitchSettingComponent)?.let {
            // Compares isExpanded rather than the setting objects themselves. A wrong type yields
            // false.
            it.setting.isExpanded == setting.isExpanded && it.label == label
        } ?: false
    }
}
