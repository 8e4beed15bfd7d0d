/*
 * Maps each text color style to the integer MarianaTextView reads from its styled attribute.
 */
package com.caldano.gritty.ui.util.marianaviews

enum class ColorStyle(val colorStyle: Int) {
    PRIMARY(10),
    SECONDARY(20)
}
