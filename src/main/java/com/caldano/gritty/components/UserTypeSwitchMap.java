/*
 * The table is sized by ReservationOwner and indexed by its ordinals: USER gives 1, GUEST gives 2,
 * and any other constant 0.
 */
package com.caldano.gritty.components;

/**
 * Ordinal lookup table for switch statements over {@link UserType}.
 */
public final class UserTypeSwitchMap {
  public static final int[] $SwitchMap$com$caldano$gritty$feature$components$UserType = new int[ReservationOwner.values().length];

  static {
    $SwitchMap$com$caldano$gritty$feature$components$UserType[ReservationOwner.USER.ordinal()] = 1;
    $SwitchMap$com$caldano$gritty$feature$components$UserType[ReservationOwner.GUEST.ordinal()] = 2;
  }
}
