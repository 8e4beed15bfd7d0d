/*
 * A freehand drawing surface for capturing a signature. Each stroke builds a Path of smoothed
 * quadratic curves that onDraw shows live. When the finger lifts, the stroke is painted into an
 * offscreen bitmap and the path is reset. onSizeChanged creates that bitmap and its canvas, so it
 * must run before any draw, finger lift or clear().
 */
package com.caldano.gritty.ui.util.marianaviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.caldano.gritty.util.logging.Logger2
import java.io.ByteArrayOutputStream
import com.caldano.gritty.util.logging.Logger2 as Logger

class MarianaSignature constructor(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    private val path = Path()
    private val bitmapPaint = Paint(Paint.DITHER_FLAG)
    private val strokePaint: Paint = Paint()
    private var bitmap: Bitmap? = null
    private var canvas: Canvas? = null
    /**
     * finishPath calls this on the first finished stroke while empty is true; it fires again only
     * after clear().
     */
    var signatureCreatedCallback: (() -> Unit) = {}
    var empty: Boolean = false
    private var lastX: Float = 0.toFloat()
    private var lastY: Float = 0.toFloat()
    // minimum movement before a new curve segment is added
    private val touchSlop = 4f
    private val strokeWidth = 4f
    /**
     * Renders the parent view, laid out at its current bounds, into a new bitmap the parent's
     * size, so the parent's other children appear in the image too. The parent must be a View.
     */
    val signature: Bitmap
        get() {
            Logger.logDebug()
            val b = Bitmap.createBitmap(
                (parent as View).width,
                (parent as View).height,
                Bitmap.Config.ARGB_8888
            )
            val c = Canvas(b)
            (parent as View).layout(
                (parent as View).left, (parent as View)
                    .top, (parent as View).right, (parent as View).bottom
            )
            (parent as View).draw(c)
            return b
        }

    val bytes: ByteArray
        get() {
            Logger.logDebug()
            val stream = ByteArrayOutputStream()
            signature.compress(Bitmap.CompressFormat.PNG, 100, stream)
            return stream.toByteArray()
        }

    init {
        Logger2.logCreate()
        empty = true
        strokePaint.apply {
            isAntiAlias = true
            isDither = true
            color = Color.argb(255, 0, 0, 0)
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = this@MarianaSignature.strokeWidth
        }
    }

    override fun onDraw(canvas: Canvas) {
        Logger.logDebug()
        super.onDraw(canvas)
        canvas.drawColor(Color.WHITE)
        // Finished strokes come from the bitmap, and the stroke in progress is drawn on top from
        // path.
        canvas.drawBitmap(bitmap!!, 0f, 0f, bitmapPaint)
        canvas.drawPath(path, strokePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        Logger.logDebug()
        super.onSizeChanged(w, h, oldw, oldh)
        // A height of 0 or less falls back to the parent's height. Every size change allocates a
        // blank bitmap, so earlier strokes are lost.
        val newHeight = when {
            h <= 0 -> (parent as View).height
            else -> h
        }
        bitmap = Bitmap.createBitmap(w, newHeight, Bitmap.Config.ARGB_8888)
        canvas = Canvas(bitmap!!)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        Logger.logDebug()
        super.onTouchEvent(e)
        val X = e.x
        val Y = e.y
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startPath(X, Y)
                invalidate()
            }

            MotionEvent.ACTION_MOVE -> {
                drawQuadSegment(X, Y)
                invalidate()
            }

            MotionEvent.ACTION_UP -> {
                finishPath()
                invalidate()
            }

        }
        // Returning true, including for ACTION_DOWN, makes the view receive the rest of the
        // gesture.
        return true
    }

    private fun drawQuadSegment(x: Float, y: Float) {
        Logger.logDebug { "x=$x, y=$y" }
        val dx = Math.abs(x - lastX)
        val dy = Math.abs(y - lastY)
        // Example: with the last point at (10,10) and a touch at (16,12), dx is 6, so quadTo uses
        // (10,10) as the control point and ends at the midpoint (13,11). A touch at (12,11) is
        // skipped and lastX/lastY stay put, so small moves add up until one axis reaches 4.
        if (dx >= touchSlop || dy >= touchSlop) {
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
            lastX = x
            lastY = y
        }
    }

    private fun startPath(x: Float, y: Float) {
        Logger.logDebug { "x=$x, y=$y" }
        path.reset()
        path.moveTo(x, y)
        lastX = x
        lastY = y
    }

    private fun finishPath() {
        Logger.logDebug()
        // A path holding only the moveTo from ACTION_DOWN counts as empty, so a tap without moves
        // takes the point branch.
        if (!path.isEmpty) {
            path.lineTo(lastX, lastY)
            canvas!!.drawPath(path, strokePaint)
        } else {
            // user drew a single point; draw a small filled circle
            canvas!!.drawPoint(lastX, lastY, strokePaint)
        }
        path.reset()
        if (empty) {
            signatureCreatedCallback()
        }
        empty = false
    }

    fun clear() {
        Logger.logDebug()
        // This whitens only the bitmap; the path is already reset after every lift.
        canvas!!.drawColor(Color.WHITE)
        invalidate()
        empty = true
    }
}
