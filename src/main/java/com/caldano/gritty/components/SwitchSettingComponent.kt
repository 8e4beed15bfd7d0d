package com.caldano.gritty.components

import com.caldano.gritty.about.ExpansionState
import com.caldano.gritty.util.logging.Logger
import com.caldano.sofit305.R
import g.c.a.a_2
import g.c.a.e_2

@e_2(layoutId = R.layout.component_switch_settings)
data class SwitchSettingComponent(val setting: ExpansionState, val label: String) : a_2 {
    init {
        Logger.logCreation()
    }

    /**
     * The id comes from the setting's class, so components wrapping the same setting type share an
     * id whatever their label.
     */
    private val componentId = setting::class.java.name
    override fun getId(): String {
        return componentId
    }

    // Same component when both the switch state and the label match
    override fun a(otherComponent: Any): Boolean {
        Logger.logCheck()
        return (otherComponent as? SwitchSettingComponent)?.let {
            it.setting.isExpanded == setting.isExpanded && it.label == label
        } ?: false
    }
}
