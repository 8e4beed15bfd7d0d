package com.caldano.gritty.di.factory;

public enum c {
    /**
     * Declaration order fixes the ordinal values, from NONE at 0 to BODY at 3.
     */
    NONE, BASIC, HEADERS, BODY
}
