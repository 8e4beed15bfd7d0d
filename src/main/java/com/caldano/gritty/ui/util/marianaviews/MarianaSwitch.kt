/*
 * A SwitchCompat with fixed tints set in the constructor. The thumb is space_gray whether checked
 * or not, so only the track shows the state: thin_gray when off and mt_green when on.
 */
package com.caldano.gritty.ui.util.marianaviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.caldano.gritty.util.logging.Logger2
import com.stripe.android.R

/**
 * The default style attribute switchStyle comes through the com.stripe.android R class, while the
 * colors come from the app's com.caldano.sofit305.R.
 */
class MarianaSwitch @JvmOverloads constructor(
    context: Context,
    attribute: AttributeSet? = null,
    @AttrRes defStyleRes: Int = R.attr.switchStyle
) : SwitchCompat(context, attribute, defStyleRes) {

    init {
        Logger2.logCreate()
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val thumbStates = intArrayOf(
            ContextCompat.getColor(context, com.caldano.sofit305.R.color.space_gray),
            ContextCompat.getColor(context, com.caldano.sofit305.R.color.space_gray)
        )
        val trackStates = intArrayOf(
            ContextCompat.getColor(context, com.caldano.sofit305.R.color.thin_gray),
            ContextCompat.getColor(context, com.caldano.sofit305.R.color.mt_green)
        )
        val thumbColor = ColorStateList(states, thumbStates)
        val trackColor = ColorStateList(states, trackStates)
        thumbTintList = thumbColor
        trackTintList = trackColor
    }
}
