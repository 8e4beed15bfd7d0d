package com.caldano.gritty;

import com.caldano.sofit305.R;

/**
 * A collection of resource ID arrays.
 */
public final class AttrIds {
    /**
     * Each array holds exactly one attribute ID.
     */
    public static final int[] MarianaButton = new int[]{R.attr.marianaButtonColor};
    public static final int[] MarianaTextView = new int[]{R.attr.marianaColorStyle};
}
