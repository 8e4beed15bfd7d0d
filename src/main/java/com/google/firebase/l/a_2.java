package com.google.firebase.l;

import com.google.firebase.inject.Provider;

public interface a_2<T> {
    /**
     * Registers a handler that is handed a Provider of T.
     */
    void a(a_3<T> handler);

    interface a_3<T> {
        void a(Provider<T> provider);
    }
}
