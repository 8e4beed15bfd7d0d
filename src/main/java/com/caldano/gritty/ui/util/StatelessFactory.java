package com.caldano.gritty.ui.util;

/**
 * create() returns one shared factory, built on first use through class initialization. get()
 * still returns a new SnackbarPresenter every time.
 */
public final class StatelessFactory implements dagger.internal.Factory<SnackbarPresenter> {
    public static StatelessFactory create() {
        return StatelessFactory.InstanceHolder.instance;
    }

    public static SnackbarPresenter newInstance() {
        return new SnackbarPresenter();
    }

    public SnackbarPresenter get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final StatelessFactory instance = new StatelessFactory();
    }
}
