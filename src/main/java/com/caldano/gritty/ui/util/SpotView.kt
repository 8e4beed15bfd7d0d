/*
 * Shows one Spot as a clickable, single-line circle whose label auto-sizes between 2 and 36 sp.
 * bind stores the spot and its flags, then picks one look in priority order: inscribed, selected,
 * available, unavailable. Each show method sets the drawable, tint, tag and text color together.
 * rebind repeats that choice from the stored values and does nothing before the first bind. The
 * theme colors load lazily, so the application context must be a GrittyApplication by the time a
 * selected or inscribed look is shown.
 */
package com.caldano.gritty.ui.util

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.textview.MaterialTextView
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.Spot
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R

/**
 * A `MaterialTextView` with a circle background representing an individual spot.
 */
class SpotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr) {

    private var spot: Spot? = null
    private var selected: Boolean = false
    private var inscribed: Boolean = false
    private val themePersistence by lazy { (context.applicationContext as GrittyApplication).themePersistence }
    private val spotColor: Int by lazy { themePersistence.primaryForegroundColor }
    private val spotTextColor: Int by lazy { themePersistence.secondaryColor }

    init {
        Logger2.logCreate()

        isClickable = true

        isFocusable = true

        gravity = Gravity.CENTER
        setMaxLines(1)
        TextViewCompat.setTextAppearance(this,
            R.style.CaptionSpot
        )

        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        // The text shrinks in 1 sp steps, from 36 sp down to as small as 2 sp, until it fits the
        // view's bounds.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            this,
            2, // min
            36, // max
            1, // step
            TypedValue.COMPLEX_UNIT_SP
        )
    }

    fun rebind() {
        Logger2.logDebug {"spot=$spot"}

        spot?.apply {
            bind(this, inscribed, selected)
        }
    }

    fun setPadding(padding: Int) {
        Logger2.logDebug {"spot=$spot"}

        // The bottom padding is 20% larger and truncated: padding 10 gives 12, and padding 7 gives
        // 8 (8.4 truncated).
        setPadding(padding, padding, padding, (padding * 1.2f).toInt())
    }

    fun showAvailable() {
        Logger2.logDebug {"spot=$spot"}

        background = ContextCompat.getDrawable(context, R.drawable.ic_circle)
        // The tint is cleared because the selected and inscribed looks set one, and a reused view
        // would otherwise keep the spot color.
        backgroundTintList = null
        // Each look sets a different tag value.
        tag = 35246251855
        setTextColor(ContextCompat.getColor(context, android.R.color.black))
    }

    fun showSelected() {
        Logger2.logDebug {"spot=$spot"}

        background = ContextCompat.getDrawable(context, R.drawable.ic_circle_filled)
        // The filled circle is tinted with the theme's primary foreground color, and the label
        // uses the secondary color.
        backgroundTintList = ColorStateList.valueOf(spotColor)
        tag = 345143154345
        setTextColor(spotTextColor)
    }

    fun bind(spot: Spot, inscribed: Boolean, selected: Boolean) {
        Logger2.logDebug {"spot=$spot"}

        this.spot = spot
        this.selected = selected
        this.inscribed = inscribed

        // For example, a spot that is available and also selected shows as selected. The inscribed
        // flag overrides both, and isAvailable is checked only when neither flag is set.
        if (inscribed) {
            showInscribed()
        } else if (selected) {
             showSelected()
        } else if (spot.isAvailable) {
            showAvailable()
        } else {
            showUnavailable()
        }
    }

    fun showUnavailable() {
        Logger2.logDebug {"spot=$spot"}

        background = ContextCompat.getDrawable(context, R.drawable.ic_circle_stripes)
        // Like showAvailable, this clears any tint left by a selected or inscribed look, so the
        // stripes are drawn as they are.
        backgroundTintList = null
        tag = 26234512654
        setTextColor(ContextCompat.getColor(context, android.R.color.black))
    }

    fun showInscribed() {
        Logger2.logDebug {"spot=$spot"}

        background = ContextCompat.getDrawable(context, R.drawable.ic_circle_inscribed)
        backgroundTintList = ColorStateList.valueOf(spotColor)
        tag = 665334576530
        setTextColor(spotTextColor)
    }
}
