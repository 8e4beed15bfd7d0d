package com.caldano.gritty.components

import com.caldano.gritty.repository.models.Membership
import com.caldano.gritty.util.Analytics
import com.caldano.sofit305.R
import g.c.a.a_2
import g.c.a.e_2

@e_2(layoutId = R.layout.component_account_membership)
data class AccountMembershipComponent(
    val membership: Membership
) : a_2 {

    init {
        Analytics.logCreate()
    }

    /**
     * This matches only an equal data-class value, so any change to membership makes it differ.
     */
    override fun a(otherComponent: Any): Boolean {
        Analytics.logDebug()
        return otherComponent is AccountMembershipComponent && otherComponent == this
    }

    /**
     * The id is read once, when the component is built.
     */
    private val membershipId = membership.id

    override val id: String
        get() = membershipId

}
