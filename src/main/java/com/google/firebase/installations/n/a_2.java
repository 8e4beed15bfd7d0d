/*
 * Declares a single no-argument method that returns a long value.
 */
package com.google.firebase.installations.n;

public interface a_2 {
    long b();
}
