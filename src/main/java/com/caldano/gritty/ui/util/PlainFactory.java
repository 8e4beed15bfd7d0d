/*
 * Supplies CounterHolder objects, which need no arguments; create() returns one shared factory.
 */
package com.caldano.gritty.ui.util;

public final class PlainFactory implements dagger.internal.Factory<CounterHolder> {
    public static PlainFactory create() {
        return PlainFactory.InstanceHolder2.instance;
    }

    public static CounterHolder newInstance() {
        return new CounterHolder();
    }

    public CounterHolder get() {
        return newInstance();
    }

    /**
     * Built when create() first touches this holder, so every later create() returns the same
     * factory.
     */
    private static final class InstanceHolder2 {
        private static final PlainFactory instance = new PlainFactory();
    }
}
