package com.caldano.gritty.ui.util;

/**
 * create() returns one shared factory, built on first use through class initialization. get()
 * still returns a new FilterStateCallback every time.
 */
public final class StatelessFactory implements dagger.internal.Factory<FilterStateCallback> {
    public static StatelessFactory create() {
        return StatelessFactory.InstanceHolder.instance;
    }

    public static FilterStateCallback newInstance() {
        return new FilterStateCallback();
    }

    public FilterStateCallback get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final StatelessFactory instance = new StatelessFactory();
    }
}
