/*
 * Drives the home screen: a recycler list of components, a loading wheel, pull-to-refresh,
 * snackbars, a tracking dialog and geolocation check-in. Screen events arrive through
 * onScreenEvent, which assigns state, and the observable delegate on state reacts to each event
 * once the fragment has started. User actions and some events go back to homeStateMachine as
 * actions. For geolocation, a LocationRequestPermission event stores the reservation and studio
 * fields, and GeoCheckInLocator may then launch permissionLauncher. PermissionResultHandler reads
 * those stored fields when permission is granted. Advertisement clicks, collected from onCreate
 * onward, open the advertisement's redirect URL.
 */
package com.caldano.gritty.home

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.components.AdvertisementComponent
import com.caldano.gritty.components.AdvertisingListComponent
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.data.SettingsBundle
import com.caldano.gritty.locationselect.TrackingInformationDialog
import com.caldano.gritty.account2.FieldError
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.CheckInState
import com.caldano.gritty.ui.util.DeviceMetrics
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.GeoCheckInLocator
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.ui.util.Visibility
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.gritty.ui.util.showSnackbarWithMaxLines
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.gritty.util.logging.Logger2.logError
import com.caldano.gritty.util.logging.Logger2.logInfo
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentAdapter
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.caldano.sofit305.R.id as ViewIds
import com.caldano.gritty.home.HomeState as HomeAction
import com.caldano.gritty.home.ScreenEvent as HomeState

/**
 * Implements HasAndroidInjector so fragments hosted here are injected from childFragmentInjector,
 * and ScreenEventListener so the state holder can push events into the state property.
 */
class HomeFragment : androidx.fragment.app.Fragment(), dagger.android.HasAndroidInjector, ScreenEventListener {
    /**
     * Only assigns state; all handling happens in the observable delegate below, so every call,
     * even one that repeats the previous event, schedules its own dispatch.
     */
    override fun onScreenEvent(event: HomeState) {
        state = event
    }


    init {
        logDebug()
    }

    /**
     * Returned from androidInjector, which makes it the injector for fragments attached under this
     * fragment.
     */
    @Inject
    lateinit var childFragmentInjector: dagger.android.DispatchingAndroidInjector<Any>

    @Inject
    lateinit var navigator: Navigator

    /**
     * Takes user and lifecycle actions through submitAction, and gets a follow-up call to
     * handleState after the components are replaced.
     */
    @Inject
    lateinit var homeStateMachine: HomeStateMachine

    @Inject
    lateinit var componentFactory: ComponentFactory

    @Inject
    lateinit var marianaSettings: SettingsBundle

    /**
     * Emits [Advertisement] item clicks' events.
     */
    @Inject
    lateinit var advertisementClickEventReceiver: MessageSource<Advertisement>

    /**
     * Passed to GeoCheckInLocator.handleGeoCheckIn only after location permission is granted,
     * together with loadingEventSender.
     */
    @Inject
    lateinit var geoCheckInEventSender: EventSink<CheckInState>

    @Inject
    lateinit var loadingEventSender: EventSink<Visibility>

    /**
     * The reservation ID for the reservation that the user wants to check in to using geolocation check in.
     */
    private var reservationId: String? = null

    /**
     * The latitude of the current studio that the user is located at, in decimal degrees.
     */
    private var latitude: Double? = null

    /**
     * The longitude of the current studio that the user is located at, in decimal degrees.
     */
    private var longitude: Double? = null

    /**
     * The distance from which the user is allowed to check in using geolocation check in.
     */
    private var geoCheckInDistance: Long? = null

    /**
     * Lazy because componentFactory is injected after construction, so the adapter must not be
     * touched before injection; onViewCreated is its first access.
     */
    private val adapter by lazy { ComponentAdapter(componentFactory) }

    /**
     * Lazy because requireContext throws while the fragment is detached; it is first built when
     * advertisements are mapped.
     */
    private val advertisingHelper by lazy { DeviceMetrics(requireContext()) }

    /**
     * Mirrors the list last passed to updateComponents; advertisement lists added by
     * showComponents go only to the adapter and are not added here.
     */
    private var components: List<Component> = emptyList()

    override fun androidInjector(): dagger.android.AndroidInjector<Any> {
        return childFragmentInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logDebug()
        super.onCreate(savedInstanceState)

        // Collection runs in lifecycleScope, so it starts in onCreate and stops when the fragment
        // is destroyed; the cast below throws if the host activity is not an AppCompatActivity.
        advertisementClickEventReceiver
            .messages
            .onEach { advertisement ->
                logInfo { "onEach: Advertisement redirectUrl=${advertisement.redirectUrl}" }
                // The trailing lambda is a callback that shows the default error message in a
                // snackbar.
                navigator.openRedirectUrl(advertisement.redirectUrl, (requireActivity() as AppCompatActivity)) {
                    showSnackbar(resources.getString(R.string.default_error_message))
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        logDebug()
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    /**
     * Runs on every start, so returning to this screen submits ErrorState again each time.
     */
    override fun onStart() {
        logDebug()
        super.onStart()

        // This event will get picked up by the homeStateMachine
        homeStateMachine.submitAction(HomeAction.ErrorState)
    }

    /**
     * This method is called immediately after onCreateView()
     */
    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        logDebug()
        super.onViewCreated(view, savedInstanceState)

        /**
         * Link the recyclerview to its corresponding component adapter.
         */
        val homePageListView = requireView().findViewById<RecyclerView>(ViewIds.homePageListView)
        homePageListView.setAdapter(adapter)

        val pullToRefresh = requireView().findViewById<SwipeRefreshLayout>(ViewIds.pullToRefresh)
        // A pull only submits LoadingState; the refresh indicator stays on until a later event
        // reaches hideLoading.
        pullToRefresh.setOnRefreshListener {
            logInfo { "CLICK: pullToRefresh" }
            homeStateMachine.submitAction(HomeAction.LoadingState)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment is created; a later call would throw.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        PermissionResultHandler()
    )

    /**
     * The initial LoadingEvent is never dispatched, because observable runs its callback only on
     * assignment. Each assignment launches a separate coroutine that waits for at least STARTED,
     * so events set while stopped are handled, in launch order, once the fragment starts again.
     */
    override var state: HomeState by kotlin.properties.Delegates.observable(
        HomeState.LoadingEvent as HomeState
    ) { _, _, state ->
        logDebug()
        lifecycleScope.launchWhenStarted {
            when (state) {
                is HomeState.LoadingEvent -> {
                    logInfo { "HomeState.Init" }
                }
                is HomeState.CompletedEvent -> {
                    logInfo { "HomeState.Loading" }
                    // CompletedEvent is the only case that shows the wheel; RefreshedEvent,
                    // OpenedEvent, ClosedEvent, InvalidEvent, CancelledEvent and
                    // SuccessAdvertisementEvent all hide it.
                    showLoading()
                }
                is HomeState.CancelledEvent -> {
                    logInfo { "HomeState.HideLoading" }
                    hideLoading()
                }

                is HomeState.RefreshedEvent -> {
                    logInfo { "HomeState.Success" }
                    hideLoading()
                }
                is HomeState.ComponentsUpdatedEvent -> {
                    logInfo { "HomeState.ComponentsUpdated, size=${state.components.size}" }
                    handleComponentsUpdated(state)
                }
                is HomeState.OpenedEvent -> {
                    logInfo { "HomeState.NoAdvertisement" }
                    hideLoading()
                }
                is HomeState.SuccessAdvertisementEvent -> {
                    logInfo { "HomeState.SuccessAdvertisement" }
                    hideLoading()
                    // Advertisements are wrapped and appended after whatever components are
                    // already in the adapter; they do not replace them.
                    showComponents(mapAdvertisements(state.advertisementList))
                }
                is HomeState.InvalidEvent -> {
                    logInfo { "HomeState.Invalid" }
                    hideLoading()
                    // When validationErrors is null nothing is shown beyond hiding the wheel.
                    state.validationErrors?.let { showValidationErrors(it) }
                }
                is HomeState.ClosedEvent -> {
                    logInfo { "HomeState.Error" }
                    hideLoading()
                }
                is HomeState.MessageEvent -> {
                    logInfo { "HomeState.Message" }
                    showSnackbar(state.message)
                }
                is HomeState.StartedEvent -> {
                    logInfo { "HomeState.RefreshView" }
                    // Handled like a pull-to-refresh: LoadingState is submitted again.
                    homeStateMachine.submitAction(HomeAction.LoadingState)
                }
                is HomeState.ResumedEvent -> {
                    logInfo { "HomeState.ShowTrackingDialog" }
                    showTrackingInformationDialog()
                }
                is HomeState.LaunchGeoCheckInEvent -> {
                    logInfo { "HomeState.LaunchGeoCheckIn" }

                    // Only the permission-request event overwrites the stored fields; other
                    // check-in events keep the previous values, so a later grant uses the last
                    // stored reservation and studio.
                    if (state.geoCheckInEvent is CheckInState.LocationRequestPermission) {
                        logInfo { "HomeState.LaunchGeoCheckIn.geoCheckInEvent -> LocationRequestPermission(reservationId=${state.geoCheckInEvent.reservationId})" }
                        this@HomeFragment.reservationId = state.geoCheckInEvent.reservationId
                        this@HomeFragment.latitude = state.geoCheckInEvent.studioLatitude
                        this@HomeFragment.longitude = state.geoCheckInEvent.studioLongitude
                        this@HomeFragment.geoCheckInDistance = state.geoCheckInEvent.geoCheckInDistance
                    }

                    // Then trigger the permission flows
                    GeoCheckInLocator.handleGeoCheckInEvent(
                        permissionLauncher,
                        childFragmentManager,
                        state.geoCheckInEvent
                    )
                }
                is HomeState.AttemptCheckInEvent -> {
                    logInfo { "HomeState.AttemptCheckIn" }
                    // Turns the event's reservationId into a CheckInUser action for the state
                    // machine.
                    homeStateMachine.submitAction(HomeAction.CheckInUser(state.reservationId))
                }

                else -> {
                    // Any other event type, PausedEvent among them, is only logged here.
                    logError { "unexpected HomeState $state" }
                }
            }
        }
    }

    /**
     * Assigns a collection of [Component]s to display.
     *
     * Sets the value of the private internal [components] variable to be used elsewhere (e.g. in functions that need
     * a reference to the same list currently set on the [adapter]
     */
    private fun updateComponents(newComponents: List<Component>) {
        logDebug()
        // The field and the adapter are set together so that components matches the adapter's list
        // until showComponents appends to it.
        components = newComponents
        adapter.setComponents(newComponents)
    }

    /**
     * Adds a collection of [Component]s to the [adapter] to display.
     *
     * The difference between this and [updateComponents] is that it adds them to the existing list instead of updating
     * it.
     *
     * Components are wrapped in a [AdvertisingListComponent] and is then added to the list of components.
     */
    private fun showComponents(newComponents: List<Component>) {
        logDebug { "components=$newComponents, components.size=${newComponents.size}" }
        when {
            // Example: three advertisement components become one AdvertisingListComponent, so the
            // adapter gains a single item; an empty list appends nothing and only logs.
            newComponents.isNotEmpty() -> {
                val componentList = mutableListOf<Component>()
                componentList.add(AdvertisingListComponent(newComponents))
                adapter.appendComponents(componentList)
            }
            else -> {
                logError { "advertising components list is empty!" }
            }
        }
    }

    private fun mapAdvertisements(advertisementList: List<Advertisement>): List<Component> {
        logDebug()
        // Every AdvertisementComponent shares the same DeviceMetrics instance.
        return advertisementList.map { AdvertisementComponent(it, advertisingHelper) }
    }

    private fun handleComponentsUpdated(state: HomeState.ComponentsUpdatedEvent) {
        logDebug()
        updateComponents(state.components)
        // After the list is replaced, the state machine is given PausedEvent along with the
        // current user id as a string.
        homeStateMachine.handleState(HomeState.PausedEvent, marianaSettings.userSettings.getUserId().toString())
    }

    private fun showTrackingInformationDialog() {
        logDebug()

        // The tag lookup keeps a repeated ResumedEvent from stacking a second dialog while one is
        // still attached.
        if (childFragmentManager.findFragmentByTag("TrackingInformationDialogFragment") == null) {
            TrackingInformationDialog().show(childFragmentManager, "TrackingInformationDialogFragment")
        }
    }

    private fun hideLoading() {
        logDebug()

        // Besides the wheel, this also stops the swipe-refresh indicator; showLoading touches only
        // the wheel.
        val loadingWheel = requireView().findViewById<MarianaProgressBar>(ViewIds.loadingWheel)
        loadingWheel.visibility = android.view.View.GONE
        val pullToRefresh = requireView().findViewById<SwipeRefreshLayout>(ViewIds.pullToRefresh)
        pullToRefresh.isRefreshing = false
    }

    private fun showValidationErrors(validationErrors: Set<FieldError>) {
        logDebug()

        // Only UserIdError entries with a message are shown, each as its own snackbar; entries
        // without a message are skipped silently, and other error types are only logged.
        for (error in validationErrors) {
            when (error) {
                is FieldError.UserIdError -> {
                    error.errorMessage?.let { showSnackbar(it) }
                }
                else -> {
                    logError { "unexpected ValidationError $error" }
                }
            }
        }
    }

    private fun showLoading() {
        logDebug()

        val loadingWheel = requireView().findViewById<MarianaProgressBar>(ViewIds.loadingWheel)
        loadingWheel.visibility = android.view.View.VISIBLE
    }

    private fun showSnackbar(message: String) {
        logDebug { "message=$message" }

        // The snackbar is attached to the rootLayout CoordinatorLayout and shown for LENGTH_LONG.
        val snackbar = Snackbar.make(
            requireView().findViewById<CoordinatorLayout>(ViewIds.rootLayout),
            message,
            Snackbar.LENGTH_LONG
        )

        showSnackbarWithMaxLines(snackbar)
    }

    /**
     * Inner class so it can read the reservation and location fields of the fragment when the
     * permission result arrives.
     */
    private inner class PermissionResultHandler : ActivityResultCallback<Boolean> {
        override fun onActivityResult(isGranted: Boolean) {
            handleResult(isGranted)
        }

        fun handleResult(isGranted: Boolean) {
            logDebug()

            // A denied permission does nothing, and a grant also does nothing if no
            // LocationRequestPermission event has stored a reservationId yet; latitude, longitude
            // and distance are passed on even when null.
            when {
                isGranted -> {
                    logInfo { "permission was granted!" }

                    reservationId?.let { reservationId: String ->
                        logDebug {
                            "reservationId=$reservationId, latitude=$latitude, longitude=$longitude, geoCheckInDistance=$geoCheckInDistance"
                        }

                        val context = requireContext()
                        GeoCheckInLocator.handleGeoCheckIn(
                            context,
                            reservationId = reservationId,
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
}
