/*
 * Turns reservation events into ReservationDetailsState updates sent to one listener,
 * stateCallback. At construction it subscribes to two message streams, geo check-in events and
 * loading visibility, and maps each message to a listener state. Callers then drive it through
 * submitAction, which either fetches pages of upcoming reservations or submits a check-in through
 * AccountRepository. Each request is a flow collected in the injected scope, with upstream work on
 * the IO dispatcher. Starting a new fetch or check-in cancels the previous one of the same kind,
 * so at most one of each is collected at a time.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.account.AccountRepository
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.ReservationOrder
import com.caldano.gritty.ui.util.CheckInState
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.ui.util.Visibility
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.caldano.gritty.util.logging.Logger2 as Logger
import javax.inject.Inject

class UpcomingReservationsStateMachine @Inject constructor(
    private val dispatcher: DispatcherProvider,
    private val accountRepository: AccountRepository,
    private val stateCallback: ReservationDetailsListener,
    private val coroutineScope: CoroutineScope,
    geoCheckInEventReceiver: MessageSource<CheckInState>,
    loadingEventReceiver: MessageSource<Visibility>,
) {
    /**
     * Handles to the latest fetch and check-in collections. They are kept so that a new request
     * cancels the old one, rather than letting two flows send states to the listener in
     * interleaved order.
     */
    private var retrieveJob: Job? = null
    private var submitJob: Job? = null

    init {
        Logger2.logDebug()

        // These two subscriptions are not stored in a Job, so they stop only when coroutineScope
        // itself is cancelled.
        geoCheckInEventReceiver.messages.onEach { event ->
            when (event) {
                is CheckInState.AttemptCheckIn -> {
                    Logger.logInfo { "stateCallbackState.state = UpcomingReservationsState.AttemptCheckIn(${event.reservationId})" }
                    stateCallback.onStateChanged(
                        ReservationDetailsState.AttemptCheckIn(
                            event.reservationId
                        )
                    )
                }
                is CheckInState.Loading -> {
                    // A Loading event sends ReadyState and then FinishedState straight after it,
                    // so the listener receives both in that order.
                    Logger.logInfo { "stateCallbackState.state = UpcomingReservationsState.Loading" }
                    stateCallback.onStateChanged(ReservationDetailsState.ReadyState)

                    Logger.logInfo { "stateCallbackState.state = UpcomingReservationsState.RefreshView" }
                    stateCallback.onStateChanged(ReservationDetailsState.FinishedState)
                }
                else -> {
                    // Every other CheckInState value is forwarded unchanged, wrapped in
                    // LaunchGeoCheckIn.
                    Logger.logInfo { "stateCallbackState.state = UpcomingReservationsState.LaunchGeoCheckIn($event)" }
                    stateCallback.onStateChanged(ReservationDetailsState.LaunchGeoCheckIn(event))
                }
            }
        }
            .flowOn(dispatcher.ioDispatcher)
            .launchIn(coroutineScope)

        loadingEventReceiver.messages.onEach { visibility ->
            Logger.logInfo { "onEach: loadingEvent -> $visibility" }

            // SHOW maps to ReadyState and HIDE maps to InitState. Nothing else about the listener
            // changes here.
            when (visibility) {
                Visibility.SHOW -> {
                    Logger.logInfo { "stateCallback.state = UpcomingReservationsState.Loading" }
                    stateCallback.onStateChanged(ReservationDetailsState.ReadyState)
                }
                Visibility.HIDE -> {
                    Logger.logInfo { "stateCallback.state = UpcomingReservationsState.HideLoading" }
                    stateCallback.onStateChanged(ReservationDetailsState.InitState)
                }
            }
        }
            .flowOn(dispatcher.ioDispatcher)
            .launchIn(coroutineScope)
    }

    /**
     * Requests one page of 10 upcoming reservations, ordered by class start time ascending, and
     * maps each ApiState emission to a listener state. Each emission is handled against the page
     * value captured by this call.
     */
    private fun retrieveAllClasses(page: Int) {
        Logger.logDebug { "page->$page" }
        retrieveJob?.cancel()
        retrieveJob =
            accountRepository.fetchClassHistory(
                isUpcoming = true,
                page = page,
                pageSize = 10,
                ordering = ReservationOrder.CLASS_START_TIME_ASC
            )
                .onEach { paginatedClassReservations ->
                    Logger.logInfo { "onEach: mainFlowCollector  paginatedClassReservations=$paginatedClassReservations" }

                    when (paginatedClassReservations) {
                        is ApiState.Loading -> {
                            Logger.logInfo { "ApiState.Loading" }
                            // While loading, the first page reports EmptyState and any later page
                            // reports ReadyState.
                            if (page == 1) {
                                Logger.logInfo { "stateCallback.state = UpcomingReservationsState.InitialLoading" }
                                stateCallback.onStateChanged(ReservationDetailsState.EmptyState)
                            } else {
                                Logger.logInfo { "stateCallback.state = UpcomingReservationsState.Loading" }
                                stateCallback.onStateChanged(ReservationDetailsState.ReadyState)
                            }
                        }
                        is ApiState.Success -> {
                            Logger.logInfo { "ApiState.Success -> page = $page, totalPages = ${accountRepository.getPageIndex()}" }
                            // getPageIndex is read again on each Success and is compared against
                            // page as a total page count. Zero sends DismissedState without
                            // looking at the returned list.
                            if (accountRepository.getPageIndex() != 0) {
                                val classHistory =
                                    paginatedClassReservations.model.classHistory

                                // Example with getPageIndex 3: page 1 or 2 with items gives
                                // Success with load-more enabled, and page 3 gives Success with it
                                // disabled. Page 4, or an empty list on any page, gives
                                // DismissedState.
                                if (classHistory.isEmpty() || page > accountRepository.getPageIndex()) {
                                    Logger.logInfo { "stateCallback.state = UpcomingReservationsState.Finished" }
                                    stateCallback.onStateChanged(ReservationDetailsState.DismissedState)
                                } else {
                                    Logger.logInfo { "stateCallback.state = UpcomingReservationsState.Success" }
                                    val isLoadMoreEnabled = page != accountRepository.getPageIndex()

                                    stateCallback.onStateChanged(
                                        ReservationDetailsState.Success(
                                            classHistory,
                                            isLoadMoreEnabled
                                        )
                                    )
                                }
                            } else {
                                Logger.logInfo { "stateCallback.state = UpcomingReservationsState.Finished" }
                                stateCallback.onStateChanged(ReservationDetailsState.DismissedState)
                            }
                        }
                        is ApiState.Error -> {
                            Logger.logInfo { "ApiState.Error" }
                            Logger.logInfo { "stateCallback.state = UpcomingReservationsState.Error" }
                            // An error sends two states in order: IdleState, then a Message
                            // carrying the throwable's localized message.
                            stateCallback.onStateChanged(ReservationDetailsState.IdleState)

                            Logger.logInfo { "stateCallback.state = UpcomingReservationsState.Message(${paginatedClassReservations.throwable.localizedMessage})" }

                            stateCallback.onStateChanged(
                                ReservationDetailsState.Message(
                                    paginatedClassReservations.throwable.localizedMessage
                                )
                            )
                        }
                    }
                }
                .flowOn(dispatcher.ioDispatcher)
                .launchIn(coroutineScope)
    }


    /**
     * Single entry point for page events. InitPage and RefreshPage behave identically and fetch
     * the requested page directly, without checking it against the page count.
     */
    fun submitAction(action: ReservePageEvent) {
        Logger.logDebug { "action=$action" }

        when (action) {
            is ReservePageEvent.InitPage -> {
                Logger.logInfo { "UpcomingReservationAction.Init" }
                retrieveAllClasses(action.page)
            }
            is ReservePageEvent.RefreshPage -> {
                Logger.logInfo { "UpcomingReservationAction.Refresh" }
                retrieveAllClasses(action.page)
            }
            is ReservePageEvent.LoadNextPage -> {
                Logger.logInfo { "UpcomingReservationAction.LoadNextReservationPage(page=${action.page}, totalPages=${accountRepository.getPageIndex()})" }

                // A next page is fetched only if it is within the known page count. With
                // getPageIndex 3, page 4 goes straight to DismissedState and makes no repository
                // call. If getPageIndex is still 0, any page of 1 or more is dismissed the same
                // way.
                if (accountRepository.getPageIndex() >= action.page) {
                    Logger.logInfo { "total pages: ${accountRepository.getPageIndex()} >= page: ${action.page}" }
                    retrieveAllClasses(action.page)
                } else {
                    Logger.logInfo { "stateCallback.state = UpcomingReservationsState.Finished" }
                    stateCallback.onStateChanged(ReservationDetailsState.DismissedState)
                }
            }
            is ReservePageEvent.CheckInUser -> {
                Logger.logInfo { "UpcomingReservationAction.CheckInUser" }

                // Cancelling the earlier check-in means only the most recently requested
                // reservation's result reaches the listener.
                submitJob?.cancel()
                submitJob = accountRepository.checkInReservation(action.reservationId)
                    .onEach { reservation ->
                        when (reservation) {
                            is ApiState.Success -> {
                                Logger.logInfo { "ApiState.Success: Reservation->${reservation.model}" }
                                // The id comes from the reservation returned by the server, not
                                // from action.reservationId. The result is sent through
                                // LaunchGeoCheckIn, the same state used for forwarded geo events
                                // in init.
                                val checkInState =
                                    CheckInState.CheckInSuccess(reservation.model.id)
                                stateCallback.onStateChanged(
                                    ReservationDetailsState.LaunchGeoCheckIn(
                                        checkInState
                                    )
                                )
                            }
                            is ApiState.Loading -> {
                                Logger.logInfo { "ApiState.Loading" }
                                // Check-in loading reuses EmptyState, the same state sent while
                                // the first reservation page loads.
                                stateCallback.onStateChanged(ReservationDetailsState.EmptyState)
                            }
                            is ApiState.Error -> {
                                Logger.logInfo { "ApiState.Error" }
                                stateCallback.onStateChanged(
                                    ReservationDetailsState.Message(
                                        reservation.throwable.localizedMessage
                                    )
                                )
                            }
                        }
                    }
                    .flowOn(dispatcher.ioDispatcher)
                    .launchIn(coroutineScope)
            }
        }
    }
}
