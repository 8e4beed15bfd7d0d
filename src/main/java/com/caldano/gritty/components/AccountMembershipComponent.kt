/*
 * Presents a Membership as one row of the account membership list layout; its list identity is the
 * membership's id, and content equality uses the data-class equality of its only constructor
 * property.
 */
package com.caldano.gritty.components

import com.caldano.gritty.repository.models.Membership
import com.caldano.gritty.util.logging.Logger2 as Analytics
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_account_membership)
data class AccountMembershipComponent(
    val membership: Membership
) : Component {

    init {
        Analytics.logCreate()
    }

    override fun isContentSame(otherComponent: Any): Boolean {
        Analytics.logDebug()
        // Data-class equality covers only the membership property, so two rows match exactly when
        // their Membership values are equal.
        return otherComponent is AccountMembershipComponent && otherComponent == this
    }

    private val membershipId = membership.id

    override val id: String
        get() = membershipId

}
