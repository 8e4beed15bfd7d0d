/*
 * Holds a table from LayoutFormat ordinal to case number, set once during class initialization:
 * PAS is 1, FCFS 2 and OTHER 3.
 */
package com.caldano.gritty.components;

import com.caldano.gritty.repository.models.LayoutFormat;

/**
 * Ordinal lookup table for switch statements over {@link LayoutFormat}.
 */
public final class LayoutFormatSwitchMap {
  /**
   * Length equals the number of LayoutFormat constants, so indexing by any ordinal stays in range,
   * and unset slots stay 0.
   */
  public static final int[] $SwitchMap$com$caldano$gritty$repository$models$LayoutFormat = new int[LayoutFormat.values().length];

  static {
    $SwitchMap$com$caldano$gritty$repository$models$LayoutFormat[LayoutFormat.PAS.ordinal()] = 1;
    $SwitchMap$com$caldano$gritty$repository$models$LayoutFormat[LayoutFormat.FCFS.ordinal()] = 2;
    $SwitchMap$com$caldano$gritty$repository$models$LayoutFormat[LayoutFormat.OTHER.ordinal()] = 3;
  }
}
