package com.caldano.gritty.components

import com.caldano.gritty.util.Analytics
import com.caldano.sofit305.R
import g.c.a.a_2
import g.c.a.e_2

@e_2(layoutId = R.layout.component_no_classes)
class NoClassesComponent : a_2 {
    init {
        Analytics.d()
    }

    override val id: String = NoClassesComponent::class.java.name

    override fun a(otherComponent: Any): Boolean {
        Analytics.logCall()
        return true // This component is stateless.
    }

    /**
     * Any two instances are equal and share the class-name id hash, so equals and hashCode stay
     * consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is NoClassesComponent
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
