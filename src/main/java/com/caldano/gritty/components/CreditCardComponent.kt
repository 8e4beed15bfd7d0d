/*
 * Wraps a credit card as a list item keyed by the card's id, plus flags for whether it is selected
 * and whether a chevron shows.
 */
package com.caldano.gritty.components

import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(layoutId = R.layout.component_credit_card)
data class CreditCardComponent(val creditCard: CreditCard, val isSelected: Boolean, val showChevron: Boolean = false):
        Component {

    override val id: String = creditCard.id

    init {
        Logger2.logCreate()
    }

    /**
     * Compares only what is displayed. For an argument of another type, other is null; the
     * expiration, lastFour or cardType checks may still pass if those fields are null, but null
     * never equals the Boolean isSelected, so the result is false.
     */
    override fun isContentSame(otherComponent: Any): Boolean {
        Logger2.logDebug()
        val other = otherComponent as? CreditCardComponent
        return other?.creditCard?.expiration == creditCard.expiration
                && other?.creditCard?.lastFour == creditCard.lastFour
                && other?.creditCard?.cardType == creditCard.cardType
                && other?.isSelected == isSelected
                && other?.showChevron == showChevron
    }

    /**
     * Equality uses the whole card rather than its displayed fields. The id is not compared
     * separately because it is read from the card.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {return true}
        if (other !is CreditCardComponent) {return false}
        if (creditCard != other.creditCard) {return false}
        if (isSelected != other.isSelected) {return false}
        if (showChevron != other.showChevron) {return false}
        return true
    }

}
