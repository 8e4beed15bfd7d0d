/*
 * Fetches the account's class history one page at a time, newest class start time first and 20 per
 * page, and turns each ApiState emission into an UpcomingReservationsState sent to the
 * ReserveCallback. requestPage starts a fetch only for pages up to accountRepository.pageIndex,
 * and onAction starts one only for Refreshing. Each new fetch cancels the previous collection, so
 * only the latest request reaches the callback. Because onEach sits before flowOn, both the
 * handler and the upstream run on the IO dispatcher, so the callback is invoked from that
 * dispatcher while the job lives in the injected scope.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.account.AccountRepository
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.ReservationOrder
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

class ClassHistoryStateMachine @Inject constructor(
    private val dispatcher: DispatcherProvider,
    private val accountRepository: AccountRepository,
    private val stateCallback: ReserveCallback,
    private val coroutineScope: CoroutineScope
) {

    init {
        Logger2.logCreate()
    }

    /**
     * Holds the collection job of the current fetch; it stays null until the first fetch.
     */
    private var retrieveJob: Job? = null

    private fun retrieveAllClasses(page: Int) {
        Logger2.logDebug()
        // Cancelling first keeps a slower, earlier page from emitting states after a newer request
        // has started.
        retrieveJob?.cancel()
        retrieveJob = accountRepository.fetchClassHistory(
            showLoading = false,
            reservationOrder = ReservationOrder.CLASS_START_TIME_DESC,
            page = page, // pass-in pageNumber
            pageSize = 20
        ).onEach { paginatedClassHistory ->

            Logger2.logInfo {
                "onEach: mainFlowCollector  paginatedClassHistory=$paginatedClassHistory"
            }

            when (paginatedClassHistory) {
                is ApiState.Loading -> {
                    Logger2.logInfo { "ApiState.Loading" }
                    if (page == 1) { // loading the first page is a refresh
                        stateCallback.onResult(UpcomingReservationsState.Refreshing)
                    } else {
                        // Loading for any page other than the first is reported as Empty rather
                        // than Refreshing.
                        stateCallback.onResult(UpcomingReservationsState.Empty)
                    }
                }
                is ApiState.Success -> {

                    Logger2.logInfo {
                        "ApiState.Success -> page = $page, totalPages = ${accountRepository.pageIndex}"
                    }

                    // The result is judged against pageIndex: with pageIndex 3, page 2 gives
                    // Success(list, true), page 3 gives Success(list, false) and page 4 gives
                    // Loading. A pageIndex of 0, or an empty list, also gives Loading.
                    if (accountRepository.pageIndex == 0) {
                        stateCallback.onResult(UpcomingReservationsState.Loading)
                    } else if (page == accountRepository.pageIndex) {
                        val upcomingClasses = paginatedClassHistory.model.classHistory
                        if (upcomingClasses.isEmpty()) {
                            stateCallback.onResult(UpcomingReservationsState.Loading)
                        } else {
                            stateCallback.onResult(UpcomingReservationsState.Success(upcomingClasses, false))
                        }
                    } else if (page < accountRepository.pageIndex) {
                        val upcomingClasses = paginatedClassHistory.model.classHistory
                        if (upcomingClasses.isEmpty()) {
                            stateCallback.onResult(UpcomingReservationsState.Loading)
                        } else {
                            stateCallback.onResult(UpcomingReservationsState.Success(upcomingClasses, true))
                        }
                    } else {
                        stateCallback.onResult(UpcomingReservationsState.Loading)
                    }
                }
                is ApiState.Error -> {
                    Logger2.logInfo {
                        "ApiState.Error"
                    }
                    // Idle is sent before Message. The text is the throwable's localizedMessage,
                    // which Kotlin types as nullable.
                    stateCallback.onResult(UpcomingReservationsState.Idle)
                    stateCallback.onResult(
                        UpcomingReservationsState.Message(
                            paginatedClassHistory.throwable.localizedMessage
                        )
                    )
                }
            }
        }.flowOn(dispatcher.ioDispatcher).launchIn(coroutineScope)
    }

    /**
     * Fetches only when page is at most pageIndex. For example, with pageIndex 2, page 3 reports
     * Loading without a network call, and with pageIndex 0 every positive page does the same.
     */
    fun requestPage(page: Int) {
        Logger2.logDebug { "page=$page, totalPages=${accountRepository.pageIndex}" }
        if (accountRepository.pageIndex >= page) {
            retrieveAllClasses(page)
        } else {
            stateCallback.onResult(UpcomingReservationsState.Loading)
        }
    }

    /**
     * Only Refreshing starts a fetch of the given page, and every other state is ignored.
     */
    fun onAction(action: UpcomingReservationsState, page: Int) {
        Logger2.logDebug { "action=$action" }
        when (action) {
            UpcomingReservationsState.Refreshing -> {
                Logger2.logInfo { "ClassHistoryState.Loading" }
                retrieveAllClasses(page)
            }
            else -> {
                // ignore
            }
        }
    }
}
