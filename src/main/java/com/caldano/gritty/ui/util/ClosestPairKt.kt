/*
 * Finds the two spots nearest each other by divide and conquer. The x-sorted list is halved, and
 * each half is solved recursively with the matching part of the y-sorted list. The better of the
 * two results is then checked against pairs that straddle the dividing line. Inputs of three spots
 * or fewer go to a brute-force pass, and all distances are Euclidean, taken from xPosition and
 * yPosition.
 */
package com.caldano.gritty.ui.util

import com.caldano.gritty.repository.models.Spot
import com.caldano.gritty.util.logging.Logger2
import kotlin.math.abs
import kotlin.math.hypot

/**
 * Returns the smallest distance together with its pair. Both lists must hold the same spots,
 * sorted by x and by y; with fewer than two spots the brute force throws.
 */
fun closestPairDivide(spotsXSorted: List<Spot>, spotsYSorted: List<Spot>): Pair<Float, Pair<Spot, Spot>> {
    Logger2.logDebug()
    val size = spotsXSorted.size

    // base case: brute force for three or fewer spots
    if (size <= 3) {
        return closestPairBruteForce(spotsXSorted)
    }

    // The left half gets the first size/2 spots: with 7 spots, 3 go left and 4 go right, so each
    // half keeps at least two.
    val spotsXLeft = spotsXSorted.take(size / 2)
    val spotsXRight = spotsXSorted.drop(size / 2)

    // x-coordinate of ultimate right point of leftmost
    // numbers vs. the ultimate left point of rightmost
    val xMid = spotsXSorted[size / 2 - 1].xPosition

    // Y sorted versions Mid
    val spotsYSortedLeft = spotsYSorted.filter { yL ->
        Logger2.logInfo { "filter: yL Spot=${yL.toString()}" }
        yL.xPosition <= xMid
    }

    val spotsYSortedRight = spotsYSorted.filter { yR ->
        Logger2.logInfo { "filter: yR Spot=${yR.toString()}" }
        yR.xPosition > xMid
    }

    val tempLeft = closestPairDivide(spotsXLeft, spotsYSortedLeft)
    var dlower: Float = tempLeft.first
    var closestPairLowerPair = tempLeft.second

    val tempRight = closestPairDivide(spotsXRight, spotsYSortedRight)
    val dupper = tempRight.first
    val closestPairUpperPair = tempRight.second

    // On a tie, the pair from the right half is kept.
    if (!(dlower < dupper)) {
        closestPairLowerPair = closestPairUpperPair
        dlower = dupper
    }

    // The strip keeps the spots whose horizontal distance to the dividing line is below the best
    // distance so far, still in y order.
    val spotsYSorted2 = spotsYSorted.filter { yS ->
        Logger2.logInfo { "filter: yS Spot=${yS.toString()}" }
        abs(xMid - yS.xPosition) < dlower
    }

    // assign defaults...
    var d2min = dlower
    var closestPairPair = closestPairLowerPair
    val d2Size = spotsYSorted2.size

    // only compare spots of the strip that are closer than dlower vertically
    for (i in 0..(d2Size - 2)) {
        var otherI = i + 1

        // The strip is sorted by y, so the scan for spot i stops at the first spot at least dlower
        // above it; any later spot is farther still.
        while ((otherI < d2Size) && ((spotsYSorted2[otherI].yPosition - spotsYSorted2[i].yPosition) < dlower)) {
            // check for closer pair...
            val dCurrent = distance(spotsYSorted2[otherI], spotsYSorted2[i])

            // A strict comparison keeps the pair from the halves when a strip pair only ties it.
            if (dCurrent<d2min) {
                d2min = dCurrent
                closestPairPair = Pair(spotsYSorted2[otherI], spotsYSorted2[i])
            }

            otherI++
        }
    }

    Logger2.logInfo { "Pair($d2min to $closestPairPair)" }
    return Pair(d2min, closestPairPair)
}

// Brute-force base case: compares every pair of spots.
private fun closestPairBruteForce(list: List<Spot>): Pair<Float, Pair<Spot, Spot>> {
    Logger2.logDebug()
    val count = list.size
    if (count < 2) {
        throw IllegalArgumentException("Must be at least two points")
    }
    // Seeds the result with the first pair so the loops replace it only with a strictly closer
    // one; for three spots they check (0,1), (0,2) and (1,2).
    var resultPair = Pair(list[0], list[1])
    var dmin = distance(list[0], list[1])

    for (i in 0 until count - 1) {
        for (j in i + 1 until count) {
            val d = distance(list[i], list[j]) // calculate distance between points

            if (d < dmin) {
                dmin = d
                resultPair = Pair(list[i], list[j])
            }
        }
    }

    Logger2.logInfo { "Pair($dmin to Pari(${resultPair.first}, ${resultPair.second}))" }
    return Pair(dmin, Pair(resultPair.first, resultPair.second))
}

private fun distance(p1: Spot, p2: Spot): Float {
    Logger2.logDebug()
    // hypot computes the square root of dx² plus dy² in Double: spots at (0,0) and (3,4) give 5.0.
    return hypot((p1.xPosition - p2.xPosition).toDouble(), (p1.yPosition - p2.yPosition).toDouble()).toFloat()
}
