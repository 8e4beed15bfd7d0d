/*
 * Shows a paged list of upcoming reservations and drives it through a state machine: the fragment
 * submits ReservePageEvent actions (first page, next page on scroll, refresh, check-in) and reacts
 * to each value assigned to state. Pages arrive as Success states whose reservations are appended
 * to an in-memory list, and the whole list is rebuilt into class, divider and optional loading
 * components each time. Every write to currentPage, including one from a background thread started
 * by the scroll listener, happens while holding pageLock. Stopping the fragment marks it for
 * reload, and the next start resets paging to page 1 and requests a refresh. Geo check-in takes
 * two steps: a LaunchGeoCheckIn state stores the reservation and studio location and asks for
 * location permission, and the permission callback then runs the check-in with those stored
 * values.
 */
package com.caldano.gritty.ui.reserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.components.ClassComponent
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.components.LoadingComponent
import com.caldano.gritty.components3.DividerComponent
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.navigation.ScheduleActivity
import com.caldano.gritty.ui.navigation.ToolbarFragment
import com.caldano.gritty.ui.util.CheckInState
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.GeoCheckInLocator
import com.caldano.gritty.ui.util.Visibility
import com.caldano.gritty.ui.util.showSnackbarWithMaxLines
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.gritty.util.logging.Logger2.logError
import com.caldano.gritty.util.logging.Logger2.logInfo
import com.caldano.sofit305.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import kotlin.concurrent.thread
import kotlin.properties.Delegates
import kotlinx.android.synthetic.main.fragment_class_history_list.*
import lib.components.adapter.Component
import lib.components.adapter.ComponentAdapter
import com.caldano.gritty.ui.reserve.ReservationDetailsState as UpcomingReservationsState
import com.caldano.gritty.ui.reserve.ReservationDetailsGeoCheckInLabel as UpcomingGeoCheckInLabel

/**
 * Acts as the view for the reservations state machine through the state property, and supplies
 * childFragmentInjector so child fragments can be injected.
 */
class UpcomingReservationsFragment : ToolbarFragment(), HasAndroidInjector, UpcomingReservationsStateView {
    init {
        Logger2.logCreate()
    }

    override val showsBackButton: Boolean = true

    @Inject
    lateinit var upcomingReservationsStateMachine: UpcomingReservationsStateMachine

    @Inject
    lateinit var componentFactory: ComponentFactory

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var eventAnalytics: EventAnalytics

    @Inject
    lateinit var geoCheckInEventSender: EventSink<CheckInState>

    @Inject
    lateinit var loadingEventSender: EventSink<Visibility>

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = childFragmentInjector


    /**
     * Page number of the most recent request. It starts at 1, is written only while holding
     * pageLock, and goes back to 1 when the view is destroyed or paging is reset.
     */
    private var currentPage = 1
    private val pageLock = Any()
    /**
     * Adapter position of the last fully visible row, counted over all components, so dividers and
     * the loading row count too. renderReservations scrolls back to it after replacing the list.
     */
    private var lastVisiblePosition = 0
    private lateinit var recyclerViewLayoutManager: LinearLayoutManager
    /**
     * Set in onStop and cleared once used, so a stopped fragment reloads from page 1 on its next
     * start. The first start after onViewCreated relies on InitPage instead.
     */
    private var shouldReload = false

    // Used for geo check-in
    private var reservationId: String? = null
    /**
     * Studio coordinates and allowed distance copied from the last LocationRequestPermission
     * event. They stay set until the next such event, and the permission callback reads them
     * because its result arrives later.
     */
    private var latitude: Double? = null
    private var longitude: Double? = null
    private var geoCheckInDistance: Long? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        logDebug()
        return inflater.inflate(
            R.layout.fragment_class_history_list,
            container,
            false
        )
    }

    override fun onDestroyView() {
        logDebug()
        // The lazily built adapter belongs to the fragment and outlives the view, so it is
        // detached here to let the old RecyclerView go. The paging state below is cleared so that
        // a recreated view starts again with InitPage(1).
        classHistoryListRecyclerView.adapter = null
        super.onDestroyView()
        synchronized(pageLock) {
            currentPage = 1
        }
        lastVisiblePosition = 0
        reservations.clear()
        shouldReload = false
    }

    override fun onStart() {
        logDebug()
        super.onStart()
        // True only after an onStop. resetPaging clears the flag and requests page 1 again as a
        // refresh.
        if (shouldReload) {
            resetPaging()
        }
    }

    override fun onStop() {
        logDebug()
        super.onStop()
        shouldReload = true
    }

    private val reservations: MutableList<Reservation> = mutableListOf()
    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the fragment is created. Results go to LocationPermissionCallback.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), LocationPermissionCallback())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logDebug()
        super.onViewCreated(view, savedInstanceState)

        toolbarTitle.text = resources.getString(R.string.upcoming_classes)
        toolbar.setNavigationOnClickListener {
            logInfo { "navigator.navigateBack" }
            navigator.navigateBack()
        }
        buttonBookClass.setOnClickListener {
            logInfo { "CLICK: buttonBookClass" }
            eventAnalytics.userTapped(TapEvent.HOME_BOOK_CLASS_TAPPED)
            logInfo { "navigator.navigateTo(ScheduleActivity)" }
            navigator.navigateTo(ScheduleActivity::class.java)
        }

        classHistoryListRecyclerView.adapter = adapter
        // The layout must give the RecyclerView a LinearLayoutManager, since any other type makes
        // this cast throw.
        recyclerViewLayoutManager = classHistoryListRecyclerView.layoutManager as LinearLayoutManager

        classHistoryListRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                logDebug()
                super.onScrollStateChanged(recyclerView, newState)

                // Recorded on every scroll state change, not only when idle, so the value also
                // serves as the scroll target for the next render.
                lastVisiblePosition = recyclerViewLayoutManager.findLastCompletelyVisibleItemPosition()
                logInfo { "position=$lastVisiblePosition" }
                // load the next page on a background thread once the list is within 10 cells of its end
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (state !is UpcomingReservationsState.ReadyState) &&
                    (adapter.itemCount - lastVisiblePosition <= 10)
                ) {
                    // The request runs off the main thread, and the lock keeps the increment from
                    // interleaving with resetPaging or onDestroyView setting the page back to 1.
                    // Example: 15 reservations give 30 rows plus a loading row, 31 items. If row
                    // 21 is the last fully visible one, 31 - 21 = 10, so the next page is
                    // requested. No request goes out while state is ReadyState.
                    thread {
                        synchronized(pageLock) {
                            logInfo { "loading next page=${currentPage + 1}" }
                            // The page number is incremented before it is sent, so the first
                            // request after InitPage(1) asks for page 2. Only a scroll that comes
                            // to rest near the end asks for the next page.
                            upcomingReservationsStateMachine.submitAction(ReservePageEvent.LoadNextPage(++currentPage))
                        }
                    }
                }
            }
        })

        // Dispatch init page on stateMachine
        upcomingReservationsStateMachine.submitAction(ReservePageEvent.InitPage(currentPage))
    }

    /**
     * Pages accumulate in reservations. Each call re-renders the whole list rather than only the
     * new page, then scrolls to lastVisiblePosition.
     */
    private fun appendReservations(reservationList: List<Reservation>, showLoading: Boolean) {
        logDebug { "current page=$currentPage" }
        // add them to list
        reservations.addAll(reservationList)
        renderReservations(reservations, lastVisiblePosition, showLoading)
    }

    private val adapter: ComponentAdapter by lazy { ComponentAdapter(componentFactory) }

    /**
     * An empty list swaps the RecyclerView for the no-classes message and the book button.
     * Otherwise every reservation becomes a ClassComponent followed by a 2dp divider, with a
     * loading row at the end when showLoading is set. For example, two reservations with a loading
     * row make five components. The adapter's whole component list is replaced before scrolling to
     * position.
     */
    private fun renderReservations(reservations: List<Reservation>, position: Int, showLoading: Boolean) {
        logDebug()
        if (reservations.size == 0) {
            classHistoryListRecyclerView.visibility = View.GONE
            noClassesTaken.visibility = View.VISIBLE
            buttonBookClass.visibility = View.VISIBLE
        } else {
            classHistoryListRecyclerView.visibility = View.VISIBLE
            noClassesTaken.visibility = View.GONE
            buttonBookClass.visibility = View.GONE
            val componentList: MutableList<Component> = mutableListOf()
            for (reservation: Reservation in reservations) {
                val classComponent = ClassComponent(
                    scheduledClass = reservation.scheduledClass,
                    showSpots = false,
                    showDate = true,
                    reservationId = reservation.id,
                    spotName = reservation.spot?.name,
                    reservationStatus = reservation.status,
                    isMyConfirmedReservation = reservation.isBookedForMe
                )
                componentList.add(classComponent)
                componentList.add(
                    DividerComponent(
                        "Class Divider: ${reservation.scheduledClass.classEntity.id}",
                        dividerHeightDp = 2
                    )
                )
            }
            if (showLoading) {
                componentList.add(LoadingComponent("Loading more classes"))
            }
            if (componentList.isNotEmpty()) {
                logInfo { "display the class list components=$componentList" }
                adapter.setComponents(componentList)
                logInfo { "scroll to position $position" }
                recyclerViewLayoutManager.scrollToPosition(position)
            } else {
                logInfo { "no components to display!" }
            }
        }
    }

    private fun hideLoadingWheel() {
        logDebug()
        loadingWheel.visibility = View.GONE
    }

    /**
     * Clears the page, scroll position and reservations under pageLock and asks for page 1 as a
     * RefreshPage. The adapter keeps its old rows until the next Success renders from the emptied
     * list.
     */
    private fun resetPaging() {
        logDebug()
        shouldReload = false
        synchronized(pageLock) {
            currentPage = 1
            lastVisiblePosition = 0
            reservations.clear()
            upcomingReservationsStateMachine.submitAction(ReservePageEvent.RefreshPage(currentPage))
        }
    }

    private fun showLoadingWheel() {
        logDebug()
        loadingWheel.visibility = View.VISIBLE
    }

    private fun showSnackbar(message: String) {
        logDebug { "message=$message" }
        // If layout is null, no snackbar is shown and the message is dropped.
        layout
            ?.let { layout ->
                Snackbar.make(layout, message, Snackbar.LENGTH_LONG).showSnackbarWithMaxLines()
            }
    }

    /**
     * Each assignment runs this callback, even when the new value equals the old one, while the
     * initial LoadingState runs nothing. The reaction is launched with launchWhenStarted, so it
     * waits while the fragment is below STARTED instead of touching views.
     */
    override var state: UpcomingReservationsState by Delegates.observable<UpcomingReservationsState>(
        UpcomingReservationsState.LoadingState
    ) { _, _, currentState ->
        logInfo { "currentState=$currentState" }
        lifecycleScope.launchWhenStarted {
            when (currentState) {
                UpcomingReservationsState.LoadingState -> {
                    logInfo(UpcomingInitLabel)
                }
                // EmptyState shows the loading wheel, while IdleState, Success, DismissedState,
                // Message and LaunchGeoCheckIn hide it.
                UpcomingReservationsState.EmptyState -> {
                    logInfo(UpcomingLoadingLabel)
                    showLoadingWheel()
                }
                UpcomingReservationsState.ReadyState -> {
                    logInfo(UpcomingReadyLabel)
                }
                UpcomingReservationsState.IdleState -> {
                    logInfo(UpcomingErrorLabel)
                    hideLoadingWheel()
                }
                is UpcomingReservationsState.Success -> {
                    logInfo(UpcomingReservationsSuccessLogger)
                    hideLoadingWheel()
                    logInfo { "current page=$currentPage" }
                    appendReservations(currentState.reservationList, currentState.showLoading)
                }
                is UpcomingReservationsState.DismissedState -> {
                    logInfo(UpcomingReservationsFinishedLabel)
                    hideLoadingWheel()
                    // The empty view is drawn only when no reservations were loaded. A non-empty
                    // list is left as it is.
                    if (reservations.size == 0) {
                        renderReservations(reservations, lastVisiblePosition, false)
                    }
                }
                is UpcomingReservationsState.Message -> {
                    logInfo(UpcomingReservationsMessageLabel)
                    hideLoadingWheel()
                    showSnackbar(currentState.message)
                }
                is UpcomingReservationsState.FinishedState -> {
                    // FinishedState restarts paging from page 1 through resetPaging.
                    logInfo(UpcomingReservationsRefreshLabel)
                    resetPaging()
                }
                is UpcomingReservationsState.LaunchGeoCheckIn -> {
                    logInfo(UpcomingGeoCheckInLabel)

                    hideLoadingWheel()

                    (currentState.geoCheckInEvent as? CheckInState.LocationRequestPermission)?.apply {
                        // Only a LocationRequestPermission event updates the stored check-in
                        // fields. The qualified this targets the fragment's properties where they
                        // share a name with the event's.
                        logInfo { "UpcomingReservationsState.LaunchGeoCheckIn.geoCheckInEvent -> LocationRequestPermission(reservationId=$reservationId)" }

                        this@UpcomingReservationsFragment.reservationId = this.reservationId
                        latitude = this.studioLatitude
                        longitude = this.studioLongitude
                        this@UpcomingReservationsFragment.geoCheckInDistance = this.geoCheckInDistance
                    }

                    // Every event, whatever its kind, goes to GeoCheckInLocator together with the
                    // permission launcher and the child fragment manager.
                    GeoCheckInLocator.handleGeoCheckInEvent(
                        locationPermissionLauncher,
                        childFragmentManager,
                        currentState.geoCheckInEvent
                    )
                }
                is UpcomingReservationsState.AttemptCheckIn -> {
                    logInfo(AttemptCheckInLog)
                    // The check-in itself is handed back to the state machine as a CheckInUser
                    // action carrying the reservation id.
                    upcomingReservationsStateMachine.submitAction(ReservePageEvent.CheckInUser(currentState.reservationId))
                }
                else -> logError { "unexpected HomeState $currentState" }
            }
        }
    }

    /**
     * Receives whether location permission was granted. A denial does nothing. A grant runs the
     * geo check-in with the fields stored by the last LocationRequestPermission event, but nothing
     * happens if no reservation id was stored.
     */
    private inner class LocationPermissionCallback : ActivityResultCallback<Boolean> {
        override fun onActivityResult(result: Boolean) {
            logDebug()

            // Check geo check-in permission here
            if (result) {
                logInfo { "permission was granted!" }

                reservationId?.apply {
                    logDebug { "reservationId=$this, latitude=$latitude, longitude=$longitude, geoCheckInDistance=$geoCheckInDistance" }

                    // latitude, longitude and geoCheckInDistance may still be null and are passed
                    // on as they are, together with both injected event sinks.
                    GeoCheckInLocator.handleGeoCheckIn(
                        requireContext(),
                        reservationId = this,
                        latitude = latitude,
                        longitude = longitude,
                        geoCheckInDistance = geoCheckInDistance,
                        geoCheckInEventSender = geoCheckInEventSender,
                        loadingEventSender = loadingEventSender
                    )
                }
            }
        }
    }
}
