// Replaces com.google.android.gms.location.FusedLocationProviderClient of Google Play services'
// location (play-services-location), a service of the device that is not on these machines: the
// current location is the freshest last known fix of Android's own LocationManager (GPS first for
// PRIORITY_HIGH_ACCURACY), delivered through play-services-tasks' real Task.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

public class FusedLocationProviderClient {

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /**
     * Completes with the newest last known location of the enabled providers, or null when there
     * is none; fails with the SecurityException when the location permission is missing.
     */
    public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        TaskCompletionSource<Location> source = cancellationToken == null
                ? new TaskCompletionSource<>() : new TaskCompletionSource<>(cancellationToken);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location best = null;
            List<String> providers = manager == null ? null : manager.getProviders(true);
            if (providers != null) {
                if (priority == Priority.PRIORITY_HIGH_ACCURACY && providers.remove(LocationManager.GPS_PROVIDER)) {
                    providers.add(0, LocationManager.GPS_PROVIDER);
                }
                for (String provider : providers) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
            }
            source.trySetResult(best);
        } catch (SecurityException e) {
            source.trySetException(e);
        }
        return source.getTask();
    }
}
