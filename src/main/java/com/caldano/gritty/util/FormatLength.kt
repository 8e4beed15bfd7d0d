/*
 * Four length levels, SHORT to FULL, as plain constants with no data or behavior.
 */
package com.caldano.gritty.util

enum class FormatLength {
    SHORT,
    MEDIUM,
    LONG,
    FULL
}
