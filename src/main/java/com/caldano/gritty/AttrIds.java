package com.caldano.gritty;

/**
 * A collection of resource ID arrays.
 */
public final class AttrIds {
    /**
     * Each array holds exactly one attribute ID.
     */
    public static final int[] ATTRS_PRIMARY = new int[]{2130903168};
    public static final int[] ATTRS_SECONDARY = new int[]{2130903269};
}
