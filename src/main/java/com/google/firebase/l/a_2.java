package com.google.firebase.l;

public interface a_2<T> {
    /**
     * Registers a handler that is handed a b provider of T.
     */
    void a(a_3<T> handler);

    interface a_3<T> {
        void a(b<T> provider);
    }
}
