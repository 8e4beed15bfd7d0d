package com.caldano.gritty.di.factory;

public interface d {
    /**
     * Receives a single message together with its priority and tag.
     */
    void a(int priority, String tag, String msg);
}
