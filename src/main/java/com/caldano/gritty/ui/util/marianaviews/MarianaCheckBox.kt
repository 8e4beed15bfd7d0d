/*
 * Checkbox whose box tint is fixed at construction: black when checked, the app's thin_gray color
 * otherwise. This replaces any tint from the style.
 */
package com.caldano.gritty.ui.util.marianaviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import com.caldano.gritty.util.logging.Logger2
import com.stripe.android.R

/**
 * Checkbox that handles theming
 */
class MarianaCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.checkboxStyle
) : AppCompatCheckBox(context, attrs, defStyleAttr) {
    init {
        Logger2.logCreate()

        // ColorStateList matches rows in order. The negative attr means "not checked", so every
        // state falls into one of the two rows.
        buttonTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)
            ), intArrayOf(
                Color.BLACK, ContextCompat.getColor(context, com.caldano.sofit305.R.color.thin_gray)
            )
        )
    }
}
