/*
 * Maps each HorizontalAlignment ordinal to a case number: START gives 1, END gives 2, and every
 * other constant keeps 0.
 */
package com.caldano.gritty.ui.util;

import com.caldano.gritty.components2.HorizontalAlignment;

// Ordinal lookup table for switches over Alignment.
public final class RangeSwitchMap {
    /**
     * Sized from values() when the class initializes, so each ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$caldano$gritty$core$widget$alignment$Alignment = new int[HorizontalAlignment.values().length];

    static {
        $SwitchMap$com$caldano$gritty$core$widget$alignment$Alignment[HorizontalAlignment.START.ordinal()] = 1;
        $SwitchMap$com$caldano$gritty$core$widget$alignment$Alignment[HorizontalAlignment.END.ordinal()] = 2;
    }
}
