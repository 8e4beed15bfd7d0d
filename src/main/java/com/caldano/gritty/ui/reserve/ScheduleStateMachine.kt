package com.caldano.gritty.ui.reserve

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import com.caldano.gritty.account.ClassRepository
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.components.ComponentState
import com.caldano.gritty.components.DayListComponent
import com.caldano.gritty.data.store.HomeLocationSettings
import com.caldano.gritty.repository.AccountRepository
import com.caldano.gritty.repository.models.DayWeek
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.repository.models.toDaysOfWeek
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.EmptyCheckInState
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.LabeledBase
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.ui.util.ReserveLifecycleChannel
import com.caldano.gritty.ui.util.Visibility
import com.caldano.gritty.ui.util.VisibilityEventChannel
import com.caldano.gritty.ui.util.extractName
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import com.caldano.gritty.ui.reserve.ReserveModalEvent as ScheduleState
import javax.inject.Inject

internal val ScheduleLoadedLabel = { "ScheduleState.Loaded" }
internal val ScheduleDateUpdatedLabel = { "ScheduleState.DateUpdated" }

/**
 * Drives the schedule screen: the week date strip, the selected day, the location or region, the
 * filter, and the classes of the selected day, which it loads through [ClassRepository] and posts
 * as (day, state) pairs to the schedule feed that every day page reads.
 */
class ScheduleStateMachine @Inject constructor(
    private val dispatcher: DispatcherProvider,
    activityEventReceiver: MessageSource<LabeledBase>,
    componentStateReceiver: MessageSource<ComponentState>,
    updatePageReceiver: MessageSource<ScheduleAction.UpdatePageAction>,
    scrollingEventReceiver: RecyclerViewScrollingEventRelay,
    private val lifecycle: Lifecycle,
    private val scheduleFilterStore: ReserveStateStore,
    private val navigator: Navigator,
    private val eventAnalytics: EventAnalytics,
    loadingEventReceiver: VisibilityEventChannel,
    private val resources: Resources,
    private val locationSettings: HomeLocationSettings,
    private val locationEventRelay: ReserveLifecycleChannel,
    private val scheduleSender: EventSink<Pair<Date, ApiState<PaginatedScheduledClasses>>>,
    private val classRepository: ClassRepository,
    private val accountRepository: AccountRepository,
    private val scheduleStateCallback: ScheduleFilterObserver,
    private val coroutineScope: CoroutineScope
) {

    private var selectedDate: Date = Date()
    private var selectedLocations: SelectedLocations? = null
    private var filter = ScheduleFilter()
    private var filterOptions = ScheduleFilterOptions()
    private var loadJob: Job? = null
    private var filterOptionsJob: Job? = null
    private var locationJob: Job? = null
    private var requestedPage = 1

    init {
        Logger2.logCreate()
        activityEventReceiver.messages.onEach { event ->
            Logger2.logInfo { "onEach: LabeledBase=$event" }
            // A finished reservation or purchase changes what the classes offer, so the day reloads.
            if (event !is EmptyCheckInState && !event.label.isNullOrBlank()) {
                onEvent(ScheduleState.MessageShown(event.label))
            }
            reload()
        }.launchIn(coroutineScope)
        componentStateReceiver.messages.onEach { state ->
            Logger2.logInfo { "onEach: ComponentState=$state" }
            when (state) {
                ComponentState.EmptyState -> onEvent(ScheduleState.MessageShown(resources.getString(R.string.class_booking_not_open_msg)))
                ComponentState.ErrorState -> onEvent(ScheduleState.MessageShown(resources.getString(R.string.class_cancelled_msg)))
                ComponentState.IdleState -> Unit
            }
        }.launchIn(coroutineScope)
        updatePageReceiver.messages.onEach { action ->
            Logger2.logInfo { "onEach: UpdatePageAction=$action" }
            action?.date?.let { date ->
                selectDate(date)
                onEvent(ScheduleState.PageUpdated(daysFromToday(date)))
            }
        }.launchIn(coroutineScope)
        // The filter button hides while a day's list scrolls and comes back when it stops.
        scrollingEventReceiver.messages.onEach { scrolling ->
            onEvent(if (scrolling) ScheduleState.ReserveModalSignal.Hidden else ScheduleState.ReserveModalSignal.Shown)
        }.launchIn(coroutineScope)
        loadingEventReceiver.messages.onEach { visibility ->
            onEvent(if (visibility == Visibility.SHOW) ScheduleState.Dismissed else ScheduleState.Loaded)
        }.launchIn(coroutineScope)
        scheduleFilterStore.messages.onEach { newFilter ->
            Logger2.logInfo { "onEach: ScheduleFilter=$newFilter" }
            if (newFilter != null && newFilter != filter) {
                filter = newFilter
                onEvent(ScheduleState.FilterDataUpdated(filterOptions, filter))
                reload()
            }
        }.launchIn(coroutineScope)
    }

    fun dispatch(action: ScheduleAction) {
        Logger2.logDebug { "action=$action" }
        when (action) {
            is ScheduleAction.InitAction -> {
                selectDate(action.date)
                onEvent(ScheduleState.PageUpdated(daysFromToday(action.date)))
                if (locationJob == null) {
                    locationJob = locationFlow().launchIn(coroutineScope)
                }
            }
            // The view was (re)built: everything it shows is sent again, then the day reloads.
            ScheduleAction.RetryAction -> {
                onEvent(ScheduleState.Retried)
                onEvent(ScheduleState.DateUpdated(weekComponents(selectedDate)))
                selectedLocations?.let { onEvent(ScheduleState.LocationUpdated(it.extractName() ?: "")) }
                onEvent(ScheduleState.FilterDataUpdated(filterOptions, filter))
                onEvent(ScheduleState.ReserveModalSignal.Shown)
                reload()
            }
            ScheduleAction.DismissAction -> reload()
            is ScheduleAction.DateSelectedAction -> selectDate(action.date)
            is ScheduleAction.UpdatePageAction -> action.date?.let {
                selectDate(it)
                onEvent(ScheduleState.PageUpdated(daysFromToday(it)))
            }
            is ScheduleAction.LocationsSelectedAction -> action.locations.firstOrNull()?.let {
                locationEventRelay.send(SelectedLocations(action.locations, null, it.regionId))
            }
            is ScheduleAction.RegionSelectedAction ->
                locationEventRelay.send(SelectedLocations(emptySet(), action.region, action.region.id))
            is ScheduleAction.UpdateHomeLocationAction -> {
                accountRepository.setHomeLocation(action.location)
                locationEventRelay.send(SelectedLocations(setOf(action.location), null, action.location.regionId))
            }
            is ScheduleAction.ShowFilterAction -> {
                eventAnalytics.userTapped(TapEvent.SCHEDULE_FILTER_TAPPED)
                navigator.push(ScheduleFilterFragment.newInstance(action.filter, action.filterOptions))
            }
        }
    }

    /**
     * The day's list asks for its next page when its last class shows; a request from the page
     * last asked for, while pages are left, loads the next one.
     */
    @Inject
    fun receiveNextPageRequests(nextPageRequests: FilterOptionsStateMachine2) {
        nextPageRequests.messages.onEach { event ->
            Logger2.logInfo { "onEach: LoadNextPageEvent=$event" }
            if (event.currentPage == requestedPage && event.currentPage < event.maxPage) load(event.currentPage + 1)
        }.launchIn(coroutineScope)
    }

    private fun onEvent(state: ScheduleState) {
        Logger2.logInfo { "state=$state" }
        scheduleStateCallback.onEvent(state)
    }

    private fun selectDate(date: Date) {
        selectedDate = date
        onEvent(ScheduleState.DateUpdated(weekComponents(date)))
        reload()
    }

    private fun reload() = load(1)

    /** Page 1 replaces the day's list; a later page is appended to it. */
    private fun load(page: Int) {
        val locations = selectedLocations ?: return
        val date = selectedDate
        // Classes of the day from its midnight, or from now for today, which drops classes already
        // started.
        val startDate = maxOf(startOfDay(date), Date())
        requestedPage = page
        loadJob?.cancel()
        loadJob = classRepository.getClassSchedule(
            startDate,
            date,
            locations.locations.toList(),
            locations.region,
            filter.rooms,
            filter.instructors,
            filter.classTypes,
            PAGE_SIZE,
            page
        ).onEach { state ->
            Logger2.logInfo { "onEach: ApiState<PaginatedScheduledClasses>=$state" }
            // The list takes a state without classes as a new first page, so a later page goes
            // to it only once loaded.
            if (page == 1 || state is ApiState.Success) scheduleSender.send(date to state)
            when (state) {
                is ApiState.Loading -> onEvent(ScheduleState.Dismissed)
                is ApiState.Success -> onEvent(ScheduleState.Loaded)
                is ApiState.Error -> {
                    onEvent(ScheduleState.Opened)
                    onEvent(ScheduleState.MessageShown(resources.getString(R.string.something_went_wrong)))
                }
            }
        }.flowOn(dispatcher.ioDispatcher()).launchIn(coroutineScope)
    }

    private fun loadFilterOptions(regionId: String) {
        filterOptionsJob?.cancel()
        filterOptionsJob = classRepository.getScheduleFilter(regionId)
            .filter { it is ApiState.Success }
            .flowOn(dispatcher.ioDispatcher())
            .onEach { state ->
                filterOptions = state.model ?: ScheduleFilterOptions()
                onEvent(ScheduleState.FilterDataUpdated(filterOptions, filter))
            }.launchIn(coroutineScope)
    }

    /**
     * Each selection names the location label, the filter options of its region and reloads the
     * day. Before the first one, the member's home location is selected; without a home location
     * the member is asked to pick one.
     */
    private fun locationFlow() = locationEventRelay.messages
        .onEach { selection ->
            Logger2.logInfo { "onEach: SelectedLocations=$selection" }
            selectedLocations = selection
            onEvent(ScheduleState.LocationUpdated(selection.extractName() ?: ""))
            loadFilterOptions(selection.regionId)
            reload()
        }
        .onStart {
            val location = accountRepository.fetchAccountTheme()
                .filter { it !is ApiState.Loading }
                .map { it.model?.location }
                .flowOn(dispatcher.ioDispatcher())
                .onEach { if (it == null) onEvent(ScheduleState.Cleared) }
                .filterNotNull()
                .first()
            locationEventRelay.send(SelectedLocations(setOf(location), null, location.regionId))
        }

    /**
     * Ten weeks from the current one, as many as the day pages span, with [date] marked.
     */
    private fun weekComponents(date: Date): ArrayList<DayListComponent> {
        val selected = DayWeek(date, true)
        return ArrayList((0 until WEEKS).map { week ->
            DayListComponent(Calendar.getInstance().apply { add(Calendar.DATE, week * 7) }.toDaysOfWeek(selected))
        })
    }

    private fun startOfDay(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    /** The day page of [date]: whole days from today, rounded so a daylight-saving shift counts no day. */
    private fun daysFromToday(date: Date): Int =
        Math.round((startOfDay(date).time - startOfDay(Date()).time) / DAY_MILLIS.toDouble()).toInt().coerceAtLeast(0)

    companion object {
        private const val PAGE_SIZE = 100
        private const val WEEKS = 10
        private const val DAY_MILLIS = 24 * 60 * 60 * 1000L
    }
}
