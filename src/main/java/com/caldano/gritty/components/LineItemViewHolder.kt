/*
 * Binds a cart line item to its row view and turns taps on that row into cart actions. bind fills
 * lazily looked-up views from the current LineItemComponent. It switches between the gift-card
 * layout (message and recipient email, no quantity button) and the plain layout, and picks the
 * price with or without tax. A quantity tap opens a dialog whose result goes out as
 * CartAction2.QuantityUpdate through the event sink, and a confirmed removal sends the same action
 * with quantity 0. The companion's predicates read agreement flags and counts off the LineItem,
 * and updateAgreementState uses them to choose the agreement text and colour.
 */
package com.caldano.gritty.components

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.locationselect.QuantityDialogFragment
import com.caldano.gritty.repository.models.LineItem
import com.caldano.gritty.ui.buy.CartAction2
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

/**
 * The caller supplies all three collaborators: eventSender receives cart changes, navigator shows
 * the quantity dialog, and eventAnalytics records the quantity tap.
 */
class LineItemViewHolder(private val rootView: View,
                         private val eventSender: EventSink<CartAction2>,
                         private val navigator: Navigator,
                         private val eventAnalytics: EventAnalytics)
    : ComponentViewHolder<LineItemComponent>(rootView) {

    init {
        Logger2.logCreate()
    }

    /**
     * Each view is found on first access and then cached. The cast to a non-null type makes a
     * missing id throw instead of yielding null.
     */
    private val titleView: TextView by lazy {
        rootView.findViewById<TextView>(R.id.line_item_title) as TextView
    }
    private val priceView: TextView by lazy {
        rootView.findViewById<TextView>(R.id.line_item_price) as TextView
    }
    private val displayMessageView: TextView by lazy {
        rootView.findViewById<TextView>(R.id.text_line_item_display_message) as TextView
    }
    private val removeButtonView: TextView by lazy {
        rootView.findViewById<TextView>(R.id.button_remove_line_item) as TextView
    }
    private val quantityButton: TextView by lazy {
        rootView.findViewById<TextView>(R.id.button_quantity) as TextView
    }
    private val variantView: TextView by lazy {
        rootView.findViewById<TextView>(R.id.text_variant) as TextView
    }
    private val purchaseAgreementLayout: LinearLayout by lazy {
        rootView.findViewById<LinearLayout>(R.id.line_item_purchase_agreement_layout) as LinearLayout
    }
    private val signedIcon: ImageView by lazy {
        rootView.findViewById<ImageView>(R.id.signed_icon) as ImageView
    }
    private val purchaseAgreementText: TextView by lazy {
        rootView.findViewById<TextView>(R.id.text_line_item_purchase_agreement) as TextView
    }
    private val giftCardEmailView: TextView by lazy {
        rootView.findViewById<TextView>(R.id.text_line_item_giftcard_email) as TextView
    }
    private val giftCardMessageView: TextView by lazy {
        rootView.findViewById<TextView>(R.id.text_line_item_giftcard_msg) as TextView
    }

    /**
     * Each optional view gets its visibility set in both directions, so a recycled holder keeps
     * nothing from the item it showed before. previous is not read.
     */
    override fun bind(previous: LineItemComponent?, current: LineItemComponent) {
        Logger2.logDebug()

        val giftCardOptions = current.lineItem.giftCardOptions
        if (giftCardOptions != null) {
            // The gift-card message line appears only when the message has non-whitespace text.
            if (giftCardOptions.message.isBlank()) {
                giftCardMessageView.visibility = View.GONE
            } else {
                giftCardMessageView.visibility = View.VISIBLE
                giftCardMessageView.text = rootView.context.getString(
                    R.string.message_with_colon, giftCardOptions.message)
            }

            // Gift-card lines offer no quantity change, so the quantity button is hidden and the
            // recipient email is shown instead.
            quantityButton.visibility = View.GONE

            giftCardEmailView.visibility = View.VISIBLE
            giftCardEmailView.text = rootView.context.getString(
                R.string.recipient_email_colon, giftCardOptions.recipientEmail)
        } else {
            // Non-gift lines restore the quantity button and hide both gift-card fields that an
            // earlier bind may have shown.
            quantityButton.visibility = View.VISIBLE
            giftCardEmailView.visibility = View.GONE
            giftCardMessageView.visibility = View.GONE
        }

        // A null variant gives null text, which leaves the title empty.
        titleView.text = current.lineItem.variant?.name
        quantityButton.text = quantityButton.context.getString(R.string.qty, current.lineItem.quantity)

        // Exactly one of the two unit-price strings is shown, depending on the tax-display flag.
        if (current.shouldDisplayPriceIncludeTax) {
            priceView.text = current.lineItem.unitPriceInclTax
        } else if (!current.shouldDisplayPriceIncludeTax) {
            priceView.text = current.lineItem.unitPrice
        }

        // The listener is reinstalled on every bind so that it captures this component's id. The
        // dialog starts from the current quantity as text, e.g. 3 becomes "3", and the chosen
        // value is converted with toInt() before it is sent.
        quantityButton.setOnClickListener {
            val quantityDialog = QuantityDialogFragment.newInstance(current.lineItem.quantity.toString())
            quantityDialog.onQuantityChanged = { quantity ->
                Logger2.logInfo {
                    "postEvent LineItemEvent.QuantityUpdate(${current.id}, ${quantity.toInt()})"
                }
                eventSender.send(CartAction2.QuantityUpdate(current.id, quantity.toInt()))
            }
            // The analytics tap is recorded before the dialog is shown.
            eventAnalytics.userTapped(TapEvent.BUY_CHANGE_QUANTITY_TAPPED)
            Logger2.logInfo { "navigator.show(quantityDialog)" }
            navigator.show(quantityDialog)
        }

        // Removal asks for confirmation first. Cancel only dismisses the dialog; Yes sends a
        // quantity update of 0 for this line.
        removeButtonView.setOnClickListener {
            Logger2.logInfo { "CLICK: removeItemButton" }
            val builder = AlertDialog.Builder(removeButtonView.context, R.style.AlertDialogStyle)
            with(builder) {
                setMessage(R.string.remove_item_confirm_msg)
                setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss()}
                setPositiveButton(R.string.yes) { _, _ ->
                    Logger2.logInfo { "postEvent LineItemEvent.QuantityUpdate(${current.id}, 0)" }
                    eventSender.send(CartAction2.QuantityUpdate(current.id, 0))
                }
            }
            builder.show()
        }

        // Variant attributes show only when they are non-null and non-blank. A null variant counts
        // as blank through isNullOrBlank.
        if (current.lineItem.variant?.displayAttributes.isNullOrBlank()) {
            variantView.visibility = View.GONE
        } else {
            variantView.visibility = View.VISIBLE
            variantView.text = current.lineItem.variant?.displayAttributes
        }

        // Lines that need no agreements hide all three agreement views, so a recycled row cannot
        // keep showing them.
        if (arePurchaseAgreementsRequired(current.lineItem)) {
            updateAgreementState(current)
        } else {
            signedIcon.visibility = View.GONE
            purchaseAgreementText.visibility = View.GONE
            purchaseAgreementLayout.visibility = View.GONE
        }

        // The display message is shown only when it has text and isPaymentDeferred is exactly
        // true. Null or false hides it.
        if (current.lineItem.displayMessage.isNullOrBlank()) {
            displayMessageView.visibility = View.GONE
        } else if (current.lineItem.isPaymentDeferred == true) {
            displayMessageView.visibility = View.VISIBLE
            displayMessageView.text = current.lineItem.displayMessage
        } else {
            displayMessageView.visibility = View.GONE
        }
    }

    /**
     * Runs only when agreements are required. Branch order matters: any line that matches
     * hasMultipleSignedAgreements also matches areAgreementsSigned, so the plural check must come
     * first. For example, signed with a signed count of 2 gives the plural signed text in the
     * positive colour, signed with a count of 1 gives the singular, and unsigned falls to the
     * warning text.
     */
    private fun updateAgreementState(current: LineItemComponent) {
        Logger2.logDebug()

        purchaseAgreementText.visibility = View.VISIBLE
        purchaseAgreementLayout.visibility = View.VISIBLE

        when {
            hasMultipleSignedAgreements(current.lineItem) -> {
                signedIcon.visibility = View.VISIBLE
                purchaseAgreementText.text = rootView.context.getString(R.string.agreements_signed)

                val color = ContextCompat.getColor(rootView.context, R.color.positive)
                purchaseAgreementText.setTextColor(color)
            }
            areAgreementsSigned(current.lineItem) -> {
                signedIcon.visibility = View.VISIBLE
                purchaseAgreementText.text = rootView.context.getString(R.string.agreement_signed)

                val color = ContextCompat.getColor(rootView.context, R.color.positive)
                purchaseAgreementText.setTextColor(color)
            }
            else -> {
                signedIcon.visibility = View.GONE

                // The plural prompt needs more than one agreement required for the line and more
                // than one pending. For example, 3 required with 1 pending gives the singular
                // prompt.
                if (hasMultiplePendingAgreements(current.lineItem)) {
                    purchaseAgreementText.text = rootView.context.getString(R.string.agreement_signatures_required)
                } else {
                    purchaseAgreementText.text = rootView.context.getString(R.string.agreement_signature_required)
                }

                val color = ContextCompat.getColor(rootView.context, R.color.warning_dark)
                purchaseAgreementText.setTextColor(color)
            }
        }
    }

    /**
     * Stateless predicates over the LineItem's agreement flags and counts. Every one of them
     * returns false when agreements are not required.
     */
    companion object PurchaseAgreementHelper {
        fun arePurchaseAgreementsRequired(lineItem: LineItem): Boolean {
            Logger2.logDebug { "lineItem=${lineItem.toString()}" }
            return lineItem.arePurchaseAgreementsRequired
        }

        /**
         * The threshold is strictly greater than 1, so a required count of 1 or 0 counts as a
         * single agreement.
         */
        fun requiresMultipleAgreements(lineItem: LineItem): Boolean {
            Logger2.logDebug()
            return arePurchaseAgreementsRequired(lineItem) &&
                lineItem.requiredPurchaseAgreementCountForLine > 1
        }

        fun hasMultiplePendingAgreements(lineItem: LineItem): Boolean {
            Logger2.logDebug()
            return requiresMultipleAgreements(lineItem) &&
                lineItem.pendingPurchaseAgreementCount > 1
        }

        fun areAgreementsSigned(lineItem: LineItem): Boolean {
            Logger2.logDebug()
            return lineItem.arePurchaseAgreementsRequired &&
                lineItem.arePurchaseAgreementsSigned
        }

        /**
         * Requires both flags as well as a signed count above 1. A signed line with count 1 is
         * left to areAgreementsSigned.
         */
        fun hasMultipleSignedAgreements(lineItem: LineItem): Boolean {
            Logger2.logDebug()
            return lineItem.arePurchaseAgreementsRequired &&
                lineItem.arePurchaseAgreementsSigned &&
                lineItem.signedPurchaseAgreementCount > 1
        }
    }
}
