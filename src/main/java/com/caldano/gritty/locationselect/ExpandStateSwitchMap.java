/*
 * Builds two ordinal-to-case tables during class initialization, one for ExpandState and one for
 * ExpansionState, each mapping COLLAPSED to 1 and EXPANDED to 2.
 */
package com.caldano.gritty.locationselect;

import com.caldano.gritty.components.ExpandState;
import com.caldano.gritty.components.ExpansionState;

/**
 * Ordinal lookup tables for switch statements over {@link ExpandState} and
 * {@link ExpansionState}.
 */
public final class ExpandStateSwitchMap {
  public static final int[] $SwitchMap$com$caldano$gritty$feature$components$ExpandState = new int[ExpandState.values().length];
  /**
   * This is a blank final, which is legal because the static block below assigns it exactly once,
   * after the ExpandState table has been filled.
   */
  public static final int[] $SwitchMap$com$caldano$gritty$feature$components$ExpansionState;

  static {
    $SwitchMap$com$caldano$gritty$feature$components$ExpandState[ExpandState.COLLAPSED.ordinal()] = 1;
    $SwitchMap$com$caldano$gritty$feature$components$ExpandState[ExpandState.EXPANDED.ordinal()] = 2;
    $SwitchMap$com$caldano$gritty$feature$components$ExpansionState = new int[ExpansionState.values().length];
    $SwitchMap$com$caldano$gritty$feature$components$ExpansionState[ExpansionState.COLLAPSED.ordinal()] = 1;
    $SwitchMap$com$caldano$gritty$feature$components$ExpansionState[ExpansionState.EXPANDED.ordinal()] = 2;
  }
}
