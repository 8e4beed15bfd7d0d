/*
 * Maps ButtonStyle constants to case numbers by ordinal: ACCENT gives 1, GRAY gives 2, and any
 * other constant keeps the array default of 0.
 */
package com.caldano.gritty.components;

/**
 * Ordinal lookup table for switch statements over {@link ButtonStyle}.
 */
public final class ButtonStyleSwitchMap {
  public static final int[] $SwitchMap$com$caldano$gritty$feature$components$ButtonStyle = new int[ButtonStyle.values().length];

  static {
    $SwitchMap$com$caldano$gritty$feature$components$ButtonStyle[ButtonStyle.ACCENT.ordinal()] = 1;
    $SwitchMap$com$caldano$gritty$feature$components$ButtonStyle[ButtonStyle.GRAY.ordinal()] = 2;
  }
}
