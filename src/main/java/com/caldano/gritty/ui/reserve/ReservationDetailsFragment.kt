/*
 * Shows one reservation as a component list and turns each ReservationDetailEvent into view
 * changes, navigation or a reload. The reservation id and history flag come from the arguments,
 * and loading starts in onViewCreated. Later reloads, after a granted location permission or a
 * Reload event, pass no flag, so the state machine's stored one applies. Events are applied in
 * coroutines that wait until the fragment is started. Check-in attempts go out through the
 * injected errorBus and dialogs sinks, and GeoCheckInLocator handles the permission request and
 * the geo check-in dialogs.
 */
package com.caldano.gritty.ui.reserve

import android.app.Activity
import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.data.store.UserSettings
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.navigation.ToolbarFragment
import com.caldano.gritty.ui.util.CheckInState
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.GeoCheckInLocator
import com.caldano.gritty.ui.util.Visibility
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.gritty.ui.util.showSnackBar
import com.caldano.gritty.ui.util.toCalendarIntent
import com.caldano.gritty.util.applyArguments
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import lib.components.adapter.ComponentAdapter
import com.caldano.sofit305.R.id as ViewIds

/**
 * One reservation's details, driven by [ReservationDetailsStateMachine]: cancel, book a guest,
 * add-ons, live stream, calendar entry and geo check-in.
 */
class ReservationDetailsFragment : ToolbarFragment(), HasAndroidInjector, ClassListCallback {

    companion object {
        private const val RESERVATION_ID_KEY = "ReservationDetailsFragment_RESERVATION_ID_KEY"
        private const val IS_HISTORY_KEY = "ReservationDetailsFragment_IS_HISTORY_KEY"

        /**
         * History defaults to false. Both values go into the arguments, so they survive the
         * fragment being recreated.
         */
        fun newInstance(reservationId: String, isHistory: Boolean = false): ReservationDetailsFragment =
            ReservationDetailsFragment().applyArguments(RESERVATION_ID_KEY to reservationId, IS_HISTORY_KEY to isHistory)
    }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var componentFactory: ComponentFactory

    /**
     * Carries check-in states out of the fragment, both from the check-in button and from
     * AttemptCheckIn events.
     */
    @Inject
    lateinit var errorBus: EventSink<CheckInState>

    @Inject
    lateinit var dialogs: EventSink<Visibility>

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var presenter: ReservationDetailsStateMachine

    @Inject
    lateinit var userSettings: UserSettings

    /** Reports the view event of the screen on each resume, by observing its lifecycle. */
    @Inject
    lateinit var eventLogger: ViewEventLogger

    override val titleResId: Int = R.string.reservation_details

    override fun showsBackButton() = true

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * Read on first use; it needs the arguments set by newInstance.
     */
    private val reservationId: String by lazy { requireArguments().getString(RESERVATION_ID_KEY)!! }

    private val adapter by lazy { ComponentAdapter(componentFactory) }

    /** Registered at creation, as the result API requires; geo check-in asks through it. */
    private val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        Logger2.logInfo { "location permission granted=$granted" }
        // Only a grant reloads the reservation, with no history flag, so the state machine keeps
        // the one it stored. A denial only logs.
        if (granted) presenter.load(reservationId)
    }

    init {
        Logger2.logCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_reservation_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(ViewIds.reservationDetailsList).adapter = adapter
        // Runs for each new view, so coming back to the fragment loads the reservation again.
        presenter.load(reservationId, requireArguments().getBoolean(IS_HISTORY_KEY))
    }

    override fun onDestroyView() {
        view?.findViewById<RecyclerView>(ViewIds.reservationDetailsList)?.adapter = null
        super.onDestroyView()
    }

    override fun onStateChanged(event: ReservationDetailEvent) {
        Logger2.logInfo { "event=$event" }
        // Events sent while the fragment is stopped wait until it starts again; requireView then
        // finds the view.
        lifecycleScope.launchWhenStarted {
            val view = requireView()
            val loading = view.findViewById<MarianaProgressBar>(ViewIds.loadingWheel)
            when (event) {
                // Idle needs no change on screen.
                ReservationDetailEvent.Idle -> Unit
                ReservationDetailEvent.Opened -> loading.visibility = View.VISIBLE
                ReservationDetailEvent.Dismiss -> loading.visibility = View.GONE
                // Reload asks the state machine again with its stored history flag.
                ReservationDetailEvent.Reload -> presenter.load(reservationId)
                // A finished cancel closes the screen with RESULT_OK.
                ReservationDetailEvent.Cancelled -> navigator.finishCurrent(Activity.RESULT_OK)
                is ReservationDetailEvent.Message -> showSnackbar(view, event.message)
                is ReservationDetailEvent.Error -> showSnackbar(view, event.message)
                is ReservationDetailEvent.AttemptCheckIn -> errorBus.send(CheckInState.AttemptCheckIn(event.reservationId))
                is ReservationDetailEvent.ComponentsUpdated -> adapter.setComponents(event.components)
                is ReservationDetailEvent.LaunchGeoCheckIn ->
                    GeoCheckInLocator.handleGeoCheckInEvent(locationPermissionLauncher, childFragmentManager, event.geoCheckInEvent)
                is ReservationDetailEvent.ReservationLoaded -> showReservation(view, event)
            }
        }
    }

    private fun showReservation(view: View, event: ReservationDetailEvent.ReservationLoaded) {
        // The calendar icon appears only once a reservation has loaded. When no app handles the
        // calendar intent, the error is only logged.
        view.findViewById<ImageButton>(ViewIds.calendarToolbarIcon).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                try {
                    startActivity(event.reservation.toCalendarIntent())
                } catch (e: ActivityNotFoundException) {
                    Logger2.logError(e)
                }
            }
        }
        view.findViewById<MarianaButton>(ViewIds.checkInButton).apply {
            // The check-in button follows the state machine's rule for showing it.
            visibility = if (event.shouldDisplayCheckInButton) View.VISIBLE else View.GONE
            setOnClickListener {
                // The tap hands the studio's coordinates to GeoCheckInLocator, along with the
                // location's geo check-in distance, which is null when the reservation has no
                // location.
                GeoCheckInLocator.handleGeoCheckIn(
                    requireContext(),
                    userSettings,
                    reservationId,
                    event.locationLatitude,
                    event.locationLongitude,
                    event.location?.geoCheckInDistance,
                    errorBus,
                    dialogs
                )
            }
        }
    }

    private fun showSnackbar(view: View, message: String) {
        // Messages and errors both end a load, so the wheel is hidden before the snack bar shows.
        view.findViewById<View>(ViewIds.loadingWheel).visibility = View.GONE
        view.findViewById<CoordinatorLayout>(ViewIds.reservationDetailsLayout).showSnackBar(message)
    }
}
