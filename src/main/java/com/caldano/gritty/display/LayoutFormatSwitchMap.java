/*
 * Maps LayoutFormat ordinals to case numbers for a switch: PAS maps to 1, and every other constant
 * stays at the array's default of 0.
 */
package com.caldano.gritty.display;

import com.caldano.gritty.repository.models.LayoutFormat;

/** Ordinal-to-case table used by switches over {@link LayoutFormat}. */
public final class LayoutFormatSwitchMap {
  public static final int[] $SwitchMap$com$caldano$gritty$repository$models$LayoutFormat = new int[LayoutFormat.values().length];

  static {
    $SwitchMap$com$caldano$gritty$repository$models$LayoutFormat[LayoutFormat.PAS.ordinal()] = 1;
  }
}
