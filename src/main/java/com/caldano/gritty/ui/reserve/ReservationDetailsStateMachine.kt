/*
 * Drives the reservation details screen through ClassListCallback events. load combines the
 * reservation with its add-on orders and, once both settle, emits the loaded reservation and the
 * list of components. cancel and checkIn run their own requests and report loading, success or
 * error in the same way. The init block subscribes to five message sources in coroutineScope:
 * cancel requests, guest bookings, add-on taps, check-in states and loading visibility. It turns
 * each into alerts, navigation or events. loadJob is shared by load and cancel, so either replaces
 * the other, while checkInJob is kept apart.
 */
package com.caldano.gritty.ui.reserve

import android.content.res.Resources
import com.caldano.gritty.account.TenantConfigLoader
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.components.LiveStreamComponent
import com.caldano.gritty.components.ReservationDetailComponent
import com.caldano.gritty.components.StandardClassDetailsComponent
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.display.orderQuantity
import com.caldano.gritty.display.shouldDisplayGeoCheckIn
import com.caldano.gritty.display.toReservationCalendarItem
import com.caldano.gritty.purchasedaddons.PurchasedAddonsFragment
import com.caldano.gritty.repository.AccountRepository
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.ui.buy.BuyNavigationPage
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.AlertPresenter
import com.caldano.gritty.ui.util.CheckInState
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.LabeledBase
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.ui.util.ReservationCancelled
import com.caldano.gritty.ui.util.Visibility
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import javax.inject.Inject

/** A member's checked-in reservation has this status. */
private const val CHECKED_IN_STATUS = "Check In"

/**
 * Drives the details of one reservation: its components (class, booking, live stream, add-ons),
 * the calendar entry and geo check-in, cancelling with the studio's penalty notice, booking a
 * guest into the same class, and the add-ons shop.
 */
class ReservationDetailsStateMachine @Inject constructor(
    private val accountRepository: AccountRepository,
    private val dispatcher: DispatcherProvider,
    private val alertPresenter: AlertPresenter,
    private val eventAnalytics: EventAnalytics,
    cancelEventReceiver: MessageSource<ReserveModalState>,
    checkoutEventReceiver: MessageSource<CheckoutEvent>,
    checkInEventReceiver: MessageSource<CheckInState>,
    loadingEventReceiver: MessageSource<Visibility>,
    private val navigator: Navigator,
    bookGuestEventReceiver: MessageSource<ReserveAction>,
    private val coroutineScope: CoroutineScope,
    private val stateCallback: ClassListCallback,
    private val resources: Resources,
    private val componentFactory: ReservationComponentFactory,
    private val activityEventSender: EventSink<LabeledBase>,
    private val tenantConfigLoader: TenantConfigLoader,
    private val themeStore: ThemeStore
) {
    private var reservationId: String? = null
    /**
     * Remembered from the last load, and load's default argument reuses it. So reloads after a
     * check-in or from the fragment keep the history view.
     */
    private var isHistory = false
    /**
     * Shared by load and cancel: starting either one cancels the other's collection.
     */
    private var loadJob: Job? = null
    /**
     * Kept apart from loadJob, so the reload started by a successful check-in does not cancel the
     * check-in collection.
     */
    private var checkInJob: Job? = null

    init {
        Logger2.logCreate()
        // A cancellable reservation first has its penalty notice fetched. A non-cancellable one
        // only shows the given reason with OK.
        cancelEventReceiver.messages.onEach { event ->
            Logger2.logInfo { "onEach: ReserveModalState=$event" }
            when (event) {
                is ReserveModalState.Cancellable -> askToCancel(event.reservationId)
                is ReserveModalState.NonCancellable -> alertPresenter.showAlert(
                    resources.getString(R.string.cancel_reservation), event.message, resources.getString(R.string.ok)
                )
            }
        }.launchIn(coroutineScope)
        // ReservePasAction pushes the spot map for the class. ReserveFcfsAction presents the
        // submit modal as a guest booking, and the reservation it makes is pushed as a
        // confirmation.
        bookGuestEventReceiver.messages.onEach { action ->
            Logger2.logInfo { "onEach: ReserveAction=$action" }
            when (action) {
                is ReserveAction.ReservePasAction -> navigator.push(SpotMapFragment.newInstance(action.classId, true))
                is ReserveAction.ReserveFcfsAction -> navigator.present(
                    ReserveSubmitModule.newInstance(
                        classId = action.classId,
                        reservationType = ReservationType.STANDARD,
                        onReservation = { reservation: Reservation ->
                            navigator.push(ReserveConfirmationFragment.newInstance(reservation))
                        },
                        isForGuest = true
                    )
                )
            }
        }.launchIn(coroutineScope)
        // Buy opens the add-ons shop page for the reservation. Purchased pushes the list of bought
        // add-ons with the history flag.
        checkoutEventReceiver.messages.onEach { event ->
            Logger2.logInfo { "onEach: CheckoutEvent=$event" }
            when (event) {
                is CheckoutEvent.Buy -> navigator.navigate(BuyNavigationPage.AddOnsPage(event.reservationId, event.locationId))
                is CheckoutEvent.Purchased ->
                    navigator.push(PurchasedAddonsFragment.newInstance(event.reservationId, event.locationId, event.isHistory))
            }
        }.launchIn(coroutineScope)
        checkInEventReceiver.messages.onEach { event ->
            Logger2.logInfo { "onEach: CheckInState=$event" }
            // Only AttemptCheckIn starts a request. Every other check-in state goes back to the
            // fragment to drive the geo check-in UI.
            if (event is CheckInState.AttemptCheckIn) checkIn(event.reservationId)
            else stateCallback.onStateChanged(ReservationDetailEvent.LaunchGeoCheckIn(event))
        }.launchIn(coroutineScope)
        // Any visibility other than SHOW counts as hidden.
        loadingEventReceiver.messages.onEach { visibility ->
            stateCallback.onStateChanged(if (visibility == Visibility.SHOW) ReservationDetailEvent.Opened else ReservationDetailEvent.Dismiss)
        }.launchIn(coroutineScope)
    }

    /**
     * Loads the reservation and its add-on orders; a reservation of the class history shows no
     * booking or cancel controls.
     */
    fun load(reservationId: String, isHistory: Boolean = this.isHistory) {
        Logger2.logDebug { "reservationId=$reservationId, isHistory=$isHistory" }
        this.reservationId = reservationId
        this.isHistory = isHistory
        // Only the latest load is collected.
        loadJob?.cancel()
        // combine emits whenever either request emits, pairing that state with the other's latest
        // one.
        loadJob = combine(
            accountRepository.fetchReservationStatus(reservationId),
            accountRepository.fetchReservationAddOns(reservationId, ADD_ONS_PAGE_SIZE)
        ) { state, addOnsState ->
            Logger2.logInfo { "combine: ApiState<Reservation>=$state, add-ons=$addOnsState" }
            // A loaded reservation is held back while the add-ons are still loading. So the list
            // is built once, with the real add-on count, instead of first with 0.
            if (state is ApiState.Success && addOnsState is ApiState.Loading) return@combine
            // Only the reservation state picks the branch. An add-ons error does not block the
            // screen and gives a count of 0 when it carries no model.
            when (state) {
                is ApiState.Loading -> stateCallback.onStateChanged(ReservationDetailEvent.Opened)
                is ApiState.Success -> {
                    val reservation = state.model
                    stateCallback.onStateChanged(ReservationDetailEvent.Dismiss)
                    // The check-in button needs all three: booked for the member, a status other
                    // than CHECKED_IN_STATUS, and shouldDisplayGeoCheckIn true for the current
                    // time.
                    stateCallback.onStateChanged(
                        ReservationDetailEvent.ReservationLoaded(
                            reservation.toReservationCalendarItem(tenantConfigLoader.loadTenantConfig()),
                            reservation.isBookedForMe,
                            reservation.isBookedForMe && reservation.status != CHECKED_IN_STATUS &&
                                reservation.scheduledClass.shouldDisplayGeoCheckIn(DateTime()),
                            reservation.scheduledClass.classEntity.locationLatitude,
                            reservation.scheduledClass.classEntity.locationLongitude,
                            reservation.scheduledClass.location
                        )
                    )
                    // No model, or no second part, gives 0 add-ons.
                    val addOnsCount = addOnsState.model?.second?.orderQuantity() ?: 0
                    // The components come in this order: class details, the factory's components,
                    // a live stream row only when buildLiveStreamInfo returns one, then the
                    // reservation details with the add-on count and history flag.
                    stateCallback.onStateChanged(
                        ReservationDetailEvent.ComponentsUpdated(
                            listOf(StandardClassDetailsComponent(reservation.scheduledClass)) +
                                componentFactory.buildComponents(reservation) +
                                listOfNotNull(componentFactory.buildLiveStreamInfo(reservation)?.let { LiveStreamComponent("Live Stream", it) }) +
                                ReservationDetailComponent(reservation, addOnsCount, isHistory)
                        )
                    )
                }
                is ApiState.Error -> {
                    // Dismiss comes before Error, so the wheel is gone when the message shows.
                    stateCallback.onStateChanged(ReservationDetailEvent.Dismiss)
                    stateCallback.onStateChanged(ReservationDetailEvent.Error(messageOf(state.throwable)))
                }
            }
        }.flowOn(dispatcher.ioDispatcher()).launchIn(coroutineScope)
    }

    /** Shows the studio's cancellation notice (a penalty, if any) before cancelling. */
    private fun askToCancel(reservationId: String) {
        // Launched in coroutineScope so that the penalty can be awaited before the alert opens.
        coroutineScope.launch {
            // Waits for the first state that is not Loading. A state without a model falls back to
            // the default message.
            val penalty = accountRepository.fetchCancellationPenalty(reservationId).filter { it !is ApiState.Loading }.first()
            // A blank penalty message counts as none.
            val message = penalty.model?.message?.takeIf { it.isNotBlank() } ?: resources.getString(R.string.cancellation_confirm_message)
            // Only the Yes choice is given an action, and that action cancels the reservation.
            alertPresenter.showAlert(
                resources.getString(R.string.cancel_reservation),
                message,
                resources.getString(R.string.yes),
                { cancel(reservationId) },
                resources.getString(R.string.no)
            )
        }
    }

    private fun cancel(reservationId: String) {
        // Stops any load still running, so its states can't replace the cancel's on the screen.
        loadJob?.cancel()
        loadJob = accountRepository.cancelReservation(reservationId).onEach { state ->
            Logger2.logInfo { "onEach: ApiState<Completion>=$state" }
            when (state) {
                is ApiState.Loading -> stateCallback.onStateChanged(ReservationDetailEvent.Opened)
                is ApiState.Success -> {
                    // The cancellation notice goes out through activityEventSender before the
                    // screen is closed.
                    activityEventSender.send(ReservationCancelled(resources.getString(R.string.reservation_cancelled)))
                    stateCallback.onStateChanged(ReservationDetailEvent.Cancelled)
                }
                is ApiState.Error -> {
                    stateCallback.onStateChanged(ReservationDetailEvent.Dismiss)
                    stateCallback.onStateChanged(ReservationDetailEvent.Error(messageOf(state.throwable)))
                }
            }
        }.flowOn(dispatcher.ioDispatcher()).launchIn(coroutineScope)
    }

    private fun checkIn(reservationId: String) {
        // Only the latest check-in is collected.
        checkInJob?.cancel()
        checkInJob = accountRepository.checkInReservation(reservationId).onEach { state ->
            Logger2.logInfo { "onEach: check-in ApiState<Reservation>=$state" }
            when (state) {
                is ApiState.Loading -> stateCallback.onStateChanged(ReservationDetailEvent.Opened)
                is ApiState.Success -> {
                    // Success is reported to the geo check-in UI first, then the reservation
                    // reloads with the stored history flag. If the status now reads
                    // CHECKED_IN_STATUS, the check-in button hides.
                    stateCallback.onStateChanged(ReservationDetailEvent.LaunchGeoCheckIn(CheckInState.CheckInSuccess(reservationId)))
                    load(reservationId)
                }
                is ApiState.Error -> {
                    stateCallback.onStateChanged(ReservationDetailEvent.Dismiss)
                    stateCallback.onStateChanged(ReservationDetailEvent.Error(messageOf(state.throwable)))
                }
            }
        }.flowOn(dispatcher.ioDispatcher()).launchIn(coroutineScope)
    }

    /**
     * Falls back to the generic text when the throwable has no localized message.
     */
    private fun messageOf(throwable: Throwable): String =
        throwable.localizedMessage ?: resources.getString(R.string.something_went_wrong)

    companion object {
        // Add-on orders are fetched as one page of this size.
        private const val ADD_ONS_PAGE_SIZE = 100
    }
}
