/*
 * Handles the class detail actions for the spot map. Init loads the class and the member's
 * reservations together. Once both succeed, it sends the layout spots, the spots already held by
 * the member and by guests, and whether the non-standard options show. Picking a spot or a
 * non-standard option presents the reserve sheet; a reservation made there pushes the confirmation
 * screen. States go out only through the injected callback, and the only state kept is the running
 * load.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.account.ClassRepository
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.display.getUserAndGuestSpots
import com.caldano.gritty.display.reservableType
import com.caldano.gritty.repository.AccountRepository
import com.caldano.gritty.repository.models.ReservableType
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import com.caldano.gritty.ui.reserve.ReserveModalState2 as SpotOptionsVisibility
import com.caldano.gritty.ui.reserve.SpotState as SpotMapState
import com.caldano.gritty.ui.reserve.SpotStateCallback as ReserveCallback2
import javax.inject.Inject

/**
 * Drives the spot map: loads the class's layout with the member's own and guests' spots, offers
 * the standby / waitlist options of a class whose standard spots are gone, and opens the reserve
 * sheet for a picked spot or option.
 */
class ReserveStateMachine @Inject constructor(
    private val classRepository: ClassRepository,
    private val accountRepository: AccountRepository,
    private val dispatcher: DispatcherProvider,
    private val navigator: Navigator,
    private val stateCallback: ReserveCallback2,
    private val coroutineScope: CoroutineScope,
    private val eventAnalytics: EventAnalytics
) : ActionHandler<ClassDetailAction> {

    /**
     * Every Init cancels this, so only the latest class's load sends spot states.
     */
    private var loadJob: Job? = null

    init {
        Logger2.logCreate()
    }

    override fun handle(action: ClassDetailAction) {
        Logger2.logDebug { "action=$action" }
        when (action) {
            is ClassDetailAction.Init -> load(action.classId)
            is ClassDetailAction.SelectSpot -> {
                // Only spot picks are recorded as taps; non-standard options open the sheet
                // without an event.
                eventAnalytics.userTapped(TapEvent.SCHEDULE_CLASS_DETAILS_RESERVE_TAPPED)
                // A picked spot always books STANDARD with that spot's id and name. Standby and
                // waitlist bookings pass an empty SpotInfo, so their sheet shows no spot and
                // reserves without one.
                openReserveSheet(
                    action.classId,
                    ReservationType.STANDARD,
                    action.isForGuest,
                    ReserveSubmitModule.Spot.SpotInfo(action.spot.id, action.spot.name)
                )
            }
            is ClassDetailAction.ReserveNonStandard ->
                openReserveSheet(action.classId, action.type, action.isForGuest, ReserveSubmitModule.Spot.SpotInfo())
        }
    }

    /**
     * The sheet gets onReservation only through this call, and that lambda pushes the confirmation
     * screen with the reservation it receives.
     */
    private fun openReserveSheet(classId: String, type: ReservationType, isForGuest: Boolean, spotInfo: ReserveSubmitModule.Spot.SpotInfo) {
        navigator.present(
            ReserveSubmitModule.newInstance(
                classId = classId,
                reservationType = type,
                onReservation = { reservation: Reservation ->
                    navigator.push(ReserveConfirmationFragment.newInstance(reservation))
                },
                spotInfo = spotInfo,
                isForGuest = isForGuest
            )
        )
    }

    private fun load(classId: String) {
        // IdleSpotState goes out before any request, so every load starts the map from its idle
        // state.
        stateCallback.onResult(SpotMapState.IdleSpotState)
        loadJob?.cancel()
        // The combine body runs upstream of flowOn, so the callback is called on the IO
        // dispatcher.
        loadJob = combine(
            classRepository.getClassById(classId),
            accountRepository.fetchReservations(true)
        ) { classState, reservationsState ->
            Logger2.logInfo { "combine: class=$classState, reservations=$reservationsState" }
            // An error in either request takes precedence, and a class error comes before a
            // reservations error. A null localizedMessage sends an empty message.
            val error = listOf(classState, reservationsState).filterIsInstance<ApiState.Error<*>>().firstOrNull()
            val scheduledClass = classState.model
            val reservations = reservationsState.model
            when {
                error != null -> {
                    stateCallback.onResult(SpotMapState.EmptySpotState)
                    stateCallback.onResult(SpotMapState.SpotMessage(error.throwable.localizedMessage.orEmpty()))
                }
                // Both requests must succeed with non-null models. In any other case, including
                // while loading, nothing is sent and the idle state stays on screen.
                classState is ApiState.Success && reservationsState is ApiState.Success && scheduledClass != null && reservations != null -> {
                    val (userSpot, guestSpots) = reservations.getUserAndGuestSpots(classId)
                    // Only a NonStandard reservable type shows the standby / waitlist options,
                    // which carry that type; any other type hides them.
                    val type = scheduledClass.reservableType
                    // EmptySpotState comes before both the spots and the error message, so each
                    // result replaces what the map showed.
                    stateCallback.onResult(SpotMapState.EmptySpotState)
                    stateCallback.onResult(
                        SpotMapState.SpotsUpdated(
                            scheduledClass.layoutSpots,
                            userSpot,
                            guestSpots,
                            if (type is ReservableType.PAS.NonStandard) SpotOptionsVisibility.Visible(type) else SpotOptionsVisibility.Hidden
                        )
                    )
                }
            }
        }.flowOn(dispatcher.ioDispatcher()).launchIn(coroutineScope)
    }
}
