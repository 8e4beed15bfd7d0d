// Replaces com.google.android.gms.location.LocationServices of Google Play services' location
// (play-services-location), a service of the device that is not on these machines: hands out the
// stand-in FusedLocationProviderClient, which answers from Android's own LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
