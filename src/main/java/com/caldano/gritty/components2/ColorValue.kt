package com.caldano.gritty.components2

import com.caldano.gritty.util.logging.Logger2

/**
 * Res holds a color resource id, as the R.color defaults do; Hex holds a plain color int.
 */
sealed class ColorValue {
    init {
        Logger2.logCreate()
    }

    data class Hex(val color: Int) : ColorValue() {
        init {
            Logger2.logCreate()
        }
    }

    data class Res(val color: Int) : ColorValue() {
        init {
            Logger2.logCreate()
        }
    }
}
