/*
 * Floating action button colored once at construction: primaryColor2 as background tint and
 * secondaryForegroundColor2 on the icon. This is the same pair as MarianaButton's filled PRIMARY
 * style.
 */
package com.caldano.gritty.ui.util.marianaviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.util.logging.Logger2
import com.stripe.android.R

/** Themed FAB */
class MarianaFAB @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.floatingActionButtonStyle
) : FloatingActionButton(context, attrs, defStyleAttr) {
    private val colors = (context.applicationContext as GrittyApplication).themePersistence
    init {
        Logger2.logCreate()
        backgroundTintList = ColorStateList.valueOf(colors.primaryColor2)
        // ImageView.setColorFilter(int) applies SRC_ATOP, recoloring the icon's opaque pixels
        // only.
        setColorFilter(colors.secondaryForegroundColor2)
    }
}
