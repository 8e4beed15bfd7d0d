package com.caldano.gritty.util

import com.caldano.gritty.util.logging.Logger2 as Logger
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

fun Double.formatCurrency(currencyCode: String?, fractionDigits: Int = 2): String {
    Logger.logDebug()
    // Any other code falls back to the device's default locale for separators and symbol
    // placement.
    val locale = when (currencyCode) {
        "USD" -> Locale.US
        "CAD" -> Locale.CANADA
        "GBP" -> Locale.UK
        "EUR" -> Locale.GERMANY
        else -> Locale.getDefault()
    }

    val formatter = NumberFormat.getCurrencyInstance(locale).apply {
        maximumFractionDigits = fractionDigits
        // A missing or unrecognised code keeps the locale's currency.
        currencyCode?.let { runCatching { Currency.getInstance(it) }.getOrNull() }?.let { currency = it }
    }

    Logger.logInfo {
        "toCurrency($currencyCode, fractionalDigitsCount=$fractionDigits)=${formatter.format(this)}"
    }
    return formatter.format(this)
}

fun formatDecimal(amount: Double): String {
    // Uses Locale.US, so the server always reads Latin digits and a decimal point.
    return String.format(Locale.US, "%.2f", amount).apply {
        Logger.logDebug {
            "decimalString=$this"
        }
    }
}

/**
 * The amount as decimal text with the currency's number of fraction digits (two when no currency
 * is given), e.g. 12.5 in USD gives "12.50". It uses the default locale.
 */
fun Double.formatDecimal(currencyCode: String?): String {
    val fractionDigits = currencyCode?.let { runCatching { Currency.getInstance(it) }.getOrNull() }?.defaultFractionDigits ?: 2
    return String.format("%.${fractionDigits}f", this)
}

/**
 * The functions above, for callers that name them through CurrencyFormatter.
 */
object CurrencyFormatter {
    fun formatCurrency(amount: Double, currencyCode: String?): String = amount.formatCurrency(currencyCode)

    fun formatDecimal(amount: Double): String = com.caldano.gritty.util.formatDecimal(amount)
}
