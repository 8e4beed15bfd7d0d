/*
 * An AppCompat radio button whose circle is tinted black when checked and thin_gray otherwise. The
 * tint is set in the constructor, replacing any button tint that came from XML or the style.
 */
package com.caldano.gritty.ui.util.marianaviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import com.caldano.gritty.util.logging.Logger2
import com.stripe.android.R

/**
 * The default style attribute radioButtonStyle comes through the com.stripe.android R class, while
 * the color comes from com.caldano.sofit305.R.
 */
class MarianaRadioButton @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    @AttrRes defStyleAttrs: Int = R.attr.radioButtonStyle
) : androidx.appcompat.widget.AppCompatRadioButton(context, attributes, defStyleAttrs) {

    init {
        Logger2.logCreate()
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            Color.BLACK,
            ContextCompat.getColor(
                context,
                com.caldano.sofit305.R.color.thin_gray
            )
        )
        buttonTintList = ColorStateList(states, colors)
    }
}
