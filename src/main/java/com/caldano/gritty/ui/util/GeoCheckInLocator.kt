/*
 * Runs geo check-in for a reservation. handleGeoCheckIn checks the fine-location permission,
 * measures the device's distance to a studio point, and reports the outcome as a CheckInState
 * through an event sink. handleGeoCheckInEvent turns a received CheckInState into UI, either
 * launching the permission request or showing a dialog that is guarded by its fragment tag. The
 * object keeps no state of its own. Whether the location prompt was already shown is stored in
 * UserSettings.
 */
package com.caldano.gritty.ui.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.caldano.gritty.data.store.UserSettings
import com.caldano.gritty.geocheckin.GeoCheckInSuccessFragment
import com.caldano.gritty.geocheckin.GeoCheckInWarningDialog
import com.caldano.gritty.locationselect.LocationSettingsDialogFragment
import com.caldano.gritty.locationselect.RequestLocationDialogFragment
import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.gritty.util.logging.Logger2.logError
import com.caldano.gritty.util.logging.Logger2.logInfo

object GeoCheckInLocator {

    init {
        logCreate()
    }

    /**
     * Results arrive only through geoCheckInEventSender, and may arrive later. With permission,
     * the asynchronous distance check yields AttemptCheckIn or LocationAccessWarning. Without
     * permission, the first call with userSettings yields LocationRequestDialog, and later calls
     * yield Idle. A null userSettings always yields Idle when permission is missing.
     */
    fun handleGeoCheckIn(
        context: Context,
        userSettings: UserSettings? = null,
        reservationId: String,
        latitude: Double?,
        longitude: Double?,
        geoCheckInDistance: Long?,
        geoCheckInEventSender: EventSink<CheckInState>,
        loadingEventSender: EventSink<Visibility>
    ) {
        logDebug {
            "reservationId=$reservationId, latitude=$latitude, longitude=$longitude, geoCheckInDistance=$geoCheckInDistance"
        }
        if (context.wasPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            logInfo { "permission granted!" }
            // Shown before the lookup starts, because the callback below runs only once the
            // location client answers.
            loadingEventSender.send(Visibility.SHOW)
            checkUserWithinDistance(
                latitude,
                longitude,
                geoCheckInDistance,
                context
            ) { withinDistance ->
                if (withinDistance) {
                    logInfo { "User is within geo-checkin distance" }
                    geoCheckInEventSender.send(CheckInState.AttemptCheckIn(reservationId))
                } else {
                    logInfo { "User is outside geo-checkin distance" }
                    geoCheckInEventSender.send(
                        CheckInState.LocationAccessWarning(
                            latitude,
                            longitude,
                            geoCheckInDistance,
                            reservationId
                        )
                    )
                }
            }

        } else {
            logInfo { "permission not granted!" }
            // Prompts at most once per UserSettings. The flag is set right after sending, so later
            // calls without permission fall to Idle, and handleGeoCheckInEvent turns Idle into the
            // location settings dialog.
            if (userSettings != null && !userSettings.isLocationRequested) {
                logDebug { "User Location was not requested before" }
                geoCheckInEventSender.send(
                    CheckInState.LocationRequestDialog(
                        latitude,
                        longitude,
                        geoCheckInDistance,
                        reservationId
                    )
                )
                userSettings.isLocationRequested = true
            } else {
                logDebug { "User Location has already been requested" }
                geoCheckInEventSender.send(CheckInState.Idle)
            }
        }
    }

    /**
     * Every dialog branch first looks up its tag, so a repeated event while that dialog is still
     * attached does not stack a second copy. Any state not matched here is only logged as an
     * error.
     */
    fun handleGeoCheckInEvent(
        requestPermissionLauncher: ActivityResultLauncher<String>,
        childFragmentManager: FragmentManager,
        geoCheckInEvent: CheckInState
    ) {
        logDebug()
        when (geoCheckInEvent) {
            is CheckInState.LocationRequestDialog -> {
                logInfo { "GeoCheckInEvent.LocationRequestDialog" }
                showLocationRequestDialog(
                    childFragmentManager,
                    geoCheckInEvent.reservationId,
                    geoCheckInEvent.studioLatitude,
                    geoCheckInEvent.studioLongitude,
                    geoCheckInEvent.geoCheckInDistance,
                )
            }
            is CheckInState.LocationRequestPermission -> {
                logInfo { "GeoCheckInEvent.LocationRequestPermission" }
                // Opens the system permission prompt; the answer comes back through the launcher's
                // registered callback, not through this method.
                requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            is CheckInState.Idle -> {
                logInfo { "GeoCheckInEvent.Settings" }
                // Idle is sent when permission is missing and the prompt was already used, so it
                // leads to the location settings dialog instead.
                if (childFragmentManager.findFragmentByTag("LocationSettingsDialogFragment") == null) {
                    LocationSettingsDialogFragment()
                        .show(childFragmentManager, "LocationSettingsDialogFragment")
                }
            }
            is CheckInState.CheckInSuccess -> {
                logInfo { "GeoCheckInEvent.Success" }
                if (childFragmentManager.findFragmentByTag("GeoCheckInSuccessDialog") == null) {
                    GeoCheckInSuccessFragment.newInstance(geoCheckInEvent.reservationId)
                        .show(childFragmentManager, "GeoCheckInSuccessDialog")
                }
            }
            is CheckInState.LocationAccessWarning -> {
                logInfo { "GeoCheckInEvent.LocationAccessWarning: User is not within geo checkin range" }
                if (childFragmentManager.findFragmentByTag("GeoCheckInWarningDialog") == null) {
                    GeoCheckInWarningDialog.newInstance(
                        geoCheckInEvent.locationLatitude,
                        geoCheckInEvent.locationLongitude,
                        geoCheckInEvent.geoCheckInDistance,
                        geoCheckInEvent.reservationId
                    )
                        .show(childFragmentManager, "GeoCheckInWarningDialog")
                }
            }
            else -> logError { "Unexpected GeoCheckInEvent -> $geoCheckInEvent" }
        }
    }

    /**
     * Uses the same tag guard as the other dialogs: nothing is shown while a
     * RequestLocationDialogFragment is already in fragmentManager.
     */
    private fun showLocationRequestDialog(
        fragmentManager: FragmentManager,
        reservationId: String,
        studioLatitude: Double?,
        studioLongitude: Double?,
        geoCheckInDistance: Long?
    ) {
        logDebug()
        if (fragmentManager.findFragmentByTag("RequestLocationDialogFragment") == null) {
            RequestLocationDialogFragment.newInstance(
                reservationId,
                studioLatitude,
                studioLongitude,
                geoCheckInDistance,
            )
                .show(fragmentManager, "RequestLocationDialogFragment")
        }
    }

    /**
     * Checks if the user is within the given [geoCheckInDistance] of the given [latitude]
     * and [longitude] by invoking the [isUserWithinDistance] callback.
     * Reports false if an argument is missing or a Location could not be fetched.
     */
    @SuppressLint("MissingPermission")
    fun checkUserWithinDistance(
        latitude: Double?,
        longitude: Double?,
        geoCheckInDistance: Long?,
        context: Context,
        locationClient: FusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(context),
        isUserWithinDistance: (Boolean) -> Unit
    ) {
        logDebug { "latitude: $latitude, longitude: $longitude, geoCheckInDistance: $geoCheckInDistance" }
        // Any missing input returns false synchronously, before any location request is made.
        if (latitude == null || longitude == null || geoCheckInDistance == null) {
            isUserWithinDistance(false)
            return
        }
        // A new token is made per call and never cancelled here, so the request runs until the
        // location client completes it.
        val cancellationTokenSource = CancellationTokenSource()

        // handleGeoCheckIn calls this only after checking ACCESS_FINE_LOCATION, which is why the
        // MissingPermission lint is suppressed above.
        locationClient.getCurrentLocation(
            Priority.PRIORITY_HIGH_ACCURACY,
            cancellationTokenSource.token
        )
            .addOnSuccessListener { location ->
                logInfo { "getCurrentLocation.addOnSuccessListener called" }
                // getCurrentLocation can succeed with a null location when no fix is available;
                // that counts as not within distance.
                if (location != null) {
                    logInfo { "User Location -> latitude: ${location.latitude}, longitude: ${location.longitude}" }
                    // The studio point is wrapped in a Location with an empty provider name only
                    // so that distanceTo can measure against it.
                    val studioLocation = Location("")
                    studioLocation.latitude = latitude
                    studioLocation.longitude = longitude

                    // distanceTo returns metres as a Float, so geoCheckInDistance is compared as
                    // metres. For example, 180.5 <= 200 passes and 200.4 <= 200 fails.
                    val distance = location.distanceTo(studioLocation)
                    logInfo { "Distance between user and studio locations is: $distance" }
                    isUserWithinDistance(distance <= geoCheckInDistance)
                } else {
                    isUserWithinDistance(false)
                }
            }
            .addOnFailureListener { ex ->
                logError(ex)
                // A failed lookup reports false, the same as being out of range, so
                // handleGeoCheckIn sends LocationAccessWarning.
                isUserWithinDistance(false)
            }
    }
}
