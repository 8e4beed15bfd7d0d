package com.caldano.gritty.ui.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import com.caldano.gritty.repository.models.Spot
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R

class SpotLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * These are dp per side, converted with the display density in contentWidth and contentHeight.
     */
    val padding = 64f
    private val guidelines = mutableListOf<Guideline>()
    private val spotViews = mutableListOf<SpotView>()
    private val dimens = DeviceMetrics(context)

    init {
        Logger2.logCreate()
        if (id == View.NO_ID) {
            id = generateViewId()
        }
    }

    var spotSelectAction: ((spot: Spot, spotView: SpotView) -> Unit)? = null

    private fun contentWidth(padding: Float): Float {
        Logger2.logDebug { "padding=$padding" }
        // With density 2 and width 1080, this is 1080 - 256 = 824 px.
        return width - 2 * padding * dimens.density
    }

    private fun contentHeight(padding: Float): Float {
        Logger2.logDebug { "padding=$padding" }
        return height - 2 * padding * dimens.density
    }

    private fun findOrCreateGuideline(percent: Float, horizontal: Int): Guideline{
        Logger2.logDebug()

        // Spots sharing a coordinate share one guideline. The orientation is part of the key, so
        // horizontal and vertical guides at the same percent stay separate.
        val horizontalTag = "$percent$horizontal"

        return guidelines.firstOrNull{ guideline ->
                guideline.tag == horizontalTag
        }
            ?: run { // not found
                Logger2.logInfo { "find SpotLayout=${this}" }
                val guideline = Guideline(context)
                guideline.tag = horizontalTag
                // ConstraintSet.clone throws for any child without an id.
                guideline.id = generateViewId()
                val layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    orientation = horizontal
                }
                guideline.layoutParams = layoutParams
                addView(guideline)
                guideline.setGuidelinePercent(percent)
                guidelines.add(guideline)
                Logger2.logInfo { "guideline=${guideline}" }
                guideline
            }
    }

    private fun xRange(spot: Spot, spotScale: Float, gridLeadWidth: Float, spotsCenterPercentTranslation: Float): Pair<Float, Float> {
        Logger2.logDebug()
        // The spot position is scaled to pixels, turned into a fraction of the width, then shifted
        // by the side offset.
        val xSpotCenter = spot.xPosition * spotScale / width + spotsCenterPercentTranslation
        return Pair(xSpotCenter - gridLeadWidth , xSpotCenter + gridLeadWidth).also{
            Logger2.logInfo { "Pair(${it.first} to ${it.second})" }
        }
    }

    private fun yRange(spot: Spot, spotScale: Float, gridLeadHeight: Float, spotsCenterPercentTranslation: Float): Pair<Float, Float> {
        Logger2.logDebug()
        val ySpotCenter = spot.yPosition * spotScale / height + spotsCenterPercentTranslation
        return Pair(ySpotCenter - gridLeadHeight , ySpotCenter + gridLeadHeight).also{
            Logger2.logInfo { "Pair(${it.first} to ${it.second})" }
        }
    }


    // Each of these values are a percent [0..1] of this view's size.
    // We receive black space on either the left/right or the top/bottom, which holds this padding.
    // This is the amount of horizontal or vertical translation to add to each spot percent location.
    private fun computeOffsets(xMax: Float, yMax: Float, padding: Float): Pair<Float, Float> {
        Logger2.logDebug { "xMax=$xMax, yMax=$yMax, padding=$padding" }
        val viewScale = contentHeight(padding) / contentWidth(padding)
        val imageAspect = yMax / xMax
        return if (viewScale > imageAspect) {
            // We are computing the vertical (yMax) translations based on xMax
            val horizontalOffset = (width - contentWidth(padding)) / 2f / width
            // This centres the scaled image vertically in the space left above and below it.
            val verticalOffset = (height - contentWidth(padding) * imageAspect) / 2f / height
            Logger2.logInfo { "> spotsAspectRatio Pair(${horizontalOffset} to ${verticalOffset})" }
            Pair(horizontalOffset, verticalOffset)
        } else {
            // We are computing the horizontal (xMax) translations based on yMax
            val verticalOffset = (height - contentHeight(padding)) / 2f / height
            // With width 1000, height 2000, padding 64, density 1 and maxima 6 by 16, this is
            // (1000 - 1872 / 2.667) / 2 / 1000 ≈ 0.149. The vertical offset is (2000 - 1872) / 2 /
            // 2000 = 0.032.
            val horizontalOffset = (width - contentHeight(padding) / imageAspect) / 2f / width
            Logger2.logInfo { "< spotsAspectRatio Pair(${horizontalOffset} to ${verticalOffset})" }
            Pair(horizontalOffset, verticalOffset)
        }
    }

    fun resetSpotViews() {
        Logger2.logDebug()
        spotViews.forEach { spotView ->
            spotView.rebind()
        }
    }

    /**
     * Width and height are read directly, so this must run after layout. At size zero the scales
     * and offsets divide by zero.
     */
    fun setSpots(spots: List<Spot>, userSpot: Spot?, guestSpots: List<Spot>) {
        Logger2.logDebug { "userSpot=${userSpot}" }

        val guestSpotIds = guestSpots.map{ guestSpot: Spot ->
            Logger2.logInfo { "map: Spot=$guestSpot" }
            guestSpot.id
        }
        // The cached guidelines must be dropped along with the views, or later lookups would reuse
        // guidelines that are no longer children.
        guidelines.clear()
        spotViews.clear()
        removeAllViews()

        // The largest x and y values (max {x: 6, y: 16} would mean an x range is [0,6], y range [0,16]).
        val xSpotMax = spots.maxByOrNull { it.xPosition }?.xPosition ?: 0F
        val ySpotMax = spots.maxByOrNull { it.yPosition }?.yPosition ?: 0F

        // The longer axis is laid out vertically.
        val (xSpotsMax, ySpotsMax) = if (xSpotMax > ySpotMax) Pair(ySpotMax, xSpotMax) else Pair(xSpotMax, ySpotMax)

        // Scale the image up/down until it fits this view (either fullscreen width, or padded horizontal padding)
        // Each of these values are a factor by which a percentage can be multiplied to map to the full width/height
        // of this view -- because the % location of each spot is a number [0..1].
        // Note: ContraintLayout guidelines with percentages allow number > 1 to extend outside of parent.
        // The spots fit within the image, but the spot views are inset by the padding amounts.
        val (xSpotScale, ySpotScale) = computeScaleFactors(xSpotsMax, ySpotsMax, padding)

        // This is a value in [0..1] that is the percent offset representing the x amount of black space
        // to the left/right of the image, and the y amount of black space to top/bottom of the image.
        val (xSpotsCenterPercentTranslation, ySpotsCenterPercentTranslation) = computeOffsets(
            xSpotsMax,
            ySpotsMax,
            padding
        )

        val sortedByX = spots.sortedBy { it.xPosition }
        val sortedByY = spots.sortedBy { it.yPosition }
        val (distClose, _) = closestPairDivide(sortedByX, sortedByY)

        // Half the closest distance between two spots, as a fraction of this view's height/width,
        // bounds the guidelines around each spot.
        val gridLeadHeight = ((distClose / 2) * ySpotScale / this.height) * 0.75F
        val gridLeadWidth = ((distClose / 2) * xSpotScale / this.width) * 0.75F

        // Creating a guideline grid over the image

        // the SpotLayout image fits within the intersection of the top/bottom, left/right guidelines.
        spots.forEach originalSpot@{ originalSpot ->
            // When the layout is wider than tall, rotate each spot so the longer axis is vertical.
            val spot = if (xSpotMax > ySpotMax) {
                // This is a quarter turn that keeps x within [0, ySpotMax]. With ySpotMax 6, spot
                // (10, 2) becomes (4, 10). Pairwise distances are unchanged, so distClose from the
                // unrotated lists still applies.
                originalSpot.copy(xPosition = ySpotMax - originalSpot.yPosition, yPosition = originalSpot.xPosition)
            } else originalSpot

            Logger2.logInfo { "spot=$spot" }

            val constraints = ConstraintSet()
            constraints.clone(this)
            // vertical/y constraints (top/bottom)

            val (top, bottom) = yRange(spot, ySpotScale,gridLeadHeight,ySpotsCenterPercentTranslation)
            val (left, right) = xRange(spot, xSpotScale,gridLeadWidth,xSpotsCenterPercentTranslation)

            // Horizontal guidelines bound the top/bottom, vertical ones the left/right.

            val topGuide = findOrCreateGuideline(top, ConstraintSet.HORIZONTAL)
            val bottomGuide = findOrCreateGuideline(bottom, ConstraintSet.HORIZONTAL)
            val leftGuide = findOrCreateGuideline(left, ConstraintSet.VERTICAL)
            val rightGuide = findOrCreateGuideline(right, ConstraintSet.VERTICAL)


            val spotView = SpotView(context).apply {
                // the hash code of the unique spot.id serves as the view.id
                id = spot.id.hashCode()
                text = spot.name
                contentDescription = context.getString(R.string.spot_view_content_description, spot.name)
                bind(
                    spot,
                    selected = spot.id == userSpot?.id,
                    inscribed = guestSpotIds.contains(spot.id)
                )
                setThrottledClickListener {
                    // spotSelectAction is read at click time, so assigning it after setSpots still
                    // takes effect.
                    spotSelectAction?.invoke(spot, this)
                }
            }

            addView(spotView)
            spotViews.add(spotView)
            // match the guideline/spot squares
            constraints.connect(spotView.id, ConstraintSet.TOP, topGuide.id, ConstraintSet.TOP)
            constraints.connect(spotView.id, ConstraintSet.START, leftGuide.id, ConstraintSet.START)
            constraints.connect(spotView.id, ConstraintSet.END, rightGuide.id, ConstraintSet.END)
            constraints.connect(spotView.id, ConstraintSet.BOTTOM, bottomGuide.id, ConstraintSet.BOTTOM)

            // constrain the padding around the view by a constant multiple of the grid size
            constraints.applyTo(this)
            // gridLeadWidth is a fraction of the width, so it is scaled by the content width in
            // pixels here. For example, 0.044 * 872 * 0.3 ≈ 11 px.
            val viewWidth = gridLeadWidth * contentWidth(padding) * 0.3F
            spotView.setPadding((viewWidth).toInt())
        }
    }

    // Factors that map spot coordinates to pixels so that the spot grid fits the padded content area.
    // NaN factors (from a zero axis maximum) fall back to the other axis' factor.
    fun computeScaleFactors(xMax: Float, yMax: Float, padding: Float): Pair<Float, Float> {
        Logger2.logDebug()

        val spotsAspectRatio = contentHeight(padding) / contentWidth(padding)
        val imageAspectRatio = yMax / xMax
        val xVector: Float
        val yVector: Float
        if (spotsAspectRatio > imageAspectRatio) {
            // The view is taller than the image: the content width limits the scale.
            xVector = contentWidth(padding) / xMax
            yVector = contentWidth(padding) * imageAspectRatio / yMax
        } else {
            // The view is flatter than the image: the content height limits the scale.
            yVector = contentHeight(padding) / yMax
            // With the same numbers, yVector = 1872 / 16 = 117 and xVector = 702 / 6 = 117. Equal
            // factors keep the spot grid's aspect ratio.
            xVector = contentHeight(padding) / imageAspectRatio /xMax
        }

        // A zero maximum makes the aspect ratio 0/0 or infinite, which yields NaN here. The other
        // axis' factor is then used for both.
        return if (xVector.isNaN()) {
            Pair(yVector, yVector)
        } else if (yVector.isNaN()) {
            Pair(xVector, xVector)
        } else {
            Logger2.logInfo { "Pair(${xVector} to ${yVector})" }
            Pair(xVector, yVector)
        }
    }

}
