/*
 * Collects class data messages for one selected day and turns each into a list of components, sent
 * to the listener along with page numbers. `initiate` must run before any list is produced.
 * Calling it again cancels the earlier collection, so only one date is watched at a time. Paging
 * and scrolling actions do not touch this collection. They go straight to the next-page sink or
 * the scrolling relay, and loading further pages shows up here as new messages.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.components.ClassComponent
import com.caldano.gritty.components.NoClassesComponent
import com.caldano.gritty.components3.DividerComponent
import com.caldano.gritty.components2.TextComponent
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import com.caldano.gritty.repository.models.isSameDay
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.util.toLocalizedFullDate as toLocalizedFullDateFromDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lib.components.adapter.Component
import java.util.Date
import com.caldano.gritty.ui.reserve.PagingState as ClassListAction
import javax.inject.Inject
import com.caldano.gritty.di.ForChildFragment

/**
 * Turns the class data received for a selected date into list components for [ClassListListener],
 * and forwards scrolling and paging actions to the scrolling relay and the next-page sender.
 */
class ClassListStateMachine @Inject constructor(
    private val dispatcher: DispatcherProvider,
    private val recyclerViewScrollingEventRelay: RecyclerViewScrollingEventRelay,
    private val classListReceiver: MessageSource<Pair<Date, ApiState<PaginatedScheduledClasses>>>,
    private val classListStateCallback: ClassListListener,
    private val loadNextPageEventSender: EventSink<LoadNextPageEvent>,
    @ForChildFragment
    private val coroutineScope: CoroutineScope
) {
    init {
        Logger2.logCreate()
    }

    /**
     * Holds the running collection for the current date; it is null until `initiate` is first
     * called.
     */
    private var job: Job? = null

    fun initiate(date: Date) {
        Logger2.logDebug { "date=$date" }

        // Stops the previous date's collection first; without this, lists for an old date would
        // keep reaching the listener alongside the new one.
        job?.cancel()
        // The filtering and list building above `flowOn` run on the IO dispatcher. The job is
        // launched in the child-fragment scope, so cancelling that scope also ends it.
        job = classListReceiver.messages
            .filter {
                Logger2.logInfo { "filter: Pair<Date, ApiState<PaginatedScheduledClasses>>=$it" }
                // Only the calendar day is compared, so a message with a different time on the
                // same day still passes. `distinctUntilChanged` then drops an identical repeated
                // pair.
                it.first.isSameDay(date = date)
            }
            .distinctUntilChanged()
            .onEach {
                Logger2.logInfo { "onEach: classListReceiver classData=$it" }
                val (classDate, classData) = it

                // Missing pagination gives page 0, which is treated like the first page. A missing
                // page count becomes `Int.MAX_VALUE`, leaving paging unbounded. Example: page 2 of
                // 5 gives page=2, maxPage=5.
                val currentPageNumber = classData.model?.pagination?.page ?: 0
                val maxPageNumber = classData.model?.pagination?.pages ?: Int.MAX_VALUE

                val currentList = mutableListOf<Component>()
                // The date header is added only for page 0 or 1, so later pages do not repeat it.
                if (currentPageNumber <= 1) {
                    currentList.add(
                        TextComponent(
                            id = "0",
                            classDate.toLocalizedFullDateFromDate(),
                            16
                        )
                    )
                }

                // Each class is followed by a divider whose id comes from the class entity id.
                classData.model?.scheduledClasses?.forEach { sc ->
                    currentList.add(ClassComponent(scheduledClass = sc, showSpots = true))
                    currentList.add(
                        DividerComponent(
                            id = "Class Divider: ${sc.classEntity.id}"
                        )
                    )
                }

                // The placeholder is shown only after a finished load, success or error, that has
                // no classes on the first page. For example, a Success with an empty list on page
                // 1 yields the header plus NoClassesComponent. Any other state with no model
                // yields only the header.
                if ((classData is ApiState.Success
                            || classData is ApiState.Error)
                    && currentList.none { it is ClassComponent }
                    && currentPageNumber <= 1
                ) {
                    currentList.add(NoClassesComponent())
                }

                // The list holds only this message's classes, not those of earlier pages.
                classListStateCallback.onStateChanged(
                    state = ClassListState.ClassList(
                        components = currentList,
                        page = currentPageNumber,
                        maxPage = maxPageNumber
                    )
                )
            }.flowOn(dispatcher.ioDispatcher())
            .launchIn(coroutineScope)
    }

    /**
     * Same as `initiate`, including cancelling any earlier collection.
     */
    fun loadClassesForDate(date: Date) = initiate(date)

    fun onClassListAction(action: ClassListAction) {
        Logger2.logDebug()
        when (action) {
            is ClassListAction.LastClassReached -> {
                Logger2.logInfo { "ClassListAction.LastClassReached - postEvent LoadNextPage(currentPage = ${action.currentPage}, maxPage = ${action.maxPage})" }
                // The page numbers are passed on as received, with no bounds check here.
                loadNextPageEventSender.send(LoadNextPageEvent(action.currentPage, action.maxPage))
            }
            is ClassListAction.Initial -> {
                Logger2.logInfo { "ClassListAction.ScrollingStarted - postEvent true" }
                // Initial maps to true and Terminal below maps to false on the scrolling relay.
                recyclerViewScrollingEventRelay.postEvent(true)
            }
            is ClassListAction.Terminal -> {
                Logger2.logInfo { "ClassListAction.ScrollingStopped - postEvent false" }
                recyclerViewScrollingEventRelay.postEvent(false)
            }
        }
    }
}
