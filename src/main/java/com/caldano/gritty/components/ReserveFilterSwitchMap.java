package com.caldano.gritty.components;

import com.caldano.gritty.ui.reserve.ReserveFilterType;

/**
 * Ordinal lookup table for switch statements over {@link ReserveFilterType}.
 */
public final class ReserveFilterSwitchMap {
  /**
   * Slots are indexed by ReserveFilterType ordinal. INSTRUCTOR, CLASS_TYPE and ROOM take 1 to 3, and
   * any other constant stays 0.
   */
  public static final int[] $SwitchMap$com$caldano$gritty$ui$reserve$ReserveFilter = new int[ReserveFilterType.values().length];

  static {
    $SwitchMap$com$caldano$gritty$ui$reserve$ReserveFilter[ReserveFilterType.INSTRUCTOR.ordinal()] = 1;
    $SwitchMap$com$caldano$gritty$ui$reserve$ReserveFilter[ReserveFilterType.CLASS_TYPE.ordinal()] = 2;
    $SwitchMap$com$caldano$gritty$ui$reserve$ReserveFilter[ReserveFilterType.ROOM.ordinal()] = 3;
  }
}
