/*
 * Clickable, centered text view used as a button, with fill or outline colors taken from the
 * application's theme persistence. The constructor may read an integer style attribute. When that
 * value matches a MarianaColor, the filled style is applied; otherwise the view keeps its default
 * look. Later calls to setButtonStyleFilled, setButtonStyleOutlined or resetStyle each replace the
 * background and text color outright, so the last call wins.
 */
package com.caldano.gritty.ui.util.marianaviews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import com.caldano.gritty.AttrIds
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.ui.util.dpToPx
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R

class MarianaButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr) {
    /**
     * The cast throws ClassCastException unless the application is a GrittyApplication. Colors are
     * read from this object at each style call, not cached here.
     */
    private val colors = (context.applicationContext as GrittyApplication).themePersistence
    init {
        Logger2.logCreate()

        isClickable = true
        isFocusable = true
        gravity = Gravity.CENTER
        // View.foreground is only settable from API 23, and LOLLIPOP_MR1 is 22, so older devices
        // get no ripple overlay.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            val outValue = TypedValue()
            // With resolveRefs true, outValue.resourceId holds the theme's selectable background
            // drawable id.
            context.theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                outValue, true
            )
            foreground = ContextCompat.getDrawable(context, outValue.resourceId)
        }
        val a = context.obtainStyledAttributes(
            attrs, AttrIds.MarianaButton, defStyleAttr, 0
        )
        // Index 0 is the first attribute in AttrIds.MarianaButton. Without a value, no style is
        // applied.
        if (a.hasValue(0)) {
            val styleValue = a.getInt(0, 0)
            // The `when` has no else branch, so an integer matching none of the MarianaColor
            // values leaves the default look.
            when (styleValue) {
                MarianaColor.ACCENT.color -> {
                    setButtonStyleFilled(MarianaColor.ACCENT)
                }
                MarianaColor.GRAY.color -> {
                    setButtonStyleFilled(MarianaColor.GRAY)
                }
                MarianaColor.PRIMARY.color -> {
                    setButtonStyleFilled(MarianaColor.PRIMARY)
                }
                MarianaColor.THIN_GRAY.color -> {
                    setButtonStyleFilled(MarianaColor.THIN_GRAY)
                }
                MarianaColor.DYNAMIC.color -> {
                    setButtonStyleFilled(MarianaColor.DYNAMIC)
                }
            }
        }
        // The TypedArray must be recycled after use and not read afterwards.
        a.recycle()
    }

    /**
     * Only the background is cleared, so the ripple set as foreground in init stays.
     */
    fun resetStyle(){
        Logger2.logMethod()
        background = null
        setTextColor(ContextCompat.getColor(context, android.R.color.black))

    }


    fun setButtonStyleFilled(color : MarianaColor){
        Logger2.logMethod()
        when(color){
            MarianaColor.ACCENT ->{
                // mutate() keeps setColor and setStroke from changing the drawable state shared
                // with other views that load button_filled. The cast requires the resource to be a
                // GradientDrawable.
                val bgShape = ContextCompat.getDrawable(context, R.drawable.button_filled)?.mutate() as GradientDrawable
                bgShape.setColor(colors.primaryForegroundColor2)
                // The stroke uses the fill color, so the border blends into the fill.
                bgShape.setStroke(4.dpToPx(), colors.primaryForegroundColor2 )
                background = bgShape
                setTextColor(colors.secondaryColor2)
            }
            MarianaColor.PRIMARY ->{
                val bgShape = ContextCompat.getDrawable(context, R.drawable.button_filled)?.mutate() as GradientDrawable
                bgShape.setStroke(4.dpToPx(), colors.primaryColor2)
                bgShape.setColor(colors.primaryColor2)
                background = bgShape
                setTextColor(colors.secondaryForegroundColor2)
            }
            MarianaColor.GRAY ->{
                background = ContextCompat.getDrawable(context, R.drawable.button_filled_gray)
                setTextColor(ContextCompat.getColor(context, android.R.color.white))
            }
            MarianaColor.THIN_GRAY ->{
                background = ContextCompat.getDrawable(context, R.drawable.button_filled_thin_gray)
                setTextColor(ContextCompat.getColor(context, android.R.color.white))
            }
            MarianaColor.DYNAMIC ->{
                // Unlike ACCENT and PRIMARY, this shape is tinted rather than recolored, and a
                // null drawable is passed through by `?.`.
                val bgShape = ContextCompat.getDrawable(context, R.drawable.button_filled_dynamic)
                bgShape?.setTint(colors.secondaryForegroundColor2)
                background = bgShape
                // Contrast is an exact comparison. For example, tint 0xFFFFFFFF gives black text,
                // but 0xFFFFFFFE gives white text.
                setTextColor(if(colors.secondaryForegroundColor2 == Color.WHITE) Color.BLACK else  Color.WHITE)
            }
        }
    }

    /**
     * Outlined shapes get a thinner 2dp stroke and no fill color from code, so any fill comes from
     * the drawable resource. ACCENT and PRIMARY both use fixed black text.
     */
    fun setButtonStyleOutlined(color : MarianaColor){
        Logger2.logMethod()
        when(color){
            MarianaColor.ACCENT ->{
                val bgShape = ContextCompat.getDrawable(context, R.drawable.button_outline)?.mutate() as GradientDrawable
                bgShape.setStroke(2.dpToPx() , colors.primaryForegroundColor2 )
                background = bgShape
                setTextColor(ContextCompat.getColor(context, android.R.color.black))
            }
            MarianaColor.PRIMARY ->{
                val bgShape = ContextCompat.getDrawable(context, R.drawable.button_outline)?.mutate() as GradientDrawable
                bgShape.setStroke(2.dpToPx() , colors.primaryColor2 )
                background = bgShape
                setTextColor(ContextCompat.getColor(context, android.R.color.black))
            }
            MarianaColor.GRAY ->{
                background = ContextCompat.getDrawable(context, R.drawable.button_outline_gray)
                setTextColor(ContextCompat.getColor(context, R.color.dark_gray))
            }
            MarianaColor.THIN_GRAY ->{
                background = ContextCompat.getDrawable(context, R.drawable.button_outline_thin_gray)
                setTextColor(ContextCompat.getColor(context, R.color.secondary_gray))
            }
            MarianaColor.DYNAMIC ->{
                val bgShape = ContextCompat.getDrawable(context, R.drawable.button_outline_dynamic)
                bgShape?.setTint(colors.secondaryForegroundColor2)
                background = bgShape
                // The outlined dynamic text takes the tint color itself, unlike the filled
                // variant, which picks black or white against it.
                setTextColor(colors.secondaryForegroundColor2)
            }
        }
    }

}
