/*
 * Binds an AccountMembershipComponent into a membership row. All status wording, detail text and
 * alert-icon visibility come from MembershipDisplayFormatter, so the holder only copies those
 * results into its views.
 */
package com.caldano.gritty.components

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.caldano.gritty.display.MembershipDisplayFormatter
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder
import java.util.Locale

class MembershipViewHolder(view: View, private val membershipDisplayUtil: MembershipDisplayFormatter) :
    ComponentViewHolder<AccountMembershipComponent>(view) {

    init {
        Logger2.logCreate()
    }
    
    /**
     * Looked up on first use and cached, so repeated binds reuse the same views.
     */
    private val alertIcon: ImageView by lazy { view.findViewById<ImageView>(R.id.icon_alert) }
    private val statusLabel: TextView by lazy { view.findViewById<TextView>(R.id.label_membership_status) }
    private val nameLabel: TextView by lazy { view.findViewById<TextView>(R.id.label_membership_name) }
    private val infoLabel: TextView by lazy { view.findViewById<TextView>(R.id.label_membership_info) }

    override fun bind(previousComponent: AccountMembershipComponent?, current: AccountMembershipComponent) {
        Logger2.logDebug()
        nameLabel.text = current.membership.name
        // Upper-casing uses the device's default locale, so that locale's casing rules apply to
        // the status text.
        statusLabel.text = membershipDisplayUtil.getStatusMessage(current.membership).uppercase(Locale.getDefault())
        infoLabel.text = membershipDisplayUtil.getDetailText(current.membership)
        // The formatter's result is assigned directly as a View visibility value.
        alertIcon.visibility = membershipDisplayUtil.getStatusVisibility(current.membership)
    }
}
