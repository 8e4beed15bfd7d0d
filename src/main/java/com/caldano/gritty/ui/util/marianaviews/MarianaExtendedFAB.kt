/*
 * Extended floating action button colored once in `init` from the application's theme persistence.
 * The background uses primaryForegroundColor2, while text and icon use secondaryColor2, the same
 * pair as MarianaButton's filled ACCENT style.
 */
package com.caldano.gritty.ui.util.marianaviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.util.logging.Logger2
import com.stripe.android.R

class MarianaExtendedFAB @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.extendedFloatingActionButtonStyle
) : ExtendedFloatingActionButton(context, attrs, defStyleAttr) {
    /**
     * The cast requires a GrittyApplication. The colors are copied into tint lists once, so the
     * view keeps them until rebuilt.
     */
    private val colors = (context.applicationContext as GrittyApplication).themePersistence

    init {
        Logger2.logCreate()
        backgroundTintList = ColorStateList.valueOf(colors.primaryForegroundColor2)
        setTextColor(colors.secondaryColor2)
        iconTint = ColorStateList.valueOf(colors.secondaryColor2)
    }
}
