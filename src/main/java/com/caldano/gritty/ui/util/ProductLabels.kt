/*
 * Turns a product's display attributes, looked up by name as strings, into text for commitment,
 * guest allowance, class credits, expiration and usage limits. Each lookup gives null when the
 * attribute is absent and an empty string when it has no value. The labels then parse numbers, map
 * unit codes to names and add a plural s, and null means no label could be built. The commitment
 * and guest labels use string resources, while the class and expiration texts are fixed English.
 */
package com.caldano.gritty.ui.util

import android.content.res.Resources
import com.caldano.gritty.repository.models.Product
import com.caldano.gritty.util.logging.Logger2 as Logger
import com.caldano.sofit305.R

/**
 * Notes
 *  - pluralize
 *     - The 's' will only be added if the number is not 1.
 *     - Examples: Year | Years | Month | Months | Week | Weeks | Day | Days
 *  - What will display when the limit is noted as 0?
 *    - If the value is 0 we will return a blank string
 */

fun Product.commitmentLabel(resources: Resources): String? {
    Logger.logDebug()
    // The two lengths are multiplied. For example, Commitment Length 2 and Payment Interval Length
    // 6 with code MO give 12 and Months. A missing or non-numeric length, or an unknown code,
    // gives null.
    return findDisplayAttributeValue("Commitment Length")?.toIntOrNull()?.let { length ->
        findDisplayAttributeValue("Payment Interval Length")?.toIntOrNull()?.let { intervalCount ->
            val productLength = length * intervalCount
            paymentIntervalLabel(productLength)?.let { intervalName ->
                resources.getString(R.string.interval_template, productLength, intervalName)
            }
        }
    }
}


fun Product.guestAllowanceLabel(resources: Resources): String? {
    Logger.logDebug()
    // Only the exact texts True and False map to yes and no. Any other value falls back on the
    // guest limit, where a limit of 0 gives an empty label that is shown as no, and a missing
    // limit gives null.
    return when (findDisplayAttributeValue("Guest Usages Allowed")) {
        "True" -> resources.getString(R.string.yes)
        "False" -> resources.getString(R.string.no)
        else -> guestUsageLimitLabel()?.let {
            when (it) {
                "" -> resources.getString(R.string.no)
                else -> it
            }
        }
    }
}

private fun formatClassCount(count: String?): String? {
    Logger.logDebug()
    // A count that is not an Int gives null. The original text is reused, so 03 becomes 03
    // Classes.
    return count?.toIntOrNull()?.let { num ->
        when {
            num == 1 -> "1 Class"
            else -> "$count Classes"
        }
    }
}

/**
 * If the value is 0 we will return a blank string
 */
private fun formatUsageLimit(value: String?): String? {
    Logger.logDebug()
    // This compares raw text, not numbers. An attribute that is present but has no value reads as
    // empty and means Unlimited.
    return when (value) {
        null -> null
        "" -> "Unlimited"
        "0" -> ""
        "1" -> "1 Class"
        else -> "$value Classes"
    }
}

fun Product.creditQuantityLabel(): String? {
    val creditQuantity = findDisplayAttributeValue("Credit Quantity")
    Logger.logInfo {  "creditQuantity=$creditQuantity" }
    return formatClassCount(creditQuantity)
}

/**
 * A nonblank Expiration Datetime is returned as is. Otherwise the label is built from the interval
 * code and its length, so MO with 3 gives 3 Months. A blank unit or length, or an unknown code,
 * gives null.
 */
fun Product.expirationLabel(): String? {
    // Expiration date
    findDisplayAttributeValue("Expiration Datetime")
        ?.takeUnless { it.isNullOrBlank() }
        ?.let {
            Logger.logInfo {  "expirationLabel=$it"}
            return it
        }

    return findDisplayAttributeValue("Expiration Interval")
        ?.takeIf { it.isNotBlank() }
        ?.let { unit ->
            Logger.logInfo {  "expirationLabel=$unit"}

            findDisplayAttributeValue("Expiration Interval Length")
                ?.takeIf { it.isNotBlank() }
                ?.let { number ->
                        Logger.logInfo { "expirationLabel=$number"}

                            Logger.logInfo {
                                "expirationLabel=$number ${
                                    appendPluralSuffix(unitCodeToName(unit), number)
                                }"
                            }

                            // Because the text is compared with 1, a length of 01 still gets the
                            // plural s.
                            appendPluralSuffix(unitCodeToName(unit), number)?.let { "$number $it" }
                        }
                        ?: run {
                            Logger.logInfo { "expirationLabel=null"}
                            return null
                        }
                    }
                    ?: run {
                        Logger.logInfo { "expirationLabel=null"}
                        null
                    }
            }

fun Product.guestUsageLimitLabel(): String? {
    findDisplayAttributeValue("Guest Usage Interval Limit")
        .let {
            Logger.logInfo { "guestUsageIntervalLimit=$it" }
            return formatUsageLimit(it)
        }
}

fun Product.paymentIntervalLength(): Int {
    Logger.logDebug()
    // A missing or non-numeric length counts as 0.
    return findDisplayAttributeValue("Payment Interval Length")?.toIntOrNull() ?: 0
}

fun Product.usageLimitLabel(): String? {
    findDisplayAttributeValue("Usage Interval Limit")
        .let {
            Logger.logInfo { "usageIntervalLimit=$it" }
            return formatUsageLimit(it)
        }
}


/**
 * The name of the product's payment interval, pluralized by [intervalCount].
 * Returns null if the code is unknown.
 */
fun Product.paymentIntervalLabel(intervalCount: Int): String? {
    Logger.logDebug()
    // A missing or unknown code gives null. A count of 1 stays singular, and any other count,
    // including 0, adds s.
    return unitCodeToName(findDisplayAttributeValue("Payment Interval"))
        .pluralizeByCount(intervalCount)
}

private fun String?.pluralizeByCount(count: Int): String? {
    Logger.logDebug()
    if (this == null) return null
    if (count != 1) return "${this}s"
    return this
}

private fun appendPluralSuffix(label: String?, count: String?): String? {
    Logger.logDebug()
    // Only the exact text 1 stays singular, so a null count also adds s.
    if (count != "1") return label?.let { "${label}s" }
    return label
}

private fun unitCodeToName(code: String?): String? {
    Logger.logDebug()
    return when (code) {
        "YR" -> "Year"
        "MO" -> "Month"
        "WK" -> "Week"
        "DY" -> "Day"
        else -> null
    }
}

/***
 *
 * Search attribute list for name
 * Returns null if no matching attribute is found, or a blank string if the match has no value
 */
private fun Product.findDisplayAttributeValue(attributeName: String): String? {
        Logger.logDebug()
        // This takes the first attribute with that exact, case-sensitive name, so later duplicates
        // are ignored.
        val attribute = productDisplayAttributes.firstOrNull {
                it.name == attributeName
        }

        Logger.logInfo { "find displayAttribute=$attribute"}
        // A match with a null value becomes an empty string, which formatUsageLimit reads as
        // Unlimited.
        return attribute?.let { it.value ?: "" }
}

/**
 * The call forms the product rows use, the product passed in.
 */
@JvmName("creditQuantityLabelOf")
fun creditQuantityLabel(product: Product) = product.creditQuantityLabel()

@JvmName("guestUsageLimitLabelOf")
fun guestUsageLimitLabel(product: Product) = product.guestUsageLimitLabel()

@JvmName("usageLimitLabelOf")
fun usageLimitLabel(product: Product) = product.usageLimitLabel()

@JvmName("paymentIntervalLengthOf")
fun paymentIntervalLength(product: Product) = product.paymentIntervalLength()

@JvmName("paymentIntervalLabelOf")
fun paymentIntervalLabel(product: Product, intervalCount: Int) = product.paymentIntervalLabel(intervalCount)
