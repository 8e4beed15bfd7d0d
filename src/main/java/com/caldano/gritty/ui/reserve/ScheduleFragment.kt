/*
 * Shows a schedule screen: a horizontal date strip, a pager of per-day class lists, a location
 * label, a filter button, a loading bar and a pull-to-refresh layout. User input is turned into
 * ScheduleAction values dispatched to scheduleStateMachine, and results arrive as assignments to
 * scheduleState, whose observer applies each one to the views once the fragment is started. The
 * pager and the date strip are kept in step in both directions: a user swipe scrolls the strip and
 * dispatches DateSelectedAction, while a PageUpdated state moves the pager. Each DateChangeEvent
 * message rebuilds the pager and dispatches InitAction again with the current date.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.data.getPrimaryForegroundColor
import com.caldano.gritty.data.getPrimaryColor
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ScaleXSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.locationselect.LocationSelectDialogFragment
import com.caldano.gritty.locationselect.MultiLocationSelectDialogFragment
import com.caldano.gritty.locationselect.SearchFilter
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.DeviceMetrics
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.ui.util.RoundedBadgeSpan
import com.caldano.gritty.ui.util.marianaviews.MarianaExtendedFAB
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.gritty.ui.util.marianaviews.MarianaTextView
import com.caldano.gritty.ui.util.showSnackbarWithMaxLines
import com.caldano.gritty.util.SharedState as DateChangeEvent
import com.caldano.gritty.util.daysTilNextMonday as countDaysUntilNextMonday
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lib.components.adapter.ComponentAdapter
import com.caldano.sofit305.R.id as ViewIds
import com.caldano.gritty.ui.reserve.ReserveModalEvent as ScheduleState

class ScheduleFragment :
    Fragment(),
    HasAndroidInjector,
    ScheduleFilterObserver {

    @Inject
    lateinit var eventAnalytics: EventAnalytics

    @Inject
    lateinit var componentFactory: ComponentFactory

    @Inject
    lateinit var screenMetrics: DeviceMetrics

    @Inject
    lateinit var scheduleStateMachine: ScheduleStateMachine

    @Inject
    lateinit var themePersistence: ThemeStore

    @Inject
    lateinit var viewEventLogger: ViewEventLogger

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var dateChangeEventReceiver: MessageSource<DateChangeEvent>

    @Inject
    lateinit var navigator: Navigator

    init {
        Logger2.logCreate()
    }

    /**
     * Lazy because componentFactory is only set by field injection after construction, so building
     * the adapter in an initializer would read an uninitialized lateinit. The adapter lives as
     * long as the fragment, not the view.
     */
    private val dateAdapter by lazy { ComponentAdapter(componentFactory) }

    /**
     * Required by ScheduleFilterObserver. Delegates.observable runs this block only on assignment,
     * so the initial Retried value does no UI work. Each new state is applied in a coroutine that
     * waits until the lifecycle is at least STARTED, which is why requireView() can be used in
     * every branch.
     */
    override var scheduleState: ScheduleState by Delegates.observable<ScheduleState>(ScheduleState.Retried) { _, _, newState ->
        Logger2.logInfo { "currentState=$newState" }

        lifecycleScope.launchWhenStarted {
            when (newState) {
                is ScheduleState.LocationUpdated -> {
                    Logger2.logInfo(LocationUpdatedLogMessage)
                    showLocation(newState.locationName)
                }

                // Stops the pull-to-refresh spinner and shows the full loading bar instead, so
                // only one progress indicator is visible during the reload.
                ScheduleState.Dismissed -> {
                    Logger2.logInfo(ScheduleLoadingLabel)
                    requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).isRefreshing = false
                    showLoading()
                }

                is ScheduleState.Opened -> {
                    Logger2.logInfo(ScheduleErrorLogMessage)
                    hideLoading()
                }

                ScheduleState.Loaded -> {
                    Logger2.logInfo(ScheduleLoadedLabel)
                    hideLoading()
                }

                is ScheduleState.DateUpdated -> {
                    Logger2.logInfo(ScheduleDateUpdatedLabel)
                    dateAdapter.setComponents(newState.dayListComponents)
                }

                is ScheduleState.PageUpdated -> {
                    Logger2.logInfo(SchedulePageUpdatedName)

                    // Skips the call when the pager already shows the requested page. A
                    // programmatic move begins in the settling state without a drag, so the page
                    // callback below does not treat it as a user swipe or dispatch it back.
                    if (requireView().findViewById<ViewPager2>(ViewIds.classListPager).currentItem != newState.page) {
                        requireView().findViewById<ViewPager2>(ViewIds.classListPager).setCurrentItem(newState.page)
                    }
                }

                is ScheduleState.Cleared -> {
                    Logger2.logInfo(RequireHomeLocationStateName)
                    // The dialog has no cancel button, so it can only be left by choosing a
                    // location; the choice goes back into the state machine as
                    // UpdateHomeLocationAction.
                    val homeLocationSelectDialog = LocationSelectDialogFragment(hideCancelButton = true)
                    homeLocationSelectDialog.setLocationCallback { validLocation ->
                        Logger2.logInfo { "validLocation=$validLocation" }
                        scheduleStateMachine.dispatch(ScheduleAction.UpdateHomeLocationAction(validLocation))
                    }
                    homeLocationSelectDialog.show(parentFragmentManager, "HomeLocationSelect")
                }

                is ScheduleState.MessageShown -> {
                    Logger2.logInfo(ScheduleMessageLog)
                    showSnackbar(newState.message)
                }

                is ScheduleState.Retried -> {
                    Logger2.logInfo(ScheduleInitLabel)
                }

                is ScheduleState.ReserveModalSignal.Shown -> {
                    Logger2.logInfo(ScheduleShowFilterLabel)
                    requireView().findViewById<MarianaExtendedFAB>(R.id.scheduleFilterFab).show()
                }

                is ScheduleState.ReserveModalSignal.Hidden -> {
                    Logger2.logInfo(ScheduleHideFilterLabel)
                    requireView().findViewById<MarianaExtendedFAB>(R.id.scheduleFilterFab).hide()
                }

                is ScheduleState.FilterDataUpdated -> {
                    Logger2.logInfo(FilterDataUpdatedLogMessage)
                    updateFilterFab(
                        newState.filter,
                        newState.filterOptions
                    )
                }
            }
        }
    }

    /**
     * Returns the injected dispatcher so child fragments are injected through this fragment.
     */
    override fun androidInjector(): AndroidInjector<Any> = childFragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onCreate(savedInstanceState)
        // Collected in lifecycleScope from onCreate, so messages are handled even when no view
        // exists; initClassPager copes with that case.
        dateChangeEventReceiver.messages.onEach {
            Logger2.logInfo { "onEach: DateChangeEvent=$it" }
            initClassPager()
        }.launchIn(lifecycleScope)
        // Runs once per fragment instance with the current time. The view-related RetryAction is
        // dispatched separately in onViewCreated, on each view creation.
        scheduleStateMachine.dispatch(ScheduleAction.InitAction(Date()))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger2.logDebug()
        return inflater.inflate(R.layout.fragment_schedule, container, false)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onViewCreated(rootView, savedInstanceState)
        requireView().findViewById<MarianaExtendedFAB>(ViewIds.scheduleFilterFab)
            .setBackgroundTintList(ColorStateList.valueOf(themePersistence.getPrimaryForegroundColor()))
        requireView().findViewById<RecyclerView>(ViewIds.dateRecyclerView).setBackgroundColor(themePersistence.getPrimaryColor())

        requireView().findViewById<MarianaTextView>(ViewIds.locationView).setOnClickListener {
            Logger2.logInfo { "CLICK: locationView" }
            eventAnalytics.userTapped(TapEvent.SCHEDULE_CHANGE_LOCATION_TAPPED)

            val multiLocationSelectDialog = MultiLocationSelectDialogFragment()
            multiLocationSelectDialog.setStateListener { confirmation ->
                Logger2.logInfo { "confirmation=$confirmation" }

                // Only the two handled SearchFilter types dispatch an action; any other
                // confirmation is logged and ignored.
                if (confirmation is SearchFilter.LocationsFilter) {
                    Logger2.logInfo(LocationConfirmationLocationsLabel)
                    scheduleStateMachine.dispatch(ScheduleAction.LocationsSelectedAction(confirmation.locations))
                } else if (confirmation is SearchFilter.RegionFilter) {
                    Logger2.logInfo(LocationConfirmationRegionsLabel)
                    scheduleStateMachine.dispatch(ScheduleAction.RegionSelectedAction(confirmation.region))
                }
            }
            multiLocationSelectDialog.show(parentFragmentManager, "LocationDialogFragment")
        }

        requireView().findViewById<RecyclerView>(ViewIds.dateRecyclerView).apply {
            adapter = dateAdapter
            // Snaps the strip so that a fling ends with one item centred.
            LinearSnapHelper().attachToRecyclerView(this)
        }

        requireView().findViewById<ViewPager2>(ViewIds.classListPager).apply {
            // Uses childFragmentManager and the fragment's lifecycle, so page fragments are owned
            // by this fragment.
            adapter = ReservationDatePagerAdapter(childFragmentManager, lifecycle)
        }
        requireView().findViewById<ViewPager2>(R.id.classListPager).registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                init {
                    Logger2.logCreate()
                }

                // Starts at -1, which matches no scroll state, so the first change cannot look
                // like the end of a drag.
                private var lastScrollState = -1

                // True while a drag is settling, so only user swipes move the date list
                private var userScrolled = false

                override fun onPageSelected(position: Int) {
                    Logger2.logDebug()
                    super.onPageSelected(position)
                    // Only user swipes reach this step. Example: swiping to page 3 scrolls the
                    // strip to weekOffset(3) and dispatches the date three days from now.
                    if (userScrolled) {
                        requireView().findViewById<RecyclerView>(ViewIds.dateRecyclerView).scrollToPosition(weekOffset(position))
                        scheduleStateMachine.dispatch(ScheduleAction.DateSelectedAction(dateAtPosition(position)))
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    Logger2.logDebug()
                    // 1 is ViewPager2.SCROLL_STATE_DRAGGING, so the flag is set only when a finger
                    // drag hands off to settling, and cleared when that settling reaches idle.
                    if (lastScrollState == 1 && state == ViewPager2.SCROLL_STATE_SETTLING) {
                        userScrolled = true
                    } else if (lastScrollState == ViewPager2.SCROLL_STATE_SETTLING && state == ViewPager2.SCROLL_STATE_IDLE) {
                        userScrolled = false
                    }
                    lastScrollState = state
                }
            }
        )

        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).setOnRefreshListener(
            object : SwipeRefreshLayout.OnRefreshListener {

                override fun onRefresh() {
                    Logger2.logInfo { "SWIPE: swipeRefreshLayout" }
                    // The refresh gesture only dispatches DismissAction; the spinner is stopped
                    // later by the Dismissed or loaded states.
                    scheduleStateMachine.dispatch(ScheduleAction.DismissAction)
                }
            }
        )

        // Dispatched after all views and listeners are set up, so the states it causes find a
        // complete view.
        scheduleStateMachine.dispatch(ScheduleAction.RetryAction)
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the RecyclerView unregister from the fragment-scoped
        // dateAdapter, so it does not keep a reference to the destroyed view.
        view?.findViewById<RecyclerView>(ViewIds.dateRecyclerView)?.adapter = null
        super.onDestroyView()
    }

    /**
     * Adds position days to now and keeps the current time of day. Position 0 gives today;
     * position 2 gives the day after tomorrow at the same clock time.
     */
    private fun dateAtPosition(position: Int): Date {
        Logger2.logDebug()
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, position)
        val swipeDate: Date = calendar.time
        return swipeDate
    }

    /**
     * Maps a pager position to a date strip position by integer division. Example: if
     * countDaysUntilNextMonday() returns 3, positions 0 to 2 give (0+4)/7 to (2+4)/7 = 0, and
     * position 3 gives 7/7 = 1.
     */
    private fun weekOffset(position: Int): Int {
        Logger2.logDebug()
        val calendar = Calendar.getInstance()
        val weekDay = calendar.countDaysUntilNextMonday()
        return (position + (7 - weekDay)) / 7
    }

    private fun showSnackbar(titleText: String) {
        Logger2.logDebug()

        // Anchored to the root ConstraintLayout; showSnackbarWithMaxLines then displays it.
        val snackbar = Snackbar.make(
            requireView().findViewById<ConstraintLayout>(ViewIds.layout),
            titleText,
            Snackbar.LENGTH_LONG
        )
        showSnackbarWithMaxLines(snackbar)
    }

    /**
     * Also stops the pull-to-refresh spinner, so both loading indicators end together whichever
     * one was running.
     */
    private fun hideLoading() {
        Logger2.logDebug()
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).isRefreshing = false
        requireView().findViewById<MarianaProgressBar>(ViewIds.loadingView).visibility = View.GONE
    }

    private fun showLoading() {
        Logger2.logDebug()
        requireView().findViewById<MarianaProgressBar>(ViewIds.loadingView).visibility = View.VISIBLE
    }

    /**
     * Uses view? because it can run from the onCreate flow without a view; in that case only the
     * pager step is skipped. A new adapter drops the existing pages before InitAction reloads the
     * data for the current date.
     */
    private fun initClassPager() {
        Logger2.logDebug()
        view?.findViewById<ViewPager2?>(ViewIds.classListPager)?.adapter = ReservationDatePagerAdapter(childFragmentManager, lifecycle)
        scheduleStateMachine.dispatch(ScheduleAction.InitAction(Date()))
    }

    private fun showLocation(locationName: String) {
        Logger2.logDebug()
        requireView().findViewById<MarianaTextView>(ViewIds.locationView).text = locationName
    }

    /**
     * Rebuilds the button label and click target from the newest filter on each FilterDataUpdated
     * state. The click listener is replaced each time, so a tap always opens the filter with the
     * options from the latest state.
     */
    private fun updateFilterFab(
        filter: ScheduleFilter,
        filterOptions: ScheduleFilterOptions
    ) {
        Logger2.logDebug()
        // Counts every selected class type, room and instructor. For example, 2 rooms and 1
        // instructor give 3, and selecting none gives 0 and no badge.
        val filterCount =
            filter.classTypes.size + filter.rooms.size + filter.instructors.size
        val fabTextBuilder = SpannableStringBuilder().apply {
            append(getString(R.string.filter_fab))

            if (filterCount > 0) {
                val paddingStart = requireView().findViewById<MarianaExtendedFAB>(ViewIds.scheduleFilterFab).paddingStart
                val paddingTop = requireView().findViewById<MarianaExtendedFAB>(ViewIds.scheduleFilterFab).paddingTop
                // The end padding is given in dp and converted with the screen density: 18 dp with
                // a badge, 22 dp without. At density 2.0 that is 36 px or 44 px; start, top and
                // bottom padding are kept as they are.
                val paddingEnd = (screenMetrics.density * 18).toInt()
                val paddingBottom = requireView().findViewById<MarianaExtendedFAB>(ViewIds.scheduleFilterFab).paddingBottom
                requireView().findViewById<MarianaExtendedFAB>(ViewIds.scheduleFilterFab).setPaddingRelative(
                    paddingStart,
                    paddingTop,
                    paddingEnd,
                    paddingBottom
                )

                // The spans below start one character after the label begins, so the first space
                // separates the badge from the text and the badge covers " N ". Example: a
                // 6-character label and count 3 give a total length of 10, so the badge covers
                // characters 7 to 10.
                val label = "  $filterCount "
                append(label)
                // Counts of two or more digits are squeezed to 75% width so the badge does not
                // grow much wider.
                if (filterCount > 9) {
                    setSpan(
                        ScaleXSpan(0.75f),
                        length - label.length + 1,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                setSpan(
                    RoundedBadgeSpan(requireContext()),
                    this.length - label.length + 1,
                    this.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                val paddingStart = requireView().findViewById<MarianaExtendedFAB>(ViewIds.scheduleFilterFab).paddingStart
                val paddingTop = requireView().findViewById<MarianaExtendedFAB>(ViewIds.scheduleFilterFab).paddingTop
                // With no badge there is nothing after the text, so a wider end padding is used to
                // balance the button.
                val paddingEnd = (screenMetrics.density * 22).toInt()
                val paddingBottom = requireView().findViewById<MarianaExtendedFAB>(ViewIds.scheduleFilterFab).paddingBottom
                requireView().findViewById<MarianaExtendedFAB>(ViewIds.scheduleFilterFab).setPaddingRelative(
                    paddingStart,
                    paddingTop,
                    paddingEnd,
                    paddingBottom
                )
            }
        }
        requireView().findViewById<MarianaExtendedFAB>(ViewIds.scheduleFilterFab).text = fabTextBuilder
        requireView().findViewById<MarianaExtendedFAB>(ViewIds.scheduleFilterFab).setOnClickListener {
            Logger2.logInfo { "CLICK: scheduleFilterFab" }
            // Passes the options and filter captured for this update, so the filter screen opens
            // showing the current selection.
            scheduleStateMachine.dispatch(
                ScheduleAction.ShowFilterAction(
                    filterOptions,
                    filter
                )
            )
        }
    }
}
