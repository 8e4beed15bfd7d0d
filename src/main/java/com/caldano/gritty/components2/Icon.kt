/*
 * A drawable resource shown beside text, with its side and tint. By default it sits at END, tinted
 * black.
 */
package com.caldano.gritty.components2

import androidx.annotation.DrawableRes
import com.caldano.gritty.util.logging.Logger2.logCreate

data class Icon(
        @DrawableRes val iconId: Int,
        val horizontalAlignment: HorizontalAlignment = HorizontalAlignment.END,
        val tint: ColorValue = ColorValue.ResColor(android.R.color.black)
) {
    init {
        logCreate()
    }
}
