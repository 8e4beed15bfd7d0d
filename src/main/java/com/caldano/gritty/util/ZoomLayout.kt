/*
 * A frame layout that lets its first child be pinch-zoomed between 1x and 2x and dragged, by
 * setting the child's scale, pivot and translation. onInterceptTouchEvent claims a touch stream
 * once a move goes beyond 4 dp or a second finger lands, so plain taps still reach the child. The
 * touch listener then tracks the gesture mode, feeds every event to a ScaleGestureDetector, and
 * clamps translation so the scaled child can't be pulled past its edges. Translation carries over
 * between gestures through the saved fields, which are updated on each final finger lift.
 */
package com.caldano.gritty.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import com.caldano.gritty.ui.util.DeviceMetrics
import com.caldano.gritty.util.logging.Logger2 as Log
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sign

class ZoomLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    companion object {
        /**
         * This is measured in dp (raw pixels divided by density): a move must exceed it before the
         * intercept hook claims the gesture as a drag.
         */
        const val MAX_HORIZONTAL_CLICK_DELTA = 4

        /**
         * These are the bounds the accumulated scale is clamped to after every onScale step; at 1
         * the child is unzoomed.
         */
        const val MIN_SCALE = 1f

        const val MAX_SCALE = 2f
    }

    /**
     * This holds the finger position minus the saved translation at the last down, so a move gives
     * translation = x - offset and continues from where the last drag ended. Example: saved 50 and
     * down at 200 give offset 150; moving to 260 gives translation 110.
     */
    private var dragOffsetX = 0f

    private var dragOffsetY = 0f

    /**
     * This is the zoom center in this layout's coordinates, set only while scale is 1 and reused
     * for every later zoom step.
     */
    private var pivotX = 0f

    private var pivotY = 0f

    /**
     * Half of the size from the measure specs, used as the child's pivot once scale is back at 1.
     */
    private var halfWidth = 0f

    private var halfHeight = 0f

    /**
     * The target translation for the child, changed by drag moves and clamped before it is
     * applied.
     */
    private var translationX = 0f

    private var translationY = 0f

    /**
     * The translation at the last finger lift; each new down measures its drag offset from here.
     */
    private var savedTranslationX = 0f

    private var savedTranslationY = 0f

    /**
     * The factor last applied by onScale; zero means none has been applied yet.
     */
    private var lastScaleFactor = 0f

    /**
     * The raw screen position of the last down seen by the intercept hook, used as the origin for
     * its drag-distance check.
     */
    private var lastRawX = 0f

    private var lastRawY = 0f

    /**
     * After a non-final finger lifts, ZOOM_OVER stops both drag moves and the clamp-and-apply step
     * until the next down.
     */
    private var mode: GestureMode = GestureMode.NONE

    private var scale = MIN_SCALE

    private val displayScale: DeviceMetrics = DeviceMetrics(context)

    private enum class GestureMode {
        NONE,
        DRAG,
        ZOOM,
        ZOOM_OVER
    }

    init {
        Log.logCreate()

        val detector = ScaleGestureDetector(
            context,
            object : ScaleGestureDetector.OnScaleGestureListener {
                // Returning true keeps the detector sending onScale for this gesture.
                override fun onScaleBegin(scaleDetector: ScaleGestureDetector): Boolean {
                    Log.logDebug()

                    return true
                }

                override fun onScale(scaleDetector: ScaleGestureDetector): Boolean {
                    Log.logDebug()

                    val scale = scaleDetector.scaleFactor

                    if (lastScaleFactor != 0f && sign(scale) != sign(lastScaleFactor)) {
                        lastScaleFactor = 0f
                    } else {
                        // scaleFactor is the span ratio since the previous event, so multiplying
                        // accumulates it. Example: scale 1.5 times factor 1.6 gives 2.4, which is
                        // clamped to 2.
                        this@ZoomLayout.scale *= scale
                        this@ZoomLayout.scale =
                            MIN_SCALE.coerceAtLeast(this@ZoomLayout.scale.coerceAtMost(MAX_SCALE))
                        lastScaleFactor = scale
                    }

                    return true
                }

                override fun onScaleEnd(scaleDetector: ScaleGestureDetector) {
                    Log.logDebug()
                }
            }
        )

        setOnTouchListener(
            object : OnTouchListener {
                override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                    Log.logInfo { "CLICK: (motionEvent)" }

                    // Masking strips the pointer-index bits, so multi-touch events match the plain
                    // action codes.
                    when (motionEvent.action and MotionEvent.ACTION_MASK) {
                        MotionEvent.ACTION_DOWN -> {
                            mode = GestureMode.DRAG

                            dragOffsetX = motionEvent.x - savedTranslationX
                            dragOffsetY = motionEvent.y - savedTranslationY
                        }

                        // Saving the translation lets the next drag start from the child's current
                        // position instead of snapping back.
                        MotionEvent.ACTION_UP -> {
                            mode = GestureMode.NONE

                            savedTranslationX = translationX
                            savedTranslationY = translationY
                        }

                        MotionEvent.ACTION_POINTER_UP -> mode =
                            GestureMode.ZOOM_OVER

                        MotionEvent.ACTION_POINTER_DOWN -> {
                            // At normal scale, the midpoint between the first pointer
                            // and this pointer becomes the zoom pivot.

                            if (scale == 1f) {
                                // Example: first x 100 and this x 300 give deltaX 200 and pivotX
                                // 100 + 100 = 200.
                                val deltaX = abs(motionEvent.getX(0) - motionEvent.getX(motionEvent.actionIndex))

                                pivotX = deltaX / 2f + min(
                                    motionEvent.getX(0), motionEvent.getX(motionEvent.actionIndex)
                                )

                                val deltaY = abs(motionEvent.getY(0) - motionEvent.getY(motionEvent.actionIndex))

                                pivotY = deltaY / 2f + min(
                                    motionEvent.getY(0), motionEvent.getY(motionEvent.actionIndex)
                                )
                            }

                            mode = GestureMode.ZOOM
                        }

                        // Only a one-finger drag moves the child; during ZOOM the translation
                        // holds while the scale changes.
                        MotionEvent.ACTION_MOVE -> {
                            if (mode == GestureMode.DRAG) {
                                translationX = motionEvent.x - dragOffsetX
                                translationY = motionEvent.y - dragOffsetY
                            }
                        }
                    }

                    // Every event reaches the detector after mode handling, so scale is current
                    // for the apply step below.
                    detector.onTouchEvent(motionEvent)

                    // && binds tighter than ||, so this means DRAG with scale at least 1, or ZOOM;
                    // scale never drops below 1, so any DRAG qualifies.
                    if (mode == GestureMode.DRAG && scale >= 1 || mode == GestureMode.ZOOM) {
                        // This stops ancestors from intercepting the rest of this gesture.
                        parent.requestDisallowInterceptTouchEvent(true)

                        val subView = this@ZoomLayout.children.firstOrNull()

                        if (subView != null) {
                            // The limits come from how far the scaled child overhangs its unscaled
                            // size, split by where the pivot sits. Example: child and layout width
                            // 1000, scale 2 and pivotX 250 give an overhang of (1000 - 500) * 2 =
                            // 1000, so maxDeltaX is 250 and minDeltaX is 750. At scale 1 both
                            // limits are 0, which pins the child in place.
                            val maxDeltaX = (subView.width - subView.width / scale) *
                                (pivotX / width) * scale

                            val maxDeltaY = (subView.height - subView.height / scale) *
                                (pivotY / height) * scale

                            val minDeltaX =
                                (subView.width - subView.width / scale) * (1 - pivotX / width) * scale
                            val minDeltaY =
                                (subView.height - subView.height / scale) * (1 - pivotY / height) * scale

                            // Keep the scaled child from being dragged past its edges.
                            translationX = translationX
                                .coerceAtLeast(-minDeltaX)
                                .coerceAtMost(maxDeltaX)
                            translationY = translationY
                                .coerceAtLeast(-minDeltaY)
                                .coerceAtMost(maxDeltaY)

                            val view = this@ZoomLayout.children.first()

                            // Above 1 the child scales about the pinch center; at 1 its pivot
                            // returns to the middle.
                            if (scale > 1) {
                                view.pivotX = pivotX
                                view.pivotY = pivotY
                            } else {
                                view.pivotX = halfWidth
                                view.pivotY = halfHeight
                            }
                            view.scaleX = scale
                            view.scaleY = scale

                            view.translationX = translationX
                            view.translationY = translationY

                            maxDeltaX to maxDeltaY
                        }
                    }

                    return true
                }
            }
        )
    }

    /**
     * Returning true sends the rest of the gesture to this layout's touch listener and cancels it
     * for the child. Only a move beyond the threshold or a second finger does this.
     */
    override fun onInterceptTouchEvent(motionEvent: MotionEvent?): Boolean {
        Log.logDebug()

        when (motionEvent?.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // Example: at density 2, raw moves of 6 px across and 8 px down give 3 and 4 dp, a
                // distance of 5, which exceeds 4 and starts a drag.
                val movementX = motionEvent.rawX - lastRawX
                val deltaX = abs(movementX) / displayScale.density

                val movementY = motionEvent.rawY - lastRawY
                val deltaY = abs(movementY) / displayScale.density

                val distance = hypot(deltaX, deltaY).toFloat()

                if (distance > MAX_HORIZONTAL_CLICK_DELTA) {
                    mode = GestureMode.DRAG

                    return true
                }
            }

            MotionEvent.ACTION_DOWN -> {
                // Drag offsets are set here as well, because the touch listener misses the down
                // whenever a child consumes it.
                dragOffsetX = motionEvent.x - savedTranslationX
                dragOffsetY = motionEvent.y - savedTranslationY

                // This down position is used for the drag distance here.
                lastRawX = motionEvent.rawX
                lastRawY = motionEvent.rawY
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                mode = GestureMode.ZOOM
                return true
            }

            MotionEvent.ACTION_UP -> {
                mode = GestureMode.NONE
                // This saves the translation for the next gesture, as the listener's ACTION_UP
                // does.
                savedTranslationX = translationX
                savedTranslationY = translationY
            }
        }

        return false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        Log.logDebug()

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The halves come from the parent's measure specs, not from the measured result, and are
        // refreshed on every measure pass.
        halfWidth = MeasureSpec.getSize(widthMeasureSpec) / 2f
        halfHeight = MeasureSpec.getSize(heightMeasureSpec) / 2f
    }
}
