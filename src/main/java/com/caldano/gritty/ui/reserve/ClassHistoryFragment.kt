/*
 * Shows a paged list of the user's past class reservations. An injected state machine pushes
 * states back through onResult, which assigns the observable state property; each state then
 * updates the loading wheel, the paging gate or the list once the fragment is started. A scroll
 * listener asks the state machine for the next page on a background thread when the user stops
 * near the end of the list. Each successful page is appended to the accumulated reservations, and
 * the whole component list is rebuilt and handed to the adapter. Paging fields are reset when the
 * view is destroyed, so a recreated view starts again from page 1.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.ui.reserve.UpcomingReservationsState as ClassHistoryState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.components.ClassHistoryComponent
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.components.LoadingComponent
import com.caldano.gritty.components3.DividerComponent
import com.caldano.gritty.components2.ColorValue
import com.caldano.gritty.components2.DualSingleLineTextComponent
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.navigation.ScheduleActivity
import com.caldano.gritty.ui.navigation.ToolbarFragment
import com.caldano.gritty.ui.util.showSnackbarWithMaxLines
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import javax.inject.Inject
import kotlin.concurrent.thread
import kotlin.properties.Delegates
import kotlinx.android.synthetic.main.fragment_class_history_list.*
import lib.components.adapter.Component
import lib.components.adapter.ComponentAdapter
import com.caldano.gritty.util.logging.Logger2 as Analytics

/**
 * ClassHistoryState is an import alias for UpcomingReservationsState, so this fragment reacts to
 * the same state type as the upcoming reservations screen.
 */
class ClassHistoryFragment : ToolbarFragment(), Injectable, ReserveCallback {
    /**
     * Callback for the state machine; assigning state triggers the observable handler below.
     */
    override fun onResult(state: ClassHistoryState) {
        this.state = state
    }

    @Inject
    lateinit var componentFactory: ComponentFactory

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var eventAnalytics: EventAnalytics

    @Inject
    lateinit var classHistoryStateMachine: ClassHistoryStateMachine

    override val showsBackButton = true

    /**
     * Lazy, so componentFactory has already been injected by the time the adapter is first used in
     * onViewCreated.
     */
    private val adapter: ComponentAdapter by lazy { ComponentAdapter(componentFactory) }
    /**
     * Last page requested. It starts at 1 for the initial Refreshing action and is incremented
     * before each further request.
     */
    private var currentPage: Int = 1
    /**
     * Every reservation received so far across all pages; each render rebuilds the list from this
     * whole collection.
     */
    private var reservations: ArrayList<Reservation> = ArrayList()
    private lateinit var recyclerViewLayoutManager: LinearLayoutManager
    /**
     * Adapter position that is restored after each re-render so that appending a page does not
     * jump the list to the top.
     */
    private var lastVisiblePosition: Int = 0
    /**
     * Gate that stops duplicate page requests. It is cleared when a request starts and set again
     * by the state that follows.
     */
    private var pageRequestAllowed: Boolean = true

    init {
        Logger2.logCreate()
    }

    /**
     * The handler is suspended until the fragment reaches STARTED, and view changes are posted
     * with runOnUiThread so they run on the main thread whichever thread assigned the state.
     */
    override var state: ClassHistoryState by Delegates.observable(ClassHistoryState.Init) { _, _, newValue ->
        Analytics.logInfo { "currentState=$newValue" }
        lifecycleScope.launchWhenStarted {
            when (newValue) {
                ClassHistoryState.Init -> {
                    Analytics.logInfo(ClassHistoryInitLogMessage)
                }
                ClassHistoryState.Empty -> {
                    Analytics.logInfo(LoadingStateLogMessage)
                }
                ClassHistoryState.Refreshing -> {
                    Analytics.logInfo(ClassHistoryLoadingLogMessage)
                    showLoadingWheel()
                }
                is ClassHistoryState.Loading -> {
                    Analytics.logInfo(ClassHistoryFinishedLog)

                    requireActivity().runOnUiThread {
                        hideLoadingWheel()
                        pageRequestAllowed = true
                        // Draws the "no classes" view only when nothing has been loaded yet;
                        // otherwise the list already shown stays as it is.
                        if (reservations.size == 0) {
                            renderClasses(reservations, lastVisiblePosition, false)
                        }
                    }
                }
                is ClassHistoryState.Success -> {
                    Analytics.logInfo(ClassHistorySuccessLog)
                    requireActivity().runOnUiThread {
                        hideLoadingWheel()
                        // When showLoading is false, no more pages are expected. The gate stays
                        // closed and the scroll listener stops requesting pages.
                        pageRequestAllowed = newValue.showLoading
                        Analytics.logInfo { "current page=$currentPage" }
                        appendClasses(newValue.reservationList, newValue.showLoading)
                    }
                }
                // Idle, like Message, only reopens the paging gate, so a later scroll can retry
                // the page.
                ClassHistoryState.Idle -> {
                    Analytics.logInfo(ClassHistoryErrorLog)

                    requireActivity().runOnUiThread {
                        hideLoadingWheel()
                        pageRequestAllowed = true
                    }
                }
                is ClassHistoryState.Message -> {
                    Analytics.logInfo(ClassHistoryMessageName)

                    requireActivity().runOnUiThread {
                        hideLoadingWheel()
                        pageRequestAllowed = true
                        showSnackbar(newValue.message)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Analytics.logDebug()
        return inflater.inflate(R.layout.fragment_class_history_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets paging because the reservations list outlives the view; otherwise a recreated
        // view would append to stale data and continue from an old page.
        currentPage = 1
        lastVisiblePosition = 0
        pageRequestAllowed = true
        reservations.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Analytics.logDebug()
        super.onViewCreated(view, savedInstanceState)

        toolbarTitle.text = resources.getString(R.string.reservation_history)

        toolbar.setNavigationOnClickListener {
            Analytics.logInfo { "navigator.navigateBack" }
            navigator.navigateBack()
        }

        buttonBookClass.setOnClickListener {
            Analytics.logInfo { "CLICK: buttonBookClass" }
            eventAnalytics.userTapped(TapEvent.HOME_BOOK_CLASS_TAPPED)
            Analytics.logInfo { "navigator.navigateTo(ScheduleActivity)" }
            navigator.navigateTo(ScheduleActivity::class.java)
        }


        classHistoryListRecyclerView.adapter = adapter

        // Assumes the layout gives the RecyclerView a LinearLayoutManager; the cast throws if it
        // does not.
        recyclerViewLayoutManager = classHistoryListRecyclerView.layoutManager as LinearLayoutManager

        classHistoryListRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                Analytics.logDebug()
                super.onScrollStateChanged(recyclerView, newState)

                // Records the position on every scroll state change so that re-rendering can
                // restore it.
                this@ClassHistoryFragment.lastVisiblePosition =
                    recyclerViewLayoutManager.findLastCompletelyVisibleItemPosition()

                Analytics.logInfo { "position=${this@ClassHistoryFragment.lastVisiblePosition}" }

                // No further pages are requested while the state is Empty.
                if (state !is ClassHistoryState.Empty) {
                    // Adapter items are components, which means four per reservation plus an
                    // optional loader. For example, 12 reservations with a loader give 49 items;
                    // if the last fully visible position is 40 when scrolling stops, 49 − 40 = 9 ≤
                    // 10, so the next page is requested.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.itemCount - this@ClassHistoryFragment.lastVisiblePosition <= 10 && this@ClassHistoryFragment.pageRequestAllowed) {

                        // The gate is closed before the thread starts, so further idle events
                        // cannot queue the same page again.
                        this@ClassHistoryFragment.pageRequestAllowed = false
                        // The page is incremented on the main thread and captured in a local, so
                        // the worker sends a fixed page number.
                        val nextPage = ++this@ClassHistoryFragment.currentPage

                        // request the next page on a separate thread
                        thread {
                            Analytics.logInfo { "loading next page=$nextPage" }
                            classHistoryStateMachine.requestPage(nextPage)
                        }
                    }
                }
            }
        })

        // Starts the first load with the current page, which is 1 on a fresh or reset view.
        classHistoryStateMachine.onAction(ClassHistoryState.Refreshing, currentPage)
    }

    private fun appendClasses(
        list: List<Reservation>,
        loading: Boolean
    ) {
        Analytics.logDebug { "current page=$currentPage" }

        // Pages are appended in arrival order, and no duplicate check is made.
        reservations.addAll(list)
        renderClasses(reservations, lastVisiblePosition, loading)
    }

    /**
     * Replaces the adapter's entire component list from the given reservations, then scrolls to
     * position. An empty list shows the "no classes" view and the book-class button instead.
     */
    private fun renderClasses(
        list: List<Reservation>,
        position: Int,
        loading: Boolean
    ) {
        Analytics.logDebug()

        if (list.isEmpty()) {
            classHistoryListRecyclerView.visibility = View.GONE
            noClassesTaken.visibility = View.VISIBLE
            buttonBookClass.visibility = View.VISIBLE

        } else {
            val classHistoryComponentList = mutableListOf<Component>()
            list.forEach { reservation ->
                val spots =
                    "${reservation.scheduledClass.classEntity.availableSpotCount}/${reservation.scheduledClass.classEntity.capacity}"
                var displayText = reservation.paymentOption?.name ?: ""
                // Long payment option names are capped at 46 characters: a 50-character name keeps
                // its first 43 characters and gets "..." added, giving 46.
                if (displayText.length > 46) {
                    displayText = displayText.take(43) + "..."
                }

                // Each reservation yields four components in a fixed order: class row, divider,
                // payment/spots row and divider.
                classHistoryComponentList.add(
                    ClassHistoryComponent(
                        reservation.scheduledClass,
                        showDate = true,
                        isClickable = true,
                        reservation.id,
                        reservation.status
                    )
                )
                classHistoryComponentList.add(
                    DividerComponent(
                        "Class Divider: ${reservation.scheduledClass.classEntity.id}",
                        2
                    )
                )
                classHistoryComponentList.add(
                    DualSingleLineTextComponent(
                        reservation.id,
                        displayText,
                        spots,
                        8,
                        backgroundColorId = ColorValue.ResColor(android.R.color.white),
                        leadingTextStyle = R.style.Label2,
                        trailingTextStyle = R.style.Label2,
                        isClickable = false
                    )
                )
                classHistoryComponentList.add(
                    DividerComponent(
                        "Class Divider: ${reservation.scheduledClass.classEntity.id}",
                        4
                    )
                )
            }

            // The trailing loader row is added only when more pages are expected.
            if (loading) {
                classHistoryComponentList.add(LoadingComponent("Loading more classes"))
            }

            if (classHistoryComponentList.size > 0) {
                Analytics.logInfo { "display the class list components=$classHistoryComponentList" }
                adapter.setComponents(classHistoryComponentList)
                Analytics.logInfo { "scroll to position $position" }
                // Restores the saved position after setComponents, which keeps the user near where
                // they were when a page arrives.
                recyclerViewLayoutManager.scrollToPosition(position)
            } else {
                Analytics.logInfo { "no components to display!" }
            }
        }
    }

    private fun hideLoadingWheel() {
        Analytics.logDebug()
        loadingWheel.visibility = View.GONE
    }

    private fun showLoadingWheel() {
        Analytics.logDebug()
        loadingWheel.visibility = View.VISIBLE
    }

    private fun showSnackbar(message: String) {
        Analytics.logDebug { "message=$message" }
        // Nothing is shown if the layout has no coordinator view, since the call is skipped on
        // null.
        snackbarCoordinatorLayout?.let {
            Snackbar.make(
                it,
                message,
                Snackbar.LENGTH_LONG
            )
                .showSnackbarWithMaxLines()
        }
    }
}
