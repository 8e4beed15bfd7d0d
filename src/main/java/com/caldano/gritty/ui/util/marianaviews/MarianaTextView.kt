/*
 * A text view that reads a color style from its first styled attribute and, when the value matches
 * one, colors its text, background and compound-drawable tint from the app's theme store. The
 * store is fetched lazily from the application object, so it's looked up only when a style is
 * applied.
 */
package com.caldano.gritty.ui.util.marianaviews

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.caldano.gritty.AttrIds
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.util.logging.Logger2 as Log

class MarianaTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle) {

    init {
        Log.logCreate()
    }

    /**
     * Property initializers and init blocks run in textual order, so this delegate must stay above
     * the init block that calls setColorStyleColor; placing it below would leave it unset during
     * construction.
     */
    private val themePersistence: ThemeStore by lazy {
        (context.applicationContext as GrittyApplication).themePersistence
    }

    init {
        Log.logCreate()

        val a =
            context.obtainStyledAttributes(attrs, AttrIds.MarianaTextView, defStyle, 0)
        // Index 0 is the first attribute in AttrIds.MarianaTextView, and any value other than 10
        // or 20 leaves the default colors.
        if (a.hasValue(0)) {
            val colorAttribute = a.getInt(0, 0)
            when (colorAttribute) {
                ColorStyle.PRIMARY.colorStyle -> setColorStyleColor(ColorStyle.PRIMARY)
                ColorStyle.SECONDARY.colorStyle -> setColorStyleColor(ColorStyle.SECONDARY)
            }
        }

        // The TypedArray must be recycled once its values are read.
        a.recycle()
    }

    fun setColorStyleColor(colorAttribute: ColorStyle) {
        Log.logDebug()
        val (backgroundColor, foregroundColor) = when (colorAttribute) {
            ColorStyle.PRIMARY -> themePersistence.primaryColor to themePersistence.secondaryForegroundColor
            ColorStyle.SECONDARY -> themePersistence.primaryForegroundColor to themePersistence.secondaryColor
        }
        // Tinting drawables applies only on API 23 and above, so older devices keep untinted
        // compound drawables.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(foregroundColor))
        }
        setTextColor(foregroundColor)
        setBackgroundColor(backgroundColor)
    }


}
