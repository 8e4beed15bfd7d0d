/*
 * Shows a dialog with Cancel and Try again buttons for a geo check-in attempt. newInstance packs
 * coordinates, check-in distance and reservation id into the fragment arguments, and lazy
 * properties read them back on first use. Creating the view hides the loading indicator. Try again
 * passes the arguments, the injected settings and both event sinks to
 * GeoCheckInLocator.handleGeoCheckIn, then dismisses. Cancel only dismisses.
 */
package com.caldano.gritty.geocheckin

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.caldano.gritty.data.store.UserSettings
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.ui.util.CheckInState
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.GeoCheckInLocator
import com.caldano.gritty.ui.util.Visibility
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.util.fragmentArguments
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import javax.inject.Inject
import com.caldano.sofit305.R.id as ViewIds

class GeoCheckInWarningDialog : DialogFragment(), Injectable {
    /**
     * These lateinit fields must be injected before onCreateView runs, because it reads
     * loadingEventSender.
     */
    @Inject
    lateinit var userSettings: UserSettings
    @Inject
    lateinit var geoCheckInEventSender: EventSink<CheckInState>
    @Inject
    lateinit var loadingEventSender: EventSink<Visibility>

    init {
        Logger2.logCreate()
    }

    /**
     * requireArguments throws if no arguments were set, and a missing key reads as 0.0.
     */
    private val latitude: Double by lazy {
        requireArguments().getDouble(ARG_LATITUDE)
    }
    private val longitude: Double by lazy {
        requireArguments().getDouble(ARG_LONGITUDE)
    }
    /**
     * A missing or null distance reads back as null.
     */
    private val geoCheckInDistance: Long? by lazy {
        // The untyped get keeps an absent value as null rather than 0, which getLong would return,
        // and the safe cast also maps a non-Long value to null.
        @Suppress("DEPRECATION")
        requireArguments().get(ARG_GEO_CHECK_IN_DISTANCE) as? Long
    }
    private val reservationId: String by lazy {
        requireArguments().getString(ARG_RESERVATION_ID, "")
    }

    companion object {
        private const val ARG_LATITUDE = "ArgLatitude"
        private const val ARG_LONGITUDE = "ArgLongitude"
        private const val ARG_GEO_CHECK_IN_DISTANCE = "ArgGeoCheckInDistance"
        private const val ARG_RESERVATION_ID = "ArgReservationId"

        /**
         * These argument keys must match the ones the lazy properties read back.
         */
        fun newInstance(
            latitude: Double?,
            longitude: Double?,
            checkInDistance: Long?,
            reservationId: String
        ): GeoCheckInWarningDialog {
            Logger2.logDebug {
                "latitude = $latitude, longitude = $longitude, geoCheckInDistance = $checkInDistance, reservationId = $reservationId"
            }

            return GeoCheckInWarningDialog().apply {
                fragmentArguments(
                    ARG_LATITUDE to latitude,
                    ARG_LONGITUDE to longitude,
                    ARG_GEO_CHECK_IN_DISTANCE to checkInDistance,
                    ARG_RESERVATION_ID to reservationId
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger2.logDebug()

        // This runs each time the view is created.
        loadingEventSender.send(Visibility.HIDE)
        return inflater.inflate(R.layout.dialog_fragment_geo_checkin_access_warning, container)
    }

    override fun onStart() {
        Logger2.logDebug()
        super.onStart()
        // This runs after super.onStart so the dialog's window exists, and it swaps the window's
        // default background for a transparent one.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<MarianaButton>(ViewIds.cancelButton).setOnClickListener {
            Logger2.logInfo { "CLICK: Cancel button" }
            dismiss()
        }

        view.findViewById<MarianaButton>(ViewIds.tryAgainButton).setOnClickListener {
            Logger2.logInfo { "CLICK: Try again" }
            // The check-in starts before dismiss, while requireContext still has an attached
            // fragment to draw from.
            GeoCheckInLocator.handleGeoCheckIn(
                requireContext(),
                userSettings,
                reservationId,
                latitude,
                longitude,
                geoCheckInDistance,
                geoCheckInEventSender,
                loadingEventSender
            )
            dismiss()
        }
    }
}
