/*
 * Two lookup tables turn a ReserveFilterType into a small case number by indexing with its
 * ordinal: INSTRUCTOR gives 1, CLASS_TYPE gives 2, ROOM gives 3, and any other constant keeps the
 * int default of 0.
 */
package com.caldano.gritty.ui.reserve;

// Ordinal-to-case tables used by switches over ReserveFilterType.
public final class ReservationTypeSwitchMap {
  /**
   * Sized by values().length, so adding a constant to the enum grows the table without an index
   * error, and the new entry reads 0.
   */
  public static final int[] FILTER_TYPE_CASES = new int[ReserveFilterType.values().length];
  public static final int[] FILTER_TYPE_CASES_ALT;

  static {
    ReserveFilterType instructor = ReserveFilterType.INSTRUCTOR;
    FILTER_TYPE_CASES[instructor.ordinal()] = 1;
    ReserveFilterType classType = ReserveFilterType.CLASS_TYPE;
    FILTER_TYPE_CASES[classType.ordinal()] = 2;
    ReserveFilterType room = ReserveFilterType.ROOM;
    FILTER_TYPE_CASES[room.ordinal()] = 3;
    // Filled with the same three values, so both tables return the same number for every constant.
    FILTER_TYPE_CASES_ALT = new int[ReserveFilterType.values().length];
    FILTER_TYPE_CASES_ALT[instructor.ordinal()] = 1;
    FILTER_TYPE_CASES_ALT[classType.ordinal()] = 2;
    FILTER_TYPE_CASES_ALT[room.ordinal()] = 3;
  }
}
