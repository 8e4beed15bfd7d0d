/*
 * Renders one credit card row and reports selection through an event sink. Each bind fills the
 * card label, expiration and an optional legacy-usage line from the card, then sets selection
 * state: a selected card shows a check mark and has no click handler, while an unselected card
 * gets a click that sends a card-selected event carrying the card's id and editability. The
 * chevron follows the component's showChevron flag.
 */
package com.caldano.gritty.components

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.caldano.gritty.ui.buy.BuyEvent
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.displayName
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

class PaymentMethodViewHolder(view: View, private val cardSelectSender: EventSink<BuyEvent>) : ComponentViewHolder<CreditCardComponent>(view) {
    init {
        Logger2.logCreate()
    }
    private val paymentLabel by lazy { view.findViewById<TextView>(R.id.text_item_payment) }
    private val expirationLabel by lazy { view.findViewById<TextView>(R.id.text_item_payment_expiration) }
    private val paymentSelectArea by lazy { view.findViewById<FrameLayout>(R.id.payment_select_click_area) }
    private val chevronIcon by lazy { view.findViewById<ImageView>(R.id.icon_chevron) }
    private val checkMarkIcon by lazy { view.findViewById<ImageView>(R.id.icon_check_mark) }
    private val legacyUsagesLabel by lazy { view.findViewById<TextView>(R.id.text_item_legacy_usage_locations) }

    override fun bind(previous: CreditCardComponent?, current: CreditCardComponent) {
        Logger2.logDebug()
        // A blank label, including one of only whitespace, hides the line with GONE so it takes no
        // space.
        if (!current.creditCard.legacyUsagesLabel.isBlank()) {
            legacyUsagesLabel.visibility = View.VISIBLE
            legacyUsagesLabel.text = current.creditCard.legacyUsagesLabel
        } else {
            legacyUsagesLabel.visibility = View.GONE
        }

        paymentLabel.text = current.creditCard.displayName()

        expirationLabel.text = current.creditCard.expiration
        checkMarkIcon.visibility = if (current.isSelected) {
            // Clearing the listener matters because holders are reused; a listener left from an
            // earlier unselected card would otherwise keep sending events for it.
            paymentSelectArea.setOnClickListener(null)
            View.VISIBLE
        } else {

            paymentSelectArea.setOnClickListener {
                Logger2.logInfo { "CLICK: paymentSelectArea - postEvent CreditCardSelectEvent.CardSelected(${current.creditCard.id}, ${current.creditCard.isEditable})" }
                cardSelectSender.send(BuyEvent.CardSelected(current.creditCard.id, current.creditCard.isEditable))
            }
            View.GONE
        }

        chevronIcon.visibility = if(!current.showChevron) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

}
