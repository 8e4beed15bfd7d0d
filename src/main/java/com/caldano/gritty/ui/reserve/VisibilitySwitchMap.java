/*
 * Maps each Visibility ordinal to a case number: SHOW gives 1, HIDE gives 2, and every other
 * constant keeps 0.
 */
package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.ui.util.Visibility;

// Ordinal lookup table for switches over VisibilityAction.
public final class VisibilitySwitchMap {
    /**
     * Sized from values() when the class initializes, so any ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$caldano$gritty$ui$util$VisibilityAction = new int[Visibility.values().length];

    static {
        $SwitchMap$com$caldano$gritty$ui$util$VisibilityAction[Visibility.SHOW.ordinal()] = 1;
        $SwitchMap$com$caldano$gritty$ui$util$VisibilityAction[Visibility.HIDE.ordinal()] = 2;
    }
}
