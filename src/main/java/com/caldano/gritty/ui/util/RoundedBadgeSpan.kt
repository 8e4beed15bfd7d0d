/*
 * Draws a span as a badge: a rounded rectangle in the theme's secondary color behind the
 * characters, with the text in black or white over it. getSize reports the plain text width, and
 * draw insets the rectangle inside that width and the line's top and bottom by density-scaled
 * amounts. The colors are read once at construction from the application's theme persistence, so
 * the application context must be a GrittyApplication.
 */
package com.caldano.gritty.ui.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.util.logging.Logger2
import kotlin.math.roundToInt

/**
 * Extends `ReplacementSpan` to draw a rounded background – behind some text –
 * using a canvas **drawRoundRect**() call.
 */
class RoundedBadgeSpan(context: Context) : ReplacementSpan() {

    private val backgroundColor: Int
    private val textColor: Int

    init {
        Logger2.logCreate()

        val themePersistence= (context.applicationContext as GrittyApplication).themePersistence

        backgroundColor = themePersistence.secondaryColor
        // Only pure black gets white text; any other background, however dark, gets black text.
        textColor = if (backgroundColor == Color.BLACK) Color.WHITE else Color.BLACK
    }

    private val metrics = DeviceMetrics(context)

    private fun measureTextWidth(paint: Paint, text: CharSequence, start: Int, end: Int): Float {
        Logger2.logDebug()

        return paint.measureText(text, start, end)
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        Logger2.logDebug()

        // For example, with density 2, x=10, top=0, bottom=40 and a text width of 50, this gives
        // left 12, top 7, right 58 and bottom 35.
        val rectF = RectF(
            x + metrics.getDensity() * 1.0f, // left
            top + metrics.getDensity() * 3.5f, // top
            x + measureTextWidth(paint, text, start, end) - metrics.getDensity() * 1.0f, // right
            bottom - metrics.getDensity() * 2.5f // bottom
        )

        paint.color = backgroundColor
        // Radii of 100 px are larger than half of a usual badge height, so the ends come out fully
        // rounded.
        canvas.drawRoundRect(rectF, 100f, 100f, paint)

        paint.color = textColor
        // The caller's paint is changed in place and is left set to textColor after the draw.
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        Logger2.logDebug()

        // Only the width is returned and fm is left unchanged, so the line keeps the height of the
        // surrounding text.
        return paint.measureText(text, start, end).roundToInt()
    }
}
