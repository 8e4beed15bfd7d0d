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
        // Currency.getInstance throws when currencyCode is null or not a recognised ISO 4217 code.
        currency = Currency.getInstance(currencyCode)
    }

    Logger.logInfo {
        "toCurrency($currencyCode, fractionalDigitsCount=$fractionDigits)=${formatter.format(this)}"
    }
    return formatter.format(this)
}

fun formatDecimal(amount: Double): String {
    // Uses the default locale, so the decimal separator may be a comma.
    return String.format("%.2f", amount).apply {
        Logger.logDebug {
            "decimalString=$this"
        }
    }
}
