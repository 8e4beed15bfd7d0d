package com.caldano.gritty.components

import com.caldano.gritty.util.Analytics.logCreate
import com.caldano.gritty.util.Analytics.logDebug
import com.caldano.sofit305.R
import g.c.a.a_2
import g.c.a.e_2

@e_2(layoutId = R.layout.component_loading_wheel)
data class LoadingComponent(override val id: String) : a_2 {

    init {
        logCreate()
    }

    override fun a(otherComponent: Any): Boolean {
        logDebug()
        // Matches any LoadingComponent with the same id; any other type gives false.
        return (otherComponent as? LoadingComponent)?.id == id
    }
}
