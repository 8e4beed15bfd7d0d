/*
 * Fills a table once, when the class initializes, that turns a ClassState ordinal into a case
 * number from 1 to 7, running from WAITLISTED to RESERVE.
 */
package com.caldano.gritty.components;

import com.caldano.gritty.repository.models.ClassState;

/**
 * Ordinal lookup table for switch statements over {@link ClassState}.
 */
public final class ClassStateSwitchMap {
  /**
   * Sized from ClassState.values(), so every ordinal is a valid index, and any constant not set
   * below reads 0.
   */
  public static final int[] $SwitchMap$com$caldano$gritty$repository$models$ClassState = new int[ClassState.values().length];

  static {
    // Numbers follow the order of these statements, not the enum's declaration order, so
    // WAITLISTED gets 1 whatever its ordinal is.
    $SwitchMap$com$caldano$gritty$repository$models$ClassState[ClassState.WAITLISTED.ordinal()] = 1;
    $SwitchMap$com$caldano$gritty$repository$models$ClassState[ClassState.RESERVED.ordinal()] = 2;
    $SwitchMap$com$caldano$gritty$repository$models$ClassState[ClassState.GUEST_RESERVED.ordinal()] = 3;
    $SwitchMap$com$caldano$gritty$repository$models$ClassState[ClassState.WAITLIST_ONLY.ordinal()] = 4;
    $SwitchMap$com$caldano$gritty$repository$models$ClassState[ClassState.WAITLIST_FULL.ordinal()] = 5;
    $SwitchMap$com$caldano$gritty$repository$models$ClassState[ClassState.CLASS_FULL.ordinal()] = 6;
    $SwitchMap$com$caldano$gritty$repository$models$ClassState[ClassState.RESERVE.ordinal()] = 7;
  }
}
