package com.caldano.gritty.components2

import com.caldano.gritty.util.logging.Logger2

/**
 * ResColor holds a color resource id, as the R.color defaults do; HexColor holds a plain color int.
 */
sealed class ColorValue {
    init {
        Logger2.logCreate()
    }

    /**
     * The other names callers build the cases under: Res and Resource make a ResColor.
     */
    companion object {
        fun Res(color: Int): ColorValue = ResColor(color)

        fun Resource(color: Int): ColorValue = ResColor(color)
    }

    data class HexColor(val color: Int) : ColorValue() {
        init {
            Logger2.logCreate()
        }
    }

    data class ResColor(val color: Int) : ColorValue() {
        init {
            Logger2.logCreate()
        }
    }
}
