package com.caldano.gritty.components;

import com.caldano.gritty.ui.reserve.ReserveFilter;

/**
 * Ordinal lookup table for switch statements over {@link ReserveFilter}.
 */
public final class ReserveFilterSwitchMap {
  /**
   * Slots are indexed by ReserveFilter ordinal. INSTRUCTOR, CLASS_TYPE and ROOM take 1 to 3, and
   * any other constant stays 0.
   */
  public static final int[] $SwitchMap$com$caldano$gritty$ui$reserve$ReserveFilter = new int[ReserveFilter.values().length];

  static {
    $SwitchMap$com$caldano$gritty$ui$reserve$ReserveFilter[ReserveFilter.INSTRUCTOR.ordinal()] = 1;
    $SwitchMap$com$caldano$gritty$ui$reserve$ReserveFilter[ReserveFilter.CLASS_TYPE.ordinal()] = 2;
    $SwitchMap$com$caldano$gritty$ui$reserve$ReserveFilter[ReserveFilter.ROOM.ordinal()] = 3;
  }
}
