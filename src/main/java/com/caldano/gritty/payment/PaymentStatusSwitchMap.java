/*
 * Maps PaymentStatus ordinals to case numbers for a switch: STATUS_OPEN is 1, STATUS_SUBMITTED 2
 * and STATUS_FAILED 3, and any other constant stays 0.
 */
package com.caldano.gritty.payment;

import com.caldano.gritty.api.models.PaymentStatus;

/** Ordinal-to-case table used by switches over {@link PaymentStatus}. */
public final class PaymentStatusSwitchMap {
  /**
   * The array is sized from values().length, so every ordinal is a valid index, even ones the
   * static block leaves unset.
   */
  public static final int[] $SwitchMap$com$caldano$gritty$api$models$PaymentStatus = new int[PaymentStatus.values().length];

  static {
    $SwitchMap$com$caldano$gritty$api$models$PaymentStatus[PaymentStatus.STATUS_OPEN.ordinal()] = 1;
    $SwitchMap$com$caldano$gritty$api$models$PaymentStatus[PaymentStatus.STATUS_SUBMITTED.ordinal()] = 2;
    $SwitchMap$com$caldano$gritty$api$models$PaymentStatus[PaymentStatus.STATUS_FAILED.ordinal()] = 3;
  }
}
