/*
 * Holds three tables that translate MembershipStatus ordinals into small case numbers for
 * switches. Each array is sized to MembershipStatus.values().length and filled in the static
 * block. Any constant left unwritten stays 0, below the numbers from 1 upward used here. The
 * tables give the same constants different numbers, so each must be paired with the switch it was
 * built for.
 */
package com.caldano.gritty.display;

import com.caldano.gritty.repository.models.MembershipStatus;

/** Ordinal-to-case tables used by switches over {@link MembershipStatus}. */
public final class MembershipStatusSwitchMap {
  public static final int[] $SwitchMap$com$caldano$gritty$repository$models$MembershipStatus = new int[MembershipStatus.values().length];

  public static final int[] $SwitchMap$com$caldano$gritty$repository$models$MembershipStatus$;

  public static final int[] $SwitchMap$com$caldano$gritty$repository$models$MembershipStatus$$;

  static {
    // The two declined statuses are held in locals because all three tables use them; for example,
    // PENALTY_DECLINED becomes 2 in the first table, 3 in the second and 2 in the third.
    MembershipStatus paymentDeclined = MembershipStatus.PAYMENT_DECLINED;
    $SwitchMap$com$caldano$gritty$repository$models$MembershipStatus[paymentDeclined.ordinal()] = 1;
    MembershipStatus penaltyDeclined = MembershipStatus.PENALTY_DECLINED;
    $SwitchMap$com$caldano$gritty$repository$models$MembershipStatus[penaltyDeclined.ordinal()] = 2;
    // The second and third arrays are assigned here rather than at declaration, which final static
    // fields allow because the static block runs once when the class initializes.
    $SwitchMap$com$caldano$gritty$repository$models$MembershipStatus$ = new int[MembershipStatus.values().length];
    $SwitchMap$com$caldano$gritty$repository$models$MembershipStatus$[MembershipStatus.ACTIVE.ordinal()] = 1;
    $SwitchMap$com$caldano$gritty$repository$models$MembershipStatus$[MembershipStatus.FROZEN.ordinal()] = 2;
    $SwitchMap$com$caldano$gritty$repository$models$MembershipStatus$[penaltyDeclined.ordinal()] = 3;
    $SwitchMap$com$caldano$gritty$repository$models$MembershipStatus$[paymentDeclined.ordinal()] = 4;
    $SwitchMap$com$caldano$gritty$repository$models$MembershipStatus$[MembershipStatus.PENDING_DATE.ordinal()] = 5;
    $SwitchMap$com$caldano$gritty$repository$models$MembershipStatus$[MembershipStatus.PENDING_ACTIVATION.ordinal()] = 6;
    $SwitchMap$com$caldano$gritty$repository$models$MembershipStatus$$ = new int[MembershipStatus.values().length];
    $SwitchMap$com$caldano$gritty$repository$models$MembershipStatus$$[paymentDeclined.ordinal()] = 1;
    $SwitchMap$com$caldano$gritty$repository$models$MembershipStatus$$[penaltyDeclined.ordinal()] = 2;
  }
}
