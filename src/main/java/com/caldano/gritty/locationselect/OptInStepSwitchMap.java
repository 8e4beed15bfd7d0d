package com.caldano.gritty.locationselect;

/**
 * Ordinal lookup table for switch statements over {@link OptInStep}.
 */
public final class OptInStepSwitchMap {
  /**
   * INIT, OPT_IN and MANAGE_SETTINGS map to 1 to 3 in that order. Any OptInStep constant not
   * listed stays 0.
   */
  public static final int[] $SwitchMap$com$caldano$gritty$feature$locationselect$OptInStep = new int[OptInStep.values().length];

  static {
    $SwitchMap$com$caldano$gritty$feature$locationselect$OptInStep[OptInStep.INIT.ordinal()] = 1;
    $SwitchMap$com$caldano$gritty$feature$locationselect$OptInStep[OptInStep.OPT_IN.ordinal()] = 2;
    $SwitchMap$com$caldano$gritty$feature$locationselect$OptInStep[OptInStep.MANAGE_SETTINGS.ordinal()] = 3;
  }
}
