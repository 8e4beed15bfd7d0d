/*
 * Maps ProductType ordinals to case numbers once at class initialization: CREDIT becomes 1,
 * MEMBERSHIP 2, and any other constant keeps 0.
 */
package com.caldano.gritty.components;

import com.caldano.gritty.repository.models.ProductType;

/**
 * Ordinal lookup table for switch statements over {@link ProductType}.
 */
public final class ProductTypeSwitchMap {
  /**
   * Array length comes from ProductType.values(), so no ordinal falls outside it.
   */
  public static final int[] $SwitchMap$com$caldano$gritty$repository$models$ProductType = new int[ProductType.values().length];

  static {
    $SwitchMap$com$caldano$gritty$repository$models$ProductType[ProductType.CREDIT.ordinal()] = 1;
    $SwitchMap$com$caldano$gritty$repository$models$ProductType[ProductType.MEMBERSHIP.ordinal()] = 2;
  }
}
