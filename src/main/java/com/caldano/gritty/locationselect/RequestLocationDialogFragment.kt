/*
 * Shows a dialog asking the user to allow location access for a reservation's check-in.
 * newInstance stores the reservation id, coordinates and optional check-in distance as fragment
 * arguments, and lazy properties read them back on first use. Tapping grant sends a
 * LocationRequestPermission event with those values through the injected sink and closes the
 * dialog. Tapping no logs and closes it without sending anything.
 */
package com.caldano.gritty.locationselect

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.ui.util.CheckInState
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.setThrottledClickListener
import com.caldano.gritty.util.applyArguments
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import kotlinx.android.synthetic.main.dialog_fragment_request_location.grantAccessButton
import kotlinx.android.synthetic.main.dialog_fragment_request_location.noButton
import javax.inject.Inject

class RequestLocationDialogFragment : DialogFragment(), Injectable {
    init {
        Logger2.logCreate()
    }

    companion object {
        private const val ARG_REQUEST_LOCATION_LATITUDE = "ArgLatitude"
        private const val ARG_REQUEST_LOCATION_LONGITUDE = "ArgLongitude"
        private const val ARG_REQUEST_LOCATION_GEO_CHECK_IN_DISTANCE = "ArgGeoCheckInDistance"
        private const val ARG_REQUEST_LOCATION_RESERVATION_ID = "ArgReservationId"

        fun newInstance(
            reservationId: String,
            latitude: Double?,
            longitude: Double?,
            geoCheckInDistance: Long?
        ): RequestLocationDialogFragment {
            Logger2.logDebug { "reservationId->$reservationId" }
            val dialog = RequestLocationDialogFragment()
            // Latitude and longitude may be null here, but the readers below use getDouble, which
            // returns 0.0 when a key holds no double.
            applyArguments(
                dialog,
                ARG_REQUEST_LOCATION_RESERVATION_ID to reservationId,
                ARG_REQUEST_LOCATION_LATITUDE to latitude,
                ARG_REQUEST_LOCATION_LONGITUDE to longitude,
                ARG_REQUEST_LOCATION_GEO_CHECK_IN_DISTANCE to geoCheckInDistance,

                )
            return dialog
        }
    }

    /**
     * This must be set before the grant button is tapped, because reading an unset lateinit
     * property throws.
     */
    @Inject
    lateinit var geoCheckInEventSender: EventSink<CheckInState>
    private val latitude: Double by lazy { requireArguments().getDouble(ARG_REQUEST_LOCATION_LATITUDE) }
    private val longitude: Double by lazy { requireArguments().getDouble(ARG_REQUEST_LOCATION_LONGITUDE) }
    /**
     * A missing or null distance reads back as null.
     */
    private val geoCheckInDistance: Long? by lazy {
        @Suppress("DEPRECATION")
        requireArguments().get(ARG_REQUEST_LOCATION_GEO_CHECK_IN_DISTANCE) as? Long
    }
    /**
     * Falls back to an empty string when no id was stored.
     */
    private val reservationId: String by lazy {
        requireArguments().getString(
            ARG_REQUEST_LOCATION_RESERVATION_ID,
            ""
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        Logger2.logDebug()
        return inflater.inflate(R.layout.dialog_fragment_request_location, container)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog's window exists by then; the transparent background
        // shows the layout's own drawing in place of the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lazy argument values are first read inside this click handler, long after
        // newInstance attached the arguments, so requireArguments finds them.
        grantAccessButton.setThrottledClickListener {
            geoCheckInEventSender.send(
                CheckInState.LocationRequestPermission(
                    latitude,
                    longitude,
                    geoCheckInDistance,
                    reservationId
                )
            )
            // Dismissed only after send returns, so the event is issued while the fragment is
            // still attached.
            dismiss()
        }

        noButton.setThrottledClickListener {
            // Declining sends no event, so the listener on the sink learns nothing beyond the
            // dialog closing.
            Logger2.logError { "CLICKED: No button" }
            dismiss()
        }

    }
}
