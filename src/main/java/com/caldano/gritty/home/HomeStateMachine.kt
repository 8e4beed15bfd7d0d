/*
 * Turns three incoming message streams and several repository flows into ScreenEvent calls on one
 * ScreenEventListener for the home screen. The constructor starts collectors that forward selected
 * activity messages, check-in states and loading visibility as ScreenEvents. submitAction runs the
 * dashboard load: it combines the account, credits, memberships and upcoming-reservation flows,
 * builds the component list and sends follow-up events. handleState starts advertisement loading,
 * and submitAction also handles a check-in request. Each of these three operations keeps its Job
 * in its own field, and starting it again cancels the previous one, so only the newest run of each
 * kind sends events.
 */
package com.caldano.gritty.home

import android.content.res.Resources
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.data.SettingsBundle
import com.caldano.gritty.repository.AccountRepository
import com.caldano.gritty.account.AdvertisementRepository
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.Credit
import com.caldano.gritty.repository.models.Membership
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.components.ClassComponent
import com.caldano.gritty.components.EmptyReservationsComponent
import com.caldano.gritty.components.HomeHeaderComponent
import com.caldano.gritty.components.PassMessage
import com.caldano.gritty.components.UpcomingReservationsComponent
import com.caldano.gritty.components3.DividerComponent
import com.caldano.gritty.ui.util.CheckInState
import com.caldano.gritty.ui.util.LabeledBase
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.ui.util.ReservationCancelled
import com.caldano.gritty.ui.util.TrackingInformationMessage
import com.caldano.gritty.ui.util.Visibility
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.util.monthsDifferenceBetweenDates
import com.caldano.sofit305.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.joda.time.DateTime
import com.caldano.gritty.util.logging.Logger2 as Logger
import javax.inject.Inject
import lib.components.adapter.Component

/**
 * Every collector here is launched in the injected coroutineScope and lives until that scope is
 * cancelled, because the class never cancels the three constructor collectors. Each onEach sits
 * upstream of flowOn, so the listener is called in the context returned by
 * dispatcher.ioDispatcher().
 */
class HomeStateMachine @Inject constructor(
    activityEventReceiver: MessageSource<LabeledBase>,
    private val stateCallback: ScreenEventListener,
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val accountRepository: AccountRepository,
    private val advertisementRepository: AdvertisementRepository,
    private val coroutineScope: CoroutineScope,
    private val marianaSettings: SettingsBundle,
    geoCheckInEventReceiver: MessageSource<CheckInState>,
    loadingEventReceiver: MessageSource<Visibility>,
) {
    /**
     * Holds the current combined dashboard load, which is cancelled and replaced on each
     * ErrorState or LoadingState action.
     */
    private var submitJob: Job? = null
    /**
     * Holds the current advertisement collection, which is replaced on every PausedEvent passed to
     * handleState.
     */
    private var advertisementJob: Job? = null
    /**
     * Holds the current check-in request, which is replaced on every CheckInUser action.
     */
    private var checkInJob: Job? = null

    /**
     * These collectors start as soon as the object is built, before any call to submitAction or
     * handleState.
     */
    init {
        Logger2.logCreate()
        activityEventReceiver
            .messages
            .filter {
                Logger.logInfo { "filter: ActivityEvent=$it" }
                // Only these two message types reach the listener, and every other LabeledBase
                // message is dropped after logging.
                it is ReservationCancelled || it is TrackingInformationMessage
            }
            .onEach {
                Logger.logInfo {
                    "onEach: stateCallback.state = HomeState.Message(${it.label})"
                }
                // Only the label is forwarded, so the listener receives the message text and not
                // the message type.
                stateCallback.onScreenEvent(ScreenEvent.MessageEvent(it.label))
            }
            .flowOn(dispatcher.ioDispatcher())
            .launchIn(coroutineScope)

        // Maps every CheckInState to exactly one event: AttemptCheckIn and Loading get their own
        // events, and any other state is passed on as it is.
        geoCheckInEventReceiver
            .messages
            .onEach { state ->
                if (state is CheckInState.AttemptCheckIn) {
                    // Notify the UI checkIn was attempted
                    Logger.logInfo {
                        "stateCallbackState.state = HomeState.AttemptCheckIn(${state.reservationId})"
                    }
                    stateCallback.onScreenEvent(
                        ScreenEvent.AttemptCheckInEvent(reservationId = state.reservationId)
                    )
                } else if (state is CheckInState.Loading) {
                    Logger.logInfo { "stateCallbackState.state = HomeState.Refresh" }
                    // A finished check-in reloads the dashboard (StartedEvent makes the screen refresh).
                    stateCallback.onScreenEvent(ScreenEvent.StartedEvent)
                } else {
                    // Any state that is neither AttemptCheckIn nor Loading is wrapped unchanged,
                    // which includes CheckInSuccess values if one arrives here.
                    Logger.logInfo { "stateCallbackState.state = HomeState.LaunchGeoCheckIn($state)" }
                    stateCallback.onScreenEvent(ScreenEvent.LaunchGeoCheckInEvent(geoCheckInEvent = state))
                }
            }
            .flowOn(dispatcher.ioDispatcher())
            .launchIn(coroutineScope)

        loadingEventReceiver
            .messages
            .onEach {
                Logger.logInfo { "onEach: loadingEvent -> $it" }
                // SHOW is sent as CompletedEvent and HIDE as CancelledEvent, the same pair the
                // CheckInUser branch of submitAction sends for Loading and Success. Any other
                // value is ignored.
                when (it) {
                    Visibility.SHOW -> {
                        Logger.logInfo { "stateCallback.state = HomeState.Loading" }
                        stateCallback.onScreenEvent(ScreenEvent.CompletedEvent)
                    }

                    Visibility.HIDE -> {
                        Logger.logInfo { "stateCallback.state = HomeState.HideLoading" }
                        stateCallback.onScreenEvent(ScreenEvent.CancelledEvent)
                    }

                    else -> Unit
                }
            }
            .flowOn(dispatcher.ioDispatcher())
            .launchIn(coroutineScope)
    }

    /**
     * Builds the dashboard list in a fixed order: the header, then the upcoming count, then at
     * most two class rows with a divider between them, or a placeholder when there is nothing
     * upcoming. For example, three reservations give header, count(3), row 0, divider "0" and row
     * 1, which is five components.
     */
    private fun createComponents(
        account: Account,
        credits: List<Credit>,
        memberships: List<Membership>,
        reservations: List<Reservation>,
    ): List<Component> {
        Logger.logDebug()
        val components = mutableListOf<Component>()
        // The pass message depends only on whether any credit or membership is usable. The
        // credits.let receiver is not used inside the block.
        val messageLine: PassMessage =
            credits.let {
                val filteredCredits: List<Credit> =
                    credits.filter { credit ->
                        Logger.logInfo { "filter: Credit=$credit" }
                        // Only credits whose expired equals false are counted as usable.
                        credit.expired == false
                    }
                val filteredMemberships: List<Membership> =
                    memberships.filter { membership ->
                        Logger.logInfo { "filter: Membership=$membership" }
                        membership.isActive == true
                    }
                // NoPasses is chosen only when both filtered lists are empty. For example, zero
                // usable credits and one active membership gives PassesAvailable.
                if (filteredCredits.isEmpty() && filteredMemberships.isEmpty()) {
                    PassMessage.NoPasses(
                        message = resources.getString(R.string.a_pass_is_needed_to_reserve),
                        caption = resources.getString(R.string.buy_one_now),
                    )
                } else {
                    PassMessage.PassesAvailable(
                        message = resources.getString(R.string.you_have_passes_available),
                        caption = resources.getString(R.string.view_passes),
                    )
                }
            }

        if (reservations.size > 0) {
        }
        // The header is always the first component, whatever the reservation list holds.
        components.add(
            HomeHeaderComponent(
                userName = account.firstName,
                completedClasses = account.completedClassCount,
                passesState = messageLine,
            )
        )
        Logger.logInfo { "add UpcomingReservationsComponent, count=${reservations.size}" }
        // The count is the full list size and not the number of rows shown, so five reservations
        // give count 5 and two rows.
        components.add(UpcomingReservationsComponent(count = reservations.size))
        // An empty list gets the placeholder after the count component, which still shows 0.
        if (!reservations.isEmpty()) {
            // At most two upcoming reservations are shown
            var counter = 0
            // The loop visits every reservation but adds rows only for the first two in list
            // order, so the rows follow the order the repository returns.
            reservations.forEachIndexed { index, reservation ->
                if (counter < 2) {
                    components.add(
                        ClassComponent(
                            scheduledClass = reservation.scheduledClass,
                            showSpots = false,
                            showDate = true,
                            reservationId = reservation.id,
                            spotName = reservation.spot?.name,
                            reservationStatus = reservation.status,
                            isMyConfirmedReservation = reservation.isBookedForMe
                        )
                    )
                    // A divider follows each shown row but the last one shown: with one reservation
                    // none is added, with two or more only after row 0.
                    if (index < minOf(reservations.size, 2) - 1) {
                        // The divider is keyed by the index of the row above it, which is always
                        // "0" here.
                        components.add(
                            DividerComponent(
                                index.toString()
                            )
                        )
                    }
                    counter++
                }
            }
        } else {
            components.add(EmptyReservationsComponent())
        }
        Logger.logInfo { "components=$components" }
        return components
    }

    /**
     * Starts a new advertisement collection and cancels any earlier one, so only the most recent
     * userId produces events. Loading, Error and an empty successful list all send OpenedEvent,
     * and only a non-empty list sends SuccessAdvertisementEvent with that list.
     */
    private fun retrieveAdvertisements(userId: String) {
        Logger.logDebug()
        advertisementJob?.cancel()
        advertisementJob =
            advertisementRepository
                .getAdvertisements(userId = userId)
                .onEach { advertisementListState ->
                    Logger.logInfo {
                        "onEach: advertisementsRetrievalFlowCollection advertisementList=${advertisementListState}"
                    }
                    when (advertisementListState) {
                        is ApiState.Loading -> {
                            Logger.logInfo { "ApiState.Loading" }
                            stateCallback.onScreenEvent(ScreenEvent.OpenedEvent)
                        }

                        is ApiState.Success -> {
                            Logger.logInfo { "ApiState.Success" }
                            if (advertisementListState.model.isEmpty()) {
                                stateCallback.onScreenEvent(ScreenEvent.OpenedEvent)
                            }
                            else {
                                stateCallback.onScreenEvent(
                                    ScreenEvent.SuccessAdvertisementEvent(
                                        advertisementListState.model
                                    )
                                )
                            }
                        }

                        is ApiState.Error -> {
                            Logger.logInfo { "ApiState.Error" }
                            stateCallback.onScreenEvent(ScreenEvent.OpenedEvent)
                        }

                        else -> Unit
                    }
                }
                .flowOn(dispatcher.ioDispatcher())
                .launchIn(coroutineScope)
    }

    /**
     * Only PausedEvent is acted on, and userId is used only to fetch advertisements. Every other
     * event is logged as an error and has no effect.
     */
    fun handleState(state: ScreenEvent, userId: String) {
        Logger.logDebug { "userId=$userId" }
        if (state is ScreenEvent.PausedEvent) {
            Logger.logInfo { "HomeState.InitAdvertisement" }
            retrieveAdvertisements(userId = userId)
        }
        else {
            Logger.logError { "unexpected state=$state" }
        }
    }

    /**
     * Chooses behaviour by HomeState. ErrorState and LoadingState both run the full dashboard
     * reload and differ only in how Loading is reported. SuccessState and CheckInUser have their
     * own branches, and any other value does nothing.
     */
    fun submitAction(action: HomeState) {
        Logger.logDebug()
        if (action == HomeState.ErrorState || action == HomeState.LoadingState) {
            Logger.logInfo { "HomeAction.Init, HomeAction.Refresh" }
            // Cancelling first stops an older load from sending components or events after a newer
            // one has started.
            submitJob?.cancel()
            // combine emits nothing until all four flows have each emitted once. After that, every
            // new emission from any flow runs the transform again with the latest value of each
            // flow, so components can be rebuilt and sent more than once per action.
            submitJob =
                combine(
                    accountRepository.fetchAccount(),
                    accountRepository.fetchCredits(),
                    accountRepository.fetchMemberships(),
                    accountRepository.fetchReservations(
                        upcoming = true
                    )
                ) { userAccountState: ApiState<Account>, creditsState: ApiState<List<Credit>>, membershipsState: ApiState<List<Membership>>, reservationsState: ApiState<List<Reservation>> ->
                    Logger.logInfo {
                        "combine/transform: userAccountState=$userAccountState, creditsState=$creditsState, " +
                                "membershipsState=$membershipsState, reservationsState=$reservationsState"
                    }
                    when {
                        // Loading takes priority over everything else. For example, an account
                        // Error with credits still Loading gives Loading, so the error shows only
                        // once no flow is loading.
                        userAccountState is ApiState.Loading ||
                                creditsState is ApiState.Loading ||
                                membershipsState is ApiState.Loading ||
                                reservationsState is ApiState.Loading -> ApiState.Loading(null)
                        // Side effects happen inside the transform. ComponentsUpdatedEvent, and
                        // sometimes ResumedEvent, are sent before the onEach below sends
                        // RefreshedEvent for the same emission.
                        userAccountState is ApiState.Success &&
                                creditsState is ApiState.Success &&
                                membershipsState is ApiState.Success &&
                                reservationsState is ApiState.Success -> {
                            val account = userAccountState.model
                            val screenComponents =
                                createComponents(
                                    account = account,
                                    credits = creditsState.model,
                                    memberships = membershipsState.model,
                                    reservations = reservationsState.model,
                                )
                            stateCallback.onScreenEvent(
                                ScreenEvent.ComponentsUpdatedEvent(screenComponents)
                            )
                            // Accounts flagged as minors never receive ResumedEvent from this
                            // path.
                            if (!account.isUserAMinor) {
                                val analyticsLastRefresh =
                                    marianaSettings.analyticsSettings.lastTrackingDialogShownDate
                                // A stored value of 0 sends ResumedEvent without any date
                                // comparison.
                                if (analyticsLastRefresh == 0L) {
                                    stateCallback.onScreenEvent(ScreenEvent.ResumedEvent)
                                } else {
                                    val currentDateTime = DateTime.now()
                                    val lastRefreshDate = DateTime(analyticsLastRefresh)
                                    val difference =
                                        lastRefreshDate.monthsDifferenceBetweenDates(currentDateTime)
                                    val nextRefreshInterval = 6
                                    // ResumedEvent is sent when the helper reports 6 or more
                                    // months since the stored date. A result of 5 sends nothing.
                                    if (difference >= nextRefreshInterval) {
                                        stateCallback.onScreenEvent(ScreenEvent.ResumedEvent)
                                    }
                                }
                            }
                            // The Success value carries no data, because the components have
                            // already been sent to the listener.
                            ApiState.Success(model = Completion)
                        }
                        else -> {
                            // Reached when nothing is loading but not all four flows succeeded, so
                            // the user sees the generic resource message rather than the cause
                            // from the failing flow.
                            ApiState.Error(
                                null,
                                throwable =
                                IllegalStateException(
                                    resources.getString(R.string.an_unexpected_error_has_occurred)
                                )
                            )
                        }
                    }
                }
                    .onEach { accountState ->
                        Logger.logInfo { "onEach: accountState=$accountState" }
                        when (accountState) {
                            is ApiState.Loading -> {
                                Logger.logInfo { "ApiState.Loading" }
                                // Only an ErrorState action reports loading. A LoadingState reload
                                // stays silent while the data loads.
                                if (action == HomeState.ErrorState) {
                                    stateCallback.onScreenEvent(ScreenEvent.CompletedEvent)
                                }
                            }

                            is ApiState.Success -> {
                                Logger.logInfo { "ApiState.Success" }
                                stateCallback.onScreenEvent(ScreenEvent.RefreshedEvent)
                            }

                            is ApiState.Error -> {
                                Logger.logInfo { "ApiState.Error" }
                                // ClosedEvent is always sent before the message, both here and in
                                // the check-in error branch.
                                stateCallback.onScreenEvent(ScreenEvent.ClosedEvent)
                                stateCallback.onScreenEvent(ScreenEvent.MessageEvent(accountState.throwable.localizedMessage))
                            }

                            else -> Unit
                        }
                    }
                    .flowOn(dispatcher.ioDispatcher())
                    .launchIn(coroutineScope)
        }
        else if (action == HomeState.SuccessState) {
            Logger.logInfo { "HomeAction.ShowTrackingDialog" }
            // Sends ResumedEvent directly, without the minor check or the months check used after
            // a load.
            stateCallback.onScreenEvent(ScreenEvent.ResumedEvent)
        }
        else if (action is HomeState.CheckInUser) {
            Logger.logInfo { "HomeAction.CheckInUser" }
            checkInJob?.cancel()
            // The previous check-in request is cancelled, so only the latest reservation id can
            // report a result.
            checkInJob = accountRepository.checkInReservation(reservationId = action.reservationId)
                .onEach {
                    when (it) {
                        is ApiState.Success -> {
                            Logger.logInfo { "ApiState.Success: Reservation->${it.model}" }
                            // The CheckInSuccess event uses the id from the returned reservation
                            // model rather than action.reservationId.
                            stateCallback.onScreenEvent(ScreenEvent.CancelledEvent)
                            stateCallback.onScreenEvent(ScreenEvent.LaunchGeoCheckInEvent(geoCheckInEvent = CheckInState.CheckInSuccess(
                                reservationId = it.model.id)))
                        }
                        is ApiState.Loading -> {
                            Logger.logInfo { "ApiState.Loading" }
                            // Loading and Success send CompletedEvent and CancelledEvent, the same
                            // pair that the SHOW and HIDE loading messages produce.
                            stateCallback.onScreenEvent(ScreenEvent.CompletedEvent)
                        }
                        is ApiState.Error -> {
                            Logger.logInfo { "ApiState.Error" }
                            stateCallback.onScreenEvent(ScreenEvent.ClosedEvent)
                            stateCallback.onScreenEvent(ScreenEvent.MessageEvent(it.throwable.localizedMessage))
                        }

                        else -> Unit
                    }
                }.flowOn(dispatcher.ioDispatcher())
                .launchIn(coroutineScope)
        }
    }
}
