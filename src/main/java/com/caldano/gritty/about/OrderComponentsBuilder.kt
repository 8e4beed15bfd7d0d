/*
 * Turns one Order into the ordered rows of an order summary card, each with a white background.
 * buildComponents adds rows from top to bottom: a top spacer and a date header, which also shows
 * getStatusLabel's text unless the order is completed. Then come one row per order line, each with
 * an optional message, followed by the order number, payment names, total, and a refund row or a
 * closing spacer. Resources supply the localized strings, and every row id embeds the order id.
 */
package com.caldano.gritty.about

import android.content.res.Resources
import com.caldano.gritty.components3.SpacerComponent
import com.caldano.gritty.components2.ColorValue.ResColor
import com.caldano.gritty.components2.DualTextComponent
import com.caldano.gritty.components2.TextComponent
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.OrderStatus
import com.caldano.gritty.repository.models.PaymentSource
import com.caldano.gritty.util.formatCurrency
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.util.toLocalizedMediumDate
import com.caldano.sofit305.R
import lib.components.adapter.Component
import javax.inject.Inject

/**
 * Holds only the injected Resources, so one instance can build rows for any number of orders.
 */
class OrderComponentsBuilder @Inject constructor(private val resources: Resources) {

    init {
        Logger2.logCreate()
    }

    /**
     * Returns a new list on each call, so callers may change it without affecting later builds.
     */
    fun buildComponents(order: Order): MutableList<Component> {
        Logger2.logDebug()
        val components = mutableListOf<Component>()
        components.add(
            SpacerComponent(
                "Order Padding Top: ${order.id}",
                dpHeight = 3,
                colorResId = ResColor(android.R.color.white)
            )
        )
        // Identity comparison is enough for enum constants. A non-completed order shows its date
        // on the leading side and its status on the trailing side. A completed order shows only
        // the date, in a single text row with a different id prefix.
        if (order.status !== OrderStatus.COMPLETED) {
            components.add(
                DualTextComponent(
                    id = "Order Date - Status Header: ${order.id}",
                    leadingLabel = order.placedDatetime.toLocalizedMediumDate(),
                    trailingLabel = getStatusLabel(order),
                    verticalPadding = 6,
                    backgroundColorId = ResColor(android.R.color.white),
                    leadingTextStyle = R.style.Subtitle3,
                    trailingTextStyle = R.style.Body2,
                    isClickable = false
                )
            )
        } else {
            components.add(
                TextComponent(
                    "Date - Status Header: ${order.id}",
                    content = order.placedDatetime.toLocalizedMediumDate(),
                    verticalPadding = 6,
                    backgroundColorId = ResColor(android.R.color.white),
                    textStyle = R.style.Subtitle3
                )
            )
        }

        // An order with no lines adds nothing here, not even the closing item spacer, so the order
        // number row follows the header directly.
        val entries = order.orderLines
        // Example: productName Tee, attributes Large and quantity 2 give "Tee - Large - Qty: 2".
        // With blank attributes the result is "Tee - Qty: 2".
        entries.forEachIndexed { index, item ->
            val label = if (item.productDisplayAttributes.isNotBlank()) {
                "${item.productName} - ${item.productDisplayAttributes} - Qty: ${item.quantity}"
            } else {
                "${item.productName} - Qty: ${item.quantity}"
            }
            // Row ids combine the order id and the item id, so they stay distinct within the list
            // only while item ids are distinct.
            components.add(
                TextComponent(
                    "Order: ${order.id} - Item ${item.id} Name",
                    content = label,
                    verticalPadding = 2,
                    backgroundColorId = ResColor(android.R.color.white),
                    textStyle = R.style.Subtitle3
                )
            )
            // The message row and its 3dp spacer are added together, and only when the message has
            // visible text. isNullOrBlank also lets displayMessage be used as non-null below.
            if (!item.displayMessage.isNullOrBlank()) {
                components.add(
                    TextComponent(
                        "Order: ${order.id} - Item ${item.id} Msg",
                        content = item.displayMessage,
                        verticalPadding = 3,
                        backgroundColorId = ResColor(android.R.color.white),
                        textStyle = R.style.Label1
                    )
                )
                components.add(
                    SpacerComponent(
                        "Order: ${order.id} - Item ${item.id} Msg Bottom Padding",
                        dpHeight = 3,
                        colorResId = ResColor(android.R.color.white)
                    )
                )
            }
            // Only the last order line gets this 5dp spacer, which separates the item block from
            // the order number row.
            if (index == entries.lastIndex) {
                components.add(
                    SpacerComponent(
                        "Order: ${order.id} - Item ${item.id} Name Bottom Padding",
                        dpHeight = 5,
                        colorResId = ResColor(android.R.color.white)
                    )
                )
            }
        }

        components.add(
            TextComponent(
                "Order Number: ${order.id}",
                content = resources.getString(R.string.order_num, order.orderNumber),
                verticalPadding = 2,
                backgroundColorId = ResColor(android.R.color.white),
                textColorId = ResColor(R.color.secondary_gray),
                textStyle = R.style.Label1
            )
        )
        // Names are joined with the default ", " separator, so Visa and Gift Card give "Visa, Gift
        // Card". An order with no payment sources gives an empty string, which falls back to the
        // no_charge text.
        val paymentNames = order.paymentSources.joinToString(transform = PaymentSourceNameSelector)
            .takeIf(String::isNotBlank) ?: resources.getString(R.string.no_charge)
        components.add(
            TextComponent(
                "Order Payment: ${order.id}",
                content = paymentNames,
                verticalPadding = 2,
                backgroundColorId = ResColor(android.R.color.white),
                textColorId = ResColor(R.color.secondary_gray),
                textStyle = R.style.Label1
            )
        )
        // A total that does not parse as a number gives an empty row instead of an error.
        // Otherwise the number is formatted with the order's currency.
        components.add(
            TextComponent(
                "Order Amount: ${order.id}",
                content = order.total.toDoubleOrNull()?.let {
                    it.formatCurrency(order.currency)
                }.orEmpty(),
                verticalPadding = 4,
                backgroundColorId = ResColor(android.R.color.white),
                textStyle = R.style.Subtitle3
            )
        )
        // The check compares text, so a refund is hidden only when refundTotal is blank or exactly
        // "0.00". The refund case ends with a 12dp spacer and the other case with an 8dp spacer.
        if (order.refundTotal.isNotBlank() && order.refundTotal != "0.00") {
            components.add(
                TextComponent(
                    "Order Refund amount: ${order.id}",
                    content = resources.getString(
                        R.string.refunded_,
                        order.refundTotal.toDoubleOrNull()?.let {
                            it.formatCurrency(order.currency)
                        }.orEmpty()
                    ),
                    backgroundColorId = ResColor(android.R.color.white),
                    textStyle = R.style.Subtitle3
                )
            )
            components.add(
                SpacerComponent(
                    "Order Refund Bottom padding: ${order.id}",
                    dpHeight = 12,
                    colorResId = ResColor(android.R.color.white)
                )
            )
        } else {
            components.add(
                SpacerComponent(
                    "Order Bottom padding: ${order.id}",
                    dpHeight = 8,
                    colorResId = ResColor(android.R.color.white)
                )
            )
        }
        Logger2.logInfo { "components=$components" }
        return components
    }

    /**
     * Supplies the header's trailing label. DEFERRED shows the localized pending text, and every
     * other status shows its own label property.
     */
    fun getStatusLabel(order: Order): String {
        Logger2.logDebug { "order=$order" }
        return when (order.status) {
            OrderStatus.DEFERRED -> resources.getString(R.string.pending)
            else -> order.status.label
        }
    }

    /**
     * Passed to joinToString as its transform, mapping each payment source to its name.
     */
    private object PaymentSourceNameSelector : (PaymentSource) -> CharSequence {
        override fun invoke(paymentSource: PaymentSource): CharSequence {
            return paymentSource.name
        }
    }
}
