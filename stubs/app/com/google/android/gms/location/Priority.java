// Replaces com.google.android.gms.location.Priority of Google Play services' location
// (play-services-location), which is not on these machines: the request priority the app passes.
package com.google.android.gms.location;

public final class Priority {

    /** Asks for the most accurate location available (GPS first). */
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private Priority() {
    }
}
