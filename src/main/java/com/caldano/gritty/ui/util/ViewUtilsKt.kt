/*
 * Extension and top-level helpers that act directly on views, their layout params, text views,
 * snackbars and image loads. Most log a debug line on entry and keep no state; the throttle
 * listener is the exception, remembering the time of its last accepted click. Both color helpers
 * resolve a ColorValue the same way: resource colors go through ContextCompat with the view's
 * context, and hex colors are used as given. The functions at the end only re-expose these helpers
 * under other names, with JvmName used where two Kotlin forms would compile to the same JVM
 * signature.
 */
package com.caldano.gritty.ui.util

import android.content.res.Resources
import android.os.Build
import android.os.SystemClock
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.components2.ColorValue
import com.caldano.gritty.components2.HorizontalAlignment
import com.caldano.gritty.components2.Icon
import com.caldano.gritty.util.logging.Logger2
import com.squareup.picasso.Picasso

fun ImageView.fetchImage(imageUrl: String, picasso: Picasso) {
    Logger2.logDebug { "imageUrl=$imageUrl" }
    // fit defers the load until the view is measured and then resizes the image to its bounds, and
    // centerCrop fills those bounds, trimming what overflows.
    picasso.load(imageUrl).apply {
        fit()
        centerCrop()
    }.into(this)
}

fun ImageView.cancelFetch(picasso: Picasso) {
    Logger2.logDebug()
    // Cancelling before clearing keeps an in-flight load from filling the view later.
    picasso.cancelRequest(this)
    setImageDrawable(null)
}


/**
 * Throttles the click listener attached to the given view.
 *
 * The given action will not execute twice for a click occurring within the
 * throttle duration.
 */
fun View.clickActionWithThrottle(duration: Long = 600, action: () -> Unit) {
    Logger2.logDebug()
    // Each call installs a new Throttle2 with its own last-click time, replacing any earlier click
    // listener on this view.
    setOnClickListener(Throttle2(duration, action))
}

/**
 * Click listener that runs the action only when at least duration ms of elapsed realtime have
 * passed since the last accepted click.
 */
private class Throttle2(
    /**
     * Duration in ms for which multiple consecutive clicks will not fire.
     */
    private val duration: Long,
    private val action: () -> Unit
) : View.OnClickListener {
    /**
     * Starts at zero, so the first click is measured against time since boot.
     */
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        Logger2.logInfo(message = ThrottleLogMessage)
        // With duration 600 and an accepted click at 10000, a click at 10400 is ignored because
        // 400 < 600, while one at 10700 runs. Ignored clicks return before lastClickTime is
        // updated, so rapid tapping does not extend the window.
        if (SystemClock.elapsedRealtime() - lastClickTime < duration) {
            return // ignore then return because it's too soon since last click
        } else {
            action()
        }
        // Read after the action returns, so a slow action moves the start of the window to when it
        // finished.
        lastClickTime = SystemClock.elapsedRealtime()
    }
}

fun Snackbar.display() {
    Logger2.logDebug()
    // The id of the message TextView inside the Material snackbar layout.
    val snackbarTextId = com.google.android.material.R.id.snackbar_text
    val textView: TextView = this.view.findViewById(snackbarTextId)
    // Lets longer messages wrap to six lines instead of being cut short.
    textView.maxLines = 6
    show()
}

/**
 * Square brackets stand in for angle brackets, so "[b]Hi[/b]" is parsed as "<b>Hi</b>". Every
 * bracket in the source is replaced, including any meant as literal text.
 */
fun markupToSpanned(source: String): Spanned {
    Logger2.logDebug()
    // The flags overload exists from API 24; legacy mode matches the output of the older
    // one-argument form used below.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(
            source.replace("[", "<").replace("]", ">"),
            Html.FROM_HTML_MODE_LEGACY
        )
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(source.replace("[", "<").replace("]", ">"))
    }
}

fun TextView.textStyle(style: Int) {
    Logger2.logDebug()
    // The compat call picks the right setTextAppearance signature for the running API level.
    TextViewCompat.setTextAppearance(this, style)
}

fun CoordinatorLayout.showSnackBar(message: String) {
    Logger2.logDebug()
    // Unlike display(), this leaves the snackbar's default line limit in place.
    Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
}

/**
 * Converts DimensionDp to Pixels.
 */
fun dpToPx(dp: Int): Int {
    // Uses the system display density and truncates the result, e.g. 10 dp at density 2.625 gives
    // 26.25, which becomes 26.
    return (dp * Resources.getSystem().displayMetrics.density).toInt()
}

fun TextView.textColor(colorType: ColorValue) {
    Logger2.logDebug()
    val colorInt = when(colorType) {
        is ColorValue.ResColor -> ContextCompat.getColor(context, colorType.color)
        is ColorValue.HexColor -> colorType.color
    }
    this.setTextColor(colorInt)
}

fun View.tintBackground(colorType: ColorValue) {
    Logger2.logDebug()
    val colorInt = when(colorType) {
        is ColorValue.ResColor -> ContextCompat.getColor(context, colorType.color)
        is ColorValue.HexColor -> colorType.color
    }
    this.setBackgroundColor(colorInt)
}

/**
 * Returned margin params will be null if unavailable for the given view.
 */
fun getMarginLayoutParams(view: View): ViewGroup.MarginLayoutParams? {
    Logger2.logDebug()
    // Null or non-margin layout params both yield null.
    return if (view.layoutParams is ViewGroup.MarginLayoutParams) {
        view.layoutParams as ViewGroup.MarginLayoutParams
    } else {
        null
    }
}

/**
 * Sets the margins on the given view and requests layout. The given margin
 * params only need to define the desired margins -- you can leave many of the
 * other properties unset.
 *
 * Won't update any margins if unsupported LayoutParams type.
 */
fun setMargins2(view: View, newParams: MarginLayoutParams) {
    Logger2.logDebug(message = EmptyLogMessage)
    // If the params are not margin params, nothing changes and no layout is requested. Only the
    // four left, top, right and bottom values are copied from newParams.
    if (view.layoutParams is ViewGroup.MarginLayoutParams) {
        (view.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            newParams.leftMargin, newParams.topMargin, newParams.rightMargin, newParams.bottomMargin
        )
        // Changing the params in place does not trigger a layout by itself.
        view.requestLayout()
    }
}

/**
 * Saves the other margins and writes them back around setting the start, leaving them unchanged.
 * It requests no layout, so the caller must reapply the params.
 */
fun MarginLayoutParams.setStartMargin(startMargin: Int) {
    Logger2.logDebug()
    // FIXME: Clean this api lol
    val topMargin = topMargin
    val endMargin = marginEnd
    val bottomMargin = bottomMargin
    marginStart = startMargin
    this.topMargin = topMargin
    marginEnd = endMargin
    this.bottomMargin = bottomMargin
}

/**
 * The same save-and-restore as setStartMargin, with the start margin written back unchanged and
 * only the end replaced.
 */
fun MarginLayoutParams.setEndMargin(endMargin: Int) {
    Logger2.logDebug()
    // FIXME: Clean this api lol
    val topMargin = topMargin
    val startMargin = marginStart
    val bottomMargin = bottomMargin
    marginStart = startMargin
    this.topMargin = topMargin
    marginEnd = endMargin
    this.bottomMargin = bottomMargin
}

fun View.setForegroundById(drawableId: Int) {
    Logger2.logDebug()
    // this "foreground" feature was added in API 23, so we guard with that check
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
        foreground = ContextCompat.getDrawable(context, drawableId)
    }
}

fun Boolean.toVisibility(): Int {
    Logger2.logDebug()
    return if (this) {
        View.VISIBLE
    } else {
        // false maps to GONE rather than INVISIBLE, so a hidden view takes up no space.
        View.GONE
    }
}

fun View.animateToHeight(height: Int, duration: Long = 250L) {
    Logger2.logDebug()
    // Animates from the last measured height, e.g. 0 to 300 px over 250 ms; a view that was never
    // measured starts from 0.
    val animate = android.animation.ValueAnimator.ofInt(measuredHeight, height)
    animate.addUpdateListener { valueAnimator ->
        val animatedValue = valueAnimator.animatedValue as Int
        val layoutParams = layoutParams
        layoutParams.height = animatedValue
        // Reassigning the params is what requests a new layout for each frame.
        setLayoutParams(layoutParams)
    }
    animate.duration = duration
    animate.start()
}

fun TextView.setIcon(icon: Icon?) {
    Logger2.logDebug()
    if (icon == null) {
        // A null icon clears all four compound drawables.
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        return
    }

    // If the drawable cannot be loaded, the elvis branch clears the compound drawables; apply
    // returns the drawable itself, so that branch runs only for a null drawable.
    ContextCompat.getDrawable(context, icon.iconId)?.apply {
        val tint = when (icon.tint) {
            is ColorValue.ResColor -> {
                ContextCompat.getColor(context, icon.tint.color)
            }
            is ColorValue.HexColor -> {
                icon.tint.color
            }
        }

        DrawableCompat.setTint(this, tint)
        // START places the drawable before the text and END after it, in relative terms that
        // follow layout direction; any other alignment leaves the view's drawables as they were.
        when (icon.horizontalAlignment) {
            HorizontalAlignment.START -> setCompoundDrawablesRelativeWithIntrinsicBounds(
                this,
                null,
                null,
                null
            )
            HorizontalAlignment.END -> setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                this,
                null
            )
            else -> Unit
        }
    } ?: setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
}

/**
 * The names and call forms the app's callers use for the helpers above.
 */
fun View.setThrottledClickListener(duration: Long = 600, action: () -> Unit) = clickActionWithThrottle(duration, action)

/**
 * Alias for display(), which caps the text at six lines before showing.
 */
fun Snackbar.showSnackbarWithMaxLines() = display()

/**
 * Renamed because the extension above compiles to the same static signature, taking a Snackbar.
 */
@JvmName("showSnackbarWithMaxLinesOf")
fun showSnackbarWithMaxLines(snackbar: Snackbar) = snackbar.display()

/**
 * Without the rename, this extension would compile to markupToSpanned(String) and clash with the
 * top-level function.
 */
@JvmName("markupToSpannedExtension")
fun String.markupToSpanned(): Spanned = markupToSpanned(this)

/**
 * Renamed for the same clash with the top-level dpToPx(Int).
 */
@JvmName("dpToPxExtension")
fun Int.dpToPx(): Int = dpToPx(this)

/**
 * The property getter compiles to getDpToPx, so it needs no rename.
 */
val Int.dpToPx: Int
    get() = dpToPx(this)

/**
 * The ColorValue parameter keeps this extension distinct from TextView's own setTextColor members.
 */
fun TextView.setTextColor(colorType: ColorValue) = textColor(colorType)

fun View.setBackgroundTint(colorType: ColorValue) = tintBackground(colorType)

fun TextView.setTextStyle(style: Int) = textStyle(style)

val View.marginLayoutParams: ViewGroup.MarginLayoutParams?
    @JvmName("marginLayoutParamsOf") get() = getMarginLayoutParams(this)

/**
 * Same behavior as setMargins2: views without margin params are left unchanged.
 */
fun View.setMarginLayoutParams(newParams: MarginLayoutParams) = setMargins2(this, newParams)
