/*
 * A Material TextInputLayout whose hint text and box outline are black in every state, focused or
 * not. The constructor gives both a single-color ColorStateList.
 */
package com.caldano.gritty.ui.util.marianaviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.google.android.material.textfield.TextInputLayout
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R

class MarianaTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.textInputStyle
) : TextInputLayout(context, attrs, defStyleAttr) {

    init {
        Logger2.logCreate()
        val colorStateList = ColorStateList.valueOf(Color.BLACK)
        hintTextColor = colorStateList
        setBoxStrokeColorStateList(colorStateList)
    }
}
