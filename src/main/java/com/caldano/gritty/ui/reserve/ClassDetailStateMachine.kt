/*
 * Drives the class detail screen. An Init action combines the class lookup with a payment options
 * flow that fetches again after each successful buy flow. On each combined emission it renders the
 * detail components, then a loading, error or action button state through stateCallback.
 * buildComponents turns a ScheduledClass into the ordered list of components, and
 * updateReservationState picks the button's label, caption and tap action from the payment options
 * and the class's reservable type. Only one collection runs at a time: stateJob holds it, and a
 * new Init cancels the old one before starting another.
 */
package com.caldano.gritty.ui.reserve

import android.content.res.Resources
import com.caldano.gritty.account.ClassRepository
import com.caldano.gritty.display.getReservableType
import com.caldano.gritty.display.hasStudioDetails
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.api.CombinedApiState
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.components.ClassDescriptionComponent
import com.caldano.gritty.components.InstructorComponent
import com.caldano.gritty.components.StandardClassDetailsComponent
import com.caldano.gritty.components.StudioDetailsComponent
import com.caldano.gritty.components3.DividerComponent
import com.caldano.gritty.components3.SpacerComponent
import com.caldano.gritty.repository.models.LayoutFormat
import com.caldano.gritty.repository.models.PaymentOptions
import com.caldano.gritty.repository.models.ReservableType
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.ui.buy.BuyNavigationPage
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.BuyFlowSucceeded
import com.caldano.gritty.ui.util.LabeledBase
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.util.AddressUtils
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import lib.components.adapter.Component
import javax.inject.Inject

/**
 * Everything this class does goes through its injected collaborators: results are pushed to
 * stateCallback, taps navigate through navigator, and the collection runs in coroutineScope, so
 * its lifetime ends with that scope or with the next Init.
 */
class ClassDetailStateMachine @Inject constructor(
    private val classRepository: ClassRepository,
    private val stateCallback: ClassDetailView,
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val navigator: Navigator,
    private val coroutineScope: CoroutineScope,
    private val activityEventReceiver: MessageSource<LabeledBase>,
    private val eventAnalytics: EventAnalytics
) {
    /**
     * Assigned on the first Init only, so onAction checks isInitialized before cancelling it.
     */
    private lateinit var stateJob: Job

    init {
        Logger2.logCreate()
    }

    /**
     * Builds the list in a fixed order: class details, a divider, instructors, description, then
     * the studio block when there is one. The result is wrapped as a ClassDataUpdated state for
     * the view.
     */
    private fun buildComponents(sc: ScheduledClass): ReserveState.ClassDataUpdated {
        Logger2.logDebug()

        val components = mutableListOf<Component>()
        components.run {
            add(StandardClassDetailsComponent(sc))
            add(DividerComponent("Class Detail Divider"))

            // A divider goes only after the last instructor. With three instructors, indices 0 to
            // 2 give lastIndex 2, so one divider follows the third; with no instructors the loop
            // adds nothing, not even the divider.
            sc.instructors.forEachIndexed { index, instructor ->
                add(InstructorComponent(instructor))
                if (index == sc.instructors.lastIndex)
                    // last one needs a divider
                    add(DividerComponent("Instructor Divider"))
            }
            // A missing class type or description gives an empty description rather than skipping
            // the component.
            add(
                ClassDescriptionComponent(
                    sc.classEntity.id,
                    sc.classType?.description.orEmpty()
                )
            )

            val location = sc.location
            // The studio block is added only when the class has a location and that location
            // reports studio details; otherwise the list ends at the description.
            if (null != location && location.hasStudioDetails) {
                // The spacer, divider and spacer pad the studio details away from the description
                // above.
                add(
                    SpacerComponent(
                        id = "Studio Detail Divider Top Padding",
                        dpHeight = 6
                    )
                )
                add(
                    DividerComponent(
                        "Studio Detail Divider",
                        1,
                        16,
                        16
                    )
                )
                add(
                    SpacerComponent(
                        id = "Studio Detail Divider Bottom Padding",
                        dpHeight = 6
                    )
                )
                // Keyed by the class id like the description, and the address is passed through
                // AddressUtils.format before display.
                add(
                    StudioDetailsComponent(
                        sc.classEntity.id,
                        AddressUtils.format(location.formattedAddress),
                        location.phoneNumber,
                        location.email
                    )
                )
            }
        }

        Logger2.logInfo { "components=$components" }

        return ReserveState.ClassDataUpdated(components)
    }

    /**
     * Yields payment options for the class now and again after every successful buy flow, so new
     * credits or memberships change the button without reopening the screen.
     */
    private fun paymentOptionsFlow(classId: String): Flow<ApiState<PaymentOptions>> {
        Logger2.logDebug()
        return activityEventReceiver.messages
            .filter { activityEvent ->
                Logger2.logInfo { "filter: ActivityEvent=$activityEvent" }
                // Only buy success events pass; all other activity messages are dropped.
                activityEvent is BuyFlowSucceeded
            }
            .onStart {
                val msg = "No-Op-Message-To-Start-The-Flow"
                Logger2.logInfo { "onStart: emit(BuyFlowSucceeded(\"$msg\"))" }
                // The seed event makes the first fetch run at once. Without it, combine in
                // onAction would wait for a buy flow before it rendered anything.
                emit(BuyFlowSucceeded(msg))
            }
            .flatMapLatest { activityEvent ->
                Logger2.logInfo { "flatMapLatest: ActivityEvent=$activityEvent" }
                // flatMapLatest cancels a fetch still in flight when a newer buy success arrives,
                // so only the latest options reach combine.
                classRepository.getPaymentOptions(classId)
            }
    }

    /**
     * Despite its name, guestPaymentOptions carries both guest and user option lists, and both are
     * read here.
     */
    private fun updateReservationState(
        d: ScheduledClass,
        guestPaymentOptions: PaymentOptions
    ) {
        Logger2.logDebug()
        // The buy prompt is shown only when all three hold. An FCFS class with no guest options
        // but some user options falls through to the reservable type branch instead.
        if (
            guestPaymentOptions.guestPaymentOptions.isEmpty() &&
            guestPaymentOptions.userPaymentOptions.isEmpty() &&
            d.classEntity.layoutFormat == LayoutFormat.FCFS
        ) {
            // no payment options
            ReserveState.ActionButtonState.VisibleButton(
                resources.getString(R.string.buy_membership_or_credit),
                resources.getString(R.string.no_payment_options_msg)
            ).also { buttonState ->
                buttonState.action = { _ ->
                    Logger2.logInfo { "No payment options" }
                    d.location?.let { location ->
                        navigator.navigate(BuyNavigationPage.BuyLocationPage(location.id))
                    }
                }
            }.also { buttonState ->
                stateCallback.render(buttonState)
            }
        } else {
            // Each branch renders exactly one visible button except NonReservable. Any type not
            // listed explicitly falls to the last branch, which opens the spot map.
            when (val reservableType: ReservableType = d.getReservableType()) {
                is ReservableType.FCFS.Standard,
                is ReservableType.PAS.NonStandard.Standby -> {
                    Logger2.logInfo {
                        "ReservableType.FCFS.Standard, " +
                                "ReservableType.PAS.NonStandard.Standby"
                    }
                    // A standby class gets a caption about spot assignment and the STANDBY type; a
                    // standard FCFS class gets no caption and the STANDARD type.
                    val (message, reservationType) =
                        when (reservableType) {
                            is ReservableType.PAS.NonStandard.Standby -> {
                                resources.getString(
                                    R.string.your_spot_assigned_in_class_msg
                                ) to
                                        ReservationType.STANDBY
                            }
                            else -> {
                                null to
                                        ReservationType.STANDARD
                            }
                        }
                    // On tap, the reserve button logs the reserve analytics event and presents the
                    // submit module. When that module reports a reservation, the confirmation
                    // screen is pushed.
                    ReserveState.ActionButtonState.VisibleButton(
                        resources.getString(R.string.reserve_class),
                        message
                    ).also { buttonState ->
                        buttonState.action = { _ ->
                            eventAnalytics.userTapped(
                                TapEvent.SCHEDULE_CLASS_DETAILS_RESERVE_TAPPED
                            )
                            navigator.present(
                                ReserveSubmitModule.newInstance(
                                    classId = d.classEntity.id,
                                    reservationType = reservationType,
                                    onReservation = { reservation: Reservation ->
                                        navigator.push(
                                            ReserveConfirmationFragment
                                                .newInstance(reservation)
                                        )
                                    }
                                )
                            )
                        }
                    }.also { buttonState ->
                        stateCallback.render(buttonState)
                    }
                }
                is ReservableType.FCFS.WaitList,
                is ReservableType.PAS.NonStandard.WaitList -> {
                    Logger2.logInfo {
                        "ReservableType.FCFS.WaitList, " +
                                "ReservableType.PAS.NonStandard.WaitList"
                    }
                    // The caption comes from the class's wait list count; a null count leaves the
                    // button with no caption.
                    ReserveState
                        .ActionButtonState.VisibleButton(
                            resources.getString(R.string.join_wait_list),
                            d.classEntity.waitListCount?.let {
                                // A count of 1 uses the singular text; any other value, for
                                // example 3, uses the plural text formatted with that number.
                                if (it.toInt() == 1) {
                                    resources.getString(R.string.wait_list_count_singular)
                                } else {
                                    resources.getString(R.string.wait_list_count_plural, it.toInt())
                                }
                            }
                        ).also { buttonState ->
                            buttonState.action = { _ ->
                                eventAnalytics.userTapped(
                                    TapEvent.SCHEDULE_CLASS_DETAILS_RESERVE_TAPPED
                                )
                                navigator.present(
                                    ReserveSubmitModule.newInstance(
                                        classId = d.classEntity.id,
                                        reservationType = ReservationType.WAITLIST,
                                        onReservation = { reservation: Reservation ->
                                            navigator.push(
                                                ReserveConfirmationFragment
                                                    .newInstance(reservation)
                                            )
                                        }
                                    )
                                )
                            }
                        }.also { buttonState ->
                            stateCallback.render(buttonState)
                        }
                }
                is ReservableType.PAS.NonStandard.StandbyAndWaitlist -> {
                    Logger2.logInfo { "ReservableType.PAS.NonStandard.StandbyAndWaitlist" }
                    // With both standby and wait list open, the button sends the user to the spot
                    // map to choose, rather than to the submit module used by the other reserve
                    // branches.
                    ReserveState
                        .ActionButtonState
                        .VisibleButton(
                            resources.getString(R.string.view_more_options),
                            resources.getString(R.string.standby_waitlist_only_caption)
                        ).also { buttonState ->
                            buttonState.action = { _ ->
                                eventAnalytics
                                    .userTapped(
                                        TapEvent.SCHEDULE_CLASS_DETAILS_RESERVE_TAPPED
                                    )
                                navigator.push(
                                    SpotMapFragment.newInstance(
                                        classId = d.classEntity.id,
                                        isForGuest = false
                                    )
                                )
                            }
                        }.also { buttonState ->
                            stateCallback.render(buttonState)
                        }
                }
                is ReservableType.NonReservable -> {
                    Logger2.logInfo { "ReservableType.NonReservable" }
                    // Two renders, in order: the error message first, then the hidden button, so
                    // the screen shows why it cannot reserve and offers no action.
                    stateCallback.render(
                        ReserveState.ErrorState(
                            resources.getString(R.string.unable_to_reserve_class_msg)
                        )
                    )
                    stateCallback.render(
                        ReserveState.ActionButtonState.Hidden
                    )
                }
                else -> {
                    // This covers every remaining reservable type. The button has no caption, and
                    // a tap opens the spot map for the member, not a guest.
                    Logger2.logInfo { "Pick Your Spot" }
                    ReserveState
                        .ActionButtonState
                        .VisibleButton(
                            resources.getString(R.string.pick_your_spot)
                        ).also { buttonState ->
                            buttonState.action = { _ ->
                                eventAnalytics
                                    .userTapped(
                                        TapEvent.SCHEDULE_CLASS_DETAILS_RESERVE_TAPPED
                                    )
                                navigator.push(
                                    SpotMapFragment.newInstance(
                                        classId = d.classEntity.id,
                                        isForGuest = false
                                    )
                                )
                            }
                        }.also { buttonState ->
                            stateCallback.render(buttonState)
                        }
                }
            }
        }
    }

    /**
     * Only Init is handled; calling it again replaces the running collection with one for the new
     * class id.
     */
    fun onAction(action: ReserveInitState) {
        Logger2.logDebug()
        when (action) {
            is ReserveInitState.Init -> {
                Logger2.logInfo { "ClassDetailAction.Init" }

                // Cancelling first keeps the old class's flows from rendering over the new class's
                // screen.
                if (::stateJob.isInitialized)
                    stateJob.cancel()

                val classId: String = action.classId
                val classDataFlow = classRepository.getClassById(classId)
                val guestPaymentOptionsFlow = paymentOptionsFlow(classId)

                // combine waits until both flows have emitted once, then reruns the lambda with
                // the latest value of each whenever either emits. flowOn moves combine, its lambda
                // and the onEach logging onto the io dispatcher, so the render calls are made from
                // there. launchIn starts the collection in coroutineScope and returns the job kept
                // in stateJob.
                stateJob = combine(
                    classDataFlow,
                    guestPaymentOptionsFlow
                ) { classResponseState, paymentOptionsState ->
                    Logger2.logInfo {
                        "combine/transform " +
                                "classResponseState=$classResponseState, " +
                                "paymentOptionsState=$paymentOptionsState"
                    }
                    // if we get the class, at least build it and render it
                    classResponseState.model?.let { d -> // successfully got the model
                        stateCallback.render(buildComponents(d))
                    }

                    // The class and payment states are merged into one state by combineStates, and
                    // that merged state alone decides which branch below runs.
                    val stateList: List<ApiState<*>> = listOf(
                        classResponseState,
                        paymentOptionsState
                    )
                    val combinedState = CombinedApiState.combineStates(stateList)
                    when {
                        // While anything is still loading, Empty is rendered, even though the
                        // class components above may already have been drawn.
                        combinedState is ApiState.Loading -> {
                            Logger2.logInfo { "ApiState.Loading" }
                            stateCallback.render(
                                ReserveState.Empty
                            )
                        }
                        // Dismissed is rendered before the button state. The button logic reads
                        // both models, so it runs only in this branch.
                        combinedState is ApiState.Success -> {
                            Logger2.logInfo { "ApiState.Success" }
                            stateCallback.render(ReserveState.Dismissed)
                            updateReservationState(
                                classResponseState.model!!,
                                paymentOptionsState.model!!,
                            )
                        }
                        // The message comes from the merged state's throwable; a state matching
                        // none of these three branches renders nothing beyond the components.
                        combinedState is ApiState.Error -> {
                            Logger2.logInfo { "ApiState.Error" }
                            stateCallback.render(
                                ReserveState.ErrorState(
                                    combinedState.throwable.localizedMessage
                                )
                            )
                        }
                    }
                }.onEach { result ->
                    Logger2.logInfo { "onEach: $result" }
                }.flowOn(dispatcher.ioDispatcher).launchIn(coroutineScope)
            }
        }
    }
}
