/*
 * Lists five color choices, each paired with a distinct integer from zero to four.
 */
package com.caldano.gritty.ui.util.marianaviews

enum class MarianaColor(val color: Int) {
    ACCENT(0),
    GRAY(1),
    PRIMARY(2),
    THIN_GRAY(3),
    DYNAMIC(4)
}
