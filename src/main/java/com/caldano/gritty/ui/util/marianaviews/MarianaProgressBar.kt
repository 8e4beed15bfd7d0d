/*
 * A ProgressBar that tints its indeterminate animation with the app's spinner_gray color as soon
 * as it is built. It uses the platform progressBarStyle unless another style attribute is passed.
 */
package com.caldano.gritty.ui.util.marianaviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import com.caldano.gritty.util.logging.Logger2 as Logger

class MarianaProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        Logger2.logCreate()
        val colorStateList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                R.color.spinner_gray
            )
        )
        indeterminateTintList = colorStateList
    }

    /**
     * Replaces the gray with one color for every state; it changes only the indeterminate tint.
     */
    fun setTint(@ColorInt color: Int) {
        Logger.logDebug()
        val colorStateList = ColorStateList.valueOf(color)
        indeterminateTintList = colorStateList
    }
}
