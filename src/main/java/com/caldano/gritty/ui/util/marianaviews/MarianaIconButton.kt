/*
 * A MaterialButton subclass that paints itself in one of the MarianaColor schemes, either filled
 * or outlined. If the layout sets the first MarianaButton attribute, the constructor maps its int
 * value to a MarianaColor and applies the filled style. Both style methods can also be called
 * later from code. Each call replaces the background drawable and text color, so the last call
 * wins. Colors for ACCENT, PRIMARY and DYNAMIC are read from the app's theme persistence object
 * when the style is applied.
 */
package com.caldano.gritty.ui.util.marianaviews

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.caldano.gritty.AttrIds
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.ui.util.dpToPx
import com.caldano.gritty.ui.util.marianaviews.MarianaColor.ACCENT
import com.caldano.gritty.ui.util.marianaviews.MarianaColor.DYNAMIC
import com.caldano.gritty.ui.util.marianaviews.MarianaColor.GRAY
import com.caldano.gritty.ui.util.marianaviews.MarianaColor.PRIMARY
import com.caldano.gritty.ui.util.marianaviews.MarianaColor.THIN_GRAY
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import com.caldano.gritty.util.logging.Logger2 as Logger

@SuppressLint("CustomViewStyleable")
class MarianaIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyle: Int = 0
) : MaterialButton(context, attrs, defStyle) {

    /**
     * The application object must be a GrittyApplication; any other application class makes this
     * cast throw while the view is being built.
     */
    private val palette = (context.applicationContext as GrittyApplication).themePersistence

    init {
        Logger2.logCreate()
        isClickable = true
        isFocusable = true
        gravity = Gravity.CENTER
        // View.setForeground works on every view type only from API 23, so older devices get no
        // ripple. The theme's selectableItemBackground is resolved to a resource id and loaded as
        // the foreground.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            val outValue = TypedValue()
            context.theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                outValue,
                true
            )
            foreground = ContextCompat.getDrawable(context, outValue.resourceId)
        }

        val typedArray = context.obtainStyledAttributes(
            attrs, AttrIds.MarianaButton, defStyle, 0
        )

        when {
            // Index 0 is the first entry of the MarianaButton attribute set. With no value there,
            // or with an int that matches no MarianaColor.color, the button keeps the plain
            // MaterialButton look. Only the filled style can be chosen from XML.
            typedArray.hasValue(0) -> when (typedArray.getInt(
                0,
                0
            )) {
                ACCENT.color -> {
                    setButtonStyleFilled(ACCENT)
                }
                GRAY.color -> {
                    setButtonStyleFilled(GRAY)
                }
                PRIMARY.color -> {
                    setButtonStyleFilled(PRIMARY)
                }
                THIN_GRAY.color -> {
                    setButtonStyleFilled(THIN_GRAY)
                }

                DYNAMIC.color -> {
                    setButtonStyleFilled(DYNAMIC)
                }
            }
        }
        typedArray.recycle()
    }

    /**
     * Builds the icon and background tints for the ACCENT filled style. ColorStateList picks the
     * first row whose state spec matches. A disabled button therefore gets backColor for its icon,
     * which hides the icon against the background, and an enabled one gets color. The background
     * tint is backColor in every state.
     */
    private fun applyTint(color: Int, backColor: Int) {
        Logger.logDebug()
        val colorStates = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_pressed)
        )
        val colors = intArrayOf(backColor, color, backColor, backColor)
        val backColors = intArrayOf(backColor, backColor, backColor, backColor)

        val myColor = ColorStateList(colorStates, colors)
        val backColor2 = ColorStateList(colorStates, backColors)
        iconTint = myColor
        backgroundTintList = backColor2
    }

    /**
     * ACCENT and PRIMARY copy the shared button_filled shape and fill and stroke it 4 dp wide with
     * the same palette color, so the border does not show as a separate color. GRAY and THIN_GRAY
     * use fixed drawables with white text.
     */
    fun setButtonStyleFilled(colorChoice: MarianaColor) {
        Logger.logDebug()
        when (colorChoice) {
            // Accent Color Flow
            ACCENT -> {
                // mutate() gives this button its own drawable state, so setColor and setStroke do
                // not recolor other views that use the same resource. The !! and the cast throw if
                // the resource is missing or is not a GradientDrawable.
                val drawable =
                    ContextCompat.getDrawable(context, R.drawable.button_filled)!!.mutate() as GradientDrawable
                drawable.setColor(palette.primaryForegroundColor2)
                drawable.setStroke(dpToPx(4), palette.primaryForegroundColor2)
                background = drawable
                setTextColor(palette.secondaryColor2)
                // Only this branch sets icon and background tint lists; the other branches do not
                // touch them.
                applyTint(palette.secondaryColor2, palette.primaryForegroundColor2)
            }
            GRAY -> {
                background = ContextCompat.getDrawable(context, R.drawable.button_filled_gray)
                setTextColor(ContextCompat.getColor(context, android.R.color.white))
            }
            PRIMARY -> {
                val drawable =
                    ContextCompat.getDrawable(context, R.drawable.button_filled)!!.mutate() as GradientDrawable
                drawable.setStroke(dpToPx(4), palette.primaryColor2)
                drawable.setColor(palette.primaryColor2)
                background = drawable
                setTextColor(palette.secondaryForegroundColor2)
            }
            THIN_GRAY -> {
                background = ContextCompat.getDrawable(context, R.drawable.button_filled_thin_gray)
                setTextColor(ContextCompat.getColor(context, android.R.color.white))
            }
            // Background/Text Inverse Flow
            DYNAMIC -> {
                background =
                    ContextCompat.getDrawable(context, R.drawable.button_filled_dynamic)
                        ?.apply { setTint(palette.secondaryForegroundColor2) }
                // Text takes the opposite of the tint so it stays readable. A tint of exactly
                // white gives black text, and any other tint gives white text.
                setTextColor(
                    if (palette.secondaryForegroundColor2 == Color.WHITE) {
                        Color.BLACK
                    } else {
                        Color.WHITE
                    }
                )
            }
        }
    }

    /**
     * In the outline variant, ACCENT and PRIMARY copy button_outline and set only a 2 dp stroke,
     * keep the drawable's own fill and use black text. GRAY and THIN_GRAY use fixed outline
     * drawables with gray text. The constructor never calls this method.
     */
    fun setButtonStyleOutlined(colorChoice: MarianaColor) {
        Logger.logDebug()
        when (colorChoice) {
            // Accent Color Flow
            ACCENT -> {
                val drawable =
                    ContextCompat.getDrawable(context, R.drawable.button_outline)!!.mutate() as GradientDrawable
                drawable.setStroke(dpToPx(2), palette.primaryForegroundColor2)
                background = drawable
                setTextColor(ContextCompat.getColor(context, android.R.color.black))
            }
            GRAY -> {
                background = ContextCompat.getDrawable(context, R.drawable.button_outline_gray)
                setTextColor(ContextCompat.getColor(context, R.color.dark_gray))
            }
            PRIMARY -> {
                val drawable =
                    ContextCompat.getDrawable(context, R.drawable.button_outline)!!.mutate() as GradientDrawable
                drawable.setStroke(dpToPx(2), palette.primaryColor2)
                background = drawable
                setTextColor(ContextCompat.getColor(context, android.R.color.black))
            }
            THIN_GRAY -> {
                background =
                    ContextCompat.getDrawable(context, R.drawable.button_outline_thin_gray)
                setTextColor(ContextCompat.getColor(context, R.color.secondary_gray))
            }
            // Background/Text Inverse Flow
            DYNAMIC -> {
                background =
                    ContextCompat.getDrawable(context, R.drawable.button_outline_dynamic)
                        ?.apply {
                            setTint(palette.secondaryForegroundColor2)
                        }
                // The text uses the same color as the tinted outline, while the filled DYNAMIC
                // style inverts it.
                setTextColor(palette.secondaryForegroundColor2)
            }
        }
    }
}
