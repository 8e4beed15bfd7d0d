/*
 * Keeps the reserve sheet's state and answers its actions. Init stores the class id, type, guest
 * flags and spot, then load combines the class with its payment options. Once both succeed they
 * are cached, and updatePayments derives the payment list, the selection and the primary button
 * from them; it runs again on every guest toggle or payment pick. The primary button either
 * reserves with the selected option or opens a buy page, and a succeeded purchase reloads the
 * options. Init has to come first, because classId starts empty.
 */
package com.caldano.gritty.ui.reserve

import android.content.res.Resources
import com.caldano.gritty.account.ClassRepository
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.AccountRepository
import com.caldano.gritty.repository.models.BookedPerson
import com.caldano.gritty.repository.models.PaymentOption
import com.caldano.gritty.repository.models.PaymentOptions
import com.caldano.gritty.repository.models.Person
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.ui.buy.BuyNavigationPage
import com.caldano.gritty.ui.buy.PaymentAction
import com.caldano.gritty.ui.buy.PaymentSelectReceiver
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.BuyFlowSucceeded
import com.caldano.gritty.ui.util.LabeledBase
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.EmailValidator
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

/**
 * Drives the reserve sheet: the class header, the payment options of the member or of a guest,
 * the guest switch and email, and the primary button, which reserves (POST me/reservations) or,
 * with no usable pass, opens the buy page of the class's location.
 */
class ReserveFlowStateMachine @Inject constructor(
    private val classRepository: ClassRepository,
    private val stateCallback: StateChangeListener,
    paymentSelectReceiver: PaymentSelectReceiver,
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val presenter: ReserveFlowPresenter,
    private val loadingFlow: ReservationsLoadingFlow,
    private val accountRepository: AccountRepository,
    private val navigator: Navigator,
    private val coroutineScope: CoroutineScope,
    activityEventReceiver: MessageSource<LabeledBase>,
    private val eventAnalytics: EventAnalytics
) {
    private var classId = ""
    private var reservationType = ReservationType.STANDARD
    /**
     * Set only by Init; while it is true, setGuest cannot turn guest mode off.
     */
    private var isStrictlyForGuest = false
    /**
     * Chooses between guest and member payment options in updatePayments. It starts equal to
     * isStrictlyForGuest.
     */
    private var isForGuest = false
    private var spotInfo = ReserveSubmitModule.Spot.SpotInfo()
    private var scheduledClass: ScheduledClass? = null
    /**
     * Cached by the last successful load. updatePayments does nothing while this is null.
     */
    private var paymentOptions: PaymentOptions? = null
    /**
     * Kept across reloads and toggles for as long as its id is still among the shown options.
     */
    private var selected: PaymentOption? = null
    private var loadJob: Job? = null
    /**
     * Only one reservation collection runs at a time; a second tap stops collecting the earlier
     * one.
     */
    private var reserveJob: Job? = null

    init {
        Logger2.logCreate()
        // Picks made on the payment selection page come back here and go through submit like a
        // view action.
        paymentSelectReceiver.messages.onEach { action ->
            if (action is PaymentAction.SelectedPayment) submit(ReserveFormAction.UpdateSelected(action.payment))
        }.launchIn(coroutineScope)
        // A pass bought from the sheet's buy button makes new payment options.
        activityEventReceiver.messages.filter { it is BuyFlowSucceeded }.onEach { load() }.launchIn(coroutineScope)
        // In the sheet, true maps to Idle (progress wheel shown) and false to Completed (wheel
        // hidden).
        loadingFlow.messages.onEach { loading ->
            stateCallback.onStateChanged(if (loading) ReservationViewState.Idle else ReservationViewState.Completed)
        }.launchIn(coroutineScope)
    }

    fun submit(action: ReserveFormAction) {
        Logger2.logDebug { "action=$action" }
        when (action) {
            is ReserveFormAction.Init -> {
                classId = action.classId
                // A missing type falls back to STANDARD.
                reservationType = action.reservationType ?: ReservationType.STANDARD
                isStrictlyForGuest = action.isStrictlyForGuest
                isForGuest = action.isStrictlyForGuest
                spotInfo = action.spotInfo
                // Sent before loading so the switch and the email field match the starting mode
                // straight away.
                stateCallback.onStateChanged(ReservationViewState.SuccessState(isForGuest))
                load()
            }
            is ReserveFormAction.InitGuestToggle -> setGuest(action.isOn)
            is ReserveFormAction.ToggleGuestSwitch -> setGuest(action.enabled)
            is ReserveFormAction.UpdateSelected -> {
                selected = action.paymentOption
                updatePayments()
            }
            is ReserveFormAction.PrimaryAction -> when (val type = action.primaryActionType) {
                // Idle is the disabled button's action, so a tap carrying it does nothing.
                ReserveAction2.Idle -> Unit
                is ReserveAction2.Buy -> navigator.navigate(BuyNavigationPage.BuyLocationPage(type.locationId))
                is ReserveAction2.Reserve -> reserve(action, type.reservationType)
            }
        }
    }

    private fun setGuest(on: Boolean) {
        // Example: with isStrictlyForGuest true, switching off still gives isForGuest true, and
        // the SuccessState that follows puts the switch back on.
        isForGuest = on || isStrictlyForGuest
        stateCallback.onStateChanged(ReservationViewState.SuccessState(isForGuest))
        updatePayments()
    }

    private fun load() {
        // The onEach below sits after flowOn, so it runs in coroutineScope's context; only the
        // repository flows run on the IO dispatcher.
        loadJob?.cancel()
        loadJob = combine(classRepository.getClassById(classId), classRepository.getPaymentOptions(classId)) { classState, optionsState ->
            classState to optionsState
        }.flowOn(dispatcher.ioDispatcher()).onEach { (classState, optionsState) ->
            Logger2.logInfo { "combine: class=$classState, paymentOptions=$optionsState" }
            // An error in either source wins over the other's success. When both fail, the class
            // error comes first in the list and gives the message.
            val error = listOf(classState, optionsState).filterIsInstance<ApiState.Error<*>>().firstOrNull()
            // ApiState is Success, Error or Loading, so the else branch means a source is still
            // loading, and true is sent.
            when {
                error != null -> {
                    loadingFlow.send(false)
                    stateCallback.onStateChanged(ReservationViewState.ErrorState(messageOf(error.throwable)))
                }
                // Nothing is cached until both calls succeed. The header is built with the spot
                // stored by Init.
                classState is ApiState.Success && optionsState is ApiState.Success -> {
                    loadingFlow.send(false)
                    scheduledClass = classState.model
                    paymentOptions = optionsState.model
                    stateCallback.onStateChanged(ReservationViewState.ClassDataUpdate(presenter.classComponents(classState.model, spotInfo)))
                    updatePayments()
                }
                else -> loadingFlow.send(true)
            }
        }.launchIn(coroutineScope)
    }

    /**
     * Shows the options of whom the reservation is for, keeping the selection when it is one of
     * them; without any option the button offers to buy a pass at the class's location.
     */
    private fun updatePayments() {
        // Before the first successful load there is nothing to show, so toggles and picks only
        // store their values.
        val options = paymentOptions ?: return
        val payments = if (isForGuest) options.guestPaymentOptions else options.userPaymentOptions
        // Example: with options A (has an errorMessage) and B (has none) and nothing selected, B
        // is picked. If every option has an errorMessage, the first is picked, and the button
        // stays Idle with that message as its caption.
        if (payments.none { it.id == selected?.id }) {
            selected = payments.firstOrNull { it.errorMessage == null } ?: payments.firstOrNull()
        }
        val current = selected
        val locationId = scheduledClass?.location?.id
        // With no options for this person, the list is hidden and the button offers to buy. It
        // stays Idle when the class has no location.
        if (current == null) {
            stateCallback.onStateChanged(ReservationViewState.PaymentsState.Hidden)
            stateCallback.onStateChanged(
                ReservationViewState.PrimaryActionUpdated(
                    resources.getString(R.string.buy_membership_or_credit),
                    resources.getString(R.string.no_payment_options_msg),
                    if (locationId != null) ReserveAction2.Buy(locationId) else ReserveAction2.Idle
                )
            )
        } else {
            stateCallback.onStateChanged(ReservationViewState.PaymentsState.Show(payments, current))
            stateCallback.onStateChanged(
                ReservationViewState.PrimaryActionUpdated(
                    presenter.reserveButtonText(reservationType),
                    current.errorMessage,
                    if (current.errorMessage == null) ReserveAction2.Reserve(reservationType) else ReserveAction2.Idle
                )
            )
        }
    }

    private fun reserve(action: ReserveFormAction.PrimaryAction, type: ReservationType) {
        // No selection means updatePayments offered the buy button instead, so nothing is
        // reserved.
        val payment = selected ?: return
        // The email is checked only for a guest booking. A booking for oneself ignores the field
        // and sends a null email.
        if (!action.isForSelf && !EmailValidator().isValidEmail(action.guestEmail)) {
            stateCallback.onStateChanged(ReservationViewState.ErrorState(resources.getString(R.string.invalid_guest_email)))
            return
        }
        reserveJob?.cancel()
        // The state handling below is chained before flowOn, so it runs on the IO dispatcher.
        reserveJob = classRepository.reserveClass(
            classId,
            payment.id,
            type,
            BookedPerson(if (action.isForSelf) Person.SELF else Person.GUEST, action.guestEmail.takeUnless { action.isForSelf }),
            action.spotInfo.spotId
        ).onEach { state ->
            Logger2.logInfo { "onEach: ApiState<Reservation>=$state" }
            // Every emission updates the loading signal: Loading turns it on, and Success or Error
            // turns it off.
            loadingFlow.send(state is ApiState.Loading)
            when (state) {
                is ApiState.Success -> stateCallback.onStateChanged(ReservationViewState.SuccessfulReservation(state.model))
                is ApiState.Error -> stateCallback.onStateChanged(ReservationViewState.ErrorState(messageOf(state.throwable)))
                is ApiState.Loading -> Unit
            }
        }.flowOn(dispatcher.ioDispatcher()).launchIn(coroutineScope)
    }

    /** The server's own words for a refused reservation (422), else the failure's message. */
    private fun messageOf(throwable: Throwable): String =
        (throwable as? FormException)?.formErrors?.non_field_errors?.firstOrNull()
            ?: throwable.localizedMessage
            ?: resources.getString(R.string.something_went_wrong)
}
