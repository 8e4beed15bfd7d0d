/*
 * Supplies BottomSheetExpander objects, which need no arguments; create() returns one shared
 * factory.
 */
package com.caldano.gritty.ui.util;

public final class EmptyFactory implements dagger.internal.Factory<BottomSheetExpander> {
    public static EmptyFactory create() {
        return EmptyFactory.SingletonHolder.instance;
    }

    public static BottomSheetExpander newInstance() {
        return new BottomSheetExpander();
    }

    public BottomSheetExpander get() {
        return newInstance();
    }

    /**
     * The holder class initializes on the first create(), which gives one lazily built factory.
     */
    private static final class SingletonHolder {
        private static final EmptyFactory instance = new EmptyFactory();
    }
}
