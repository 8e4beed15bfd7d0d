/*
 * Shows a confirmation screen for a reservation and drives it through an injected state machine,
 * which it feeds actions and whose states it receives through onEvent. Each start submits INIT,
 * the book-another button submits BOOK_ANOTHER, and the back key finishes the screen with
 * RESULT_OK. Every received state is stored in a delegated property whose observer schedules the
 * matching UI change for when the fragment is resumed: the loading wheel, a snackbar, the list
 * components or the calendar button. The reservation travels in the arguments bundle set by
 * newInstance, and the injected component factory backs the adapter of the details list.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.ui.reserve.ReservationCalendarState as ReserveConfirmationState
import android.app.Activity
import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.navigation.ToolbarFragment
import com.caldano.gritty.ui.util.toCalendarIntent as createCalendarIntent
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.gritty.ui.util.showSnackBar
import com.caldano.gritty.util.logging.Logger2 as Analytics
import com.caldano.sofit305.R.id as ViewIds
import com.caldano.gritty.util.withArguments
import com.caldano.sofit305.R
import javax.inject.Inject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import lib.components.adapter.ComponentAdapter

class ReserveConfirmationFragment : ToolbarFragment(), Injectable, ReservationEventListener {

    init {
        Analytics.logCreate()
    }

    /**
     * Read lazily from the arguments under RESERVATION_KEY; the !! throws if the fragment was
     * built without newInstance or the bundle holds no Parcelable under that key.
     */
    val reservation: Reservation by lazy {
        requireArguments().getParcelable<Reservation>(RESERVATION_KEY)!!
    }

    /**
     * Created on first use, which happens in onViewCreated, so componentFactory must already be
     * injected by then or the lateinit access throws.
     */
    private val adapter by lazy {
        ComponentAdapter(componentFactory)
    }

    @Inject
    internal lateinit var componentFactory: ComponentFactory

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var stateMachine: @JvmSuppressWildcards ReserveEvent

    /**
     * showsBackButton reports this flag, and it starts false, so the toolbar shows no back button
     * unless the flag is changed.
     */
    private var fromHistory: Boolean = false
    override fun showsBackButton() = fromHistory

    /**
     * Every assignment goes through ReserveStateObserver, which schedules the UI work; the
     * starting IdleState draws nothing.
     */
    private var state: ReserveConfirmationState
            by ReserveStateObserver(ReserveConfirmationState.IdleState, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Analytics.logDebug()
        return inflater.inflate(R.layout.fragment_reserve_confirmation, container, false)
    }

    override fun onStart() {
        Analytics.logDebug()
        super.onStart()
        Analytics.logInfo { "stateMachine.submit(ReserveConfirmationAction.INIT)" }
        // Sent on every start, not just the first, so coming back to the screen asks the state
        // machine to initialize again.
        stateMachine.submit(ReserveConfirmationAction.INIT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Analytics.logDebug()
        super.onViewCreated(view, savedInstanceState)

        // The icon only gets its drawable here; it is made visible and given a click action when a
        // ReservationLoadedState arrives.
        view.findViewById<ImageButton>(ViewIds.calendarToolbarIcon).setImageResource(R.drawable.ic_calendar_add)

        val reserveDetailsList = view.findViewById<RecyclerView>(ViewIds.reserveDetailsList)
        with(reserveDetailsList) {
            adapter = this@ReserveConfirmationFragment.adapter
        }

        view.findViewById<MarianaButton>(ViewIds.bookAnotherButton).setOnClickListener {
            Analytics.logInfo { "CLICK: bookAnotherButton - stateMachine.submit(ReserveConfirmationAction.BOOK_ANOTHER)" }
            stateMachine.submit(ReserveConfirmationAction.BOOK_ANOTHER)
        }

        // Respond to all back keys
        view.isFocusableInTouchMode = true
        // The root view must be focusable in touch mode and hold focus, or its key listener
        // receives no key events.
        view.requestFocus()
        view.setOnKeyListener { _, keyCode, _ ->
            Analytics.logInfo { "PRESS: keyCode=$keyCode" }
            // Returning true consumes back, so the default back handling does not also run; any
            // other key returns false and passes on.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Analytics.logInfo { "navigator.finishCurrent(result = Activity.RESULT_OK)" }
                navigator.finishCurrent(resultCode = Activity.RESULT_OK)
                true
            } else false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onEvent(state: ReserveConfirmationState) {
        // Assigning through the delegate, not a plain field, is what triggers afterChange and so
        // the UI update.
        this.state = state
    }

    /**
     * ObservableProperty calls afterChange after every set, even when the new state equals the old
     * one, so a repeated state repeats its effect, for example a second snackbar.
     */
    private class ReserveStateObserver(
            value: ReserveConfirmationState,
            private val fragment: ReserveConfirmationFragment
    ) : ObservableProperty<ReserveConfirmationState>(value) {

        override fun afterChange(property: KProperty<*>, oldValue: ReserveConfirmationState, newValue: ReserveConfirmationState) {
            // Each change launches its own coroutine that suspends until the lifecycle reaches
            // RESUMED, so a state that arrives while paused is applied on resume, when requireView
            // has a view to return.
            fragment.lifecycleScope.launchWhenResumed {
                Analytics.logInfo { LAUNCH_WHEN_RESUMED_LABEL }
                when (newValue) {
                    is ReserveConfirmationState.EmptyState -> {
                        Analytics.logInfo { RESERVE_CONFIRMATION_LOADING_LABEL }
                        // EmptyState shows the loading wheel.
                        fragment.requireView().findViewById<MarianaProgressBar>(ViewIds.loadingWheel).visibility = View.VISIBLE
                    }
                    is ReserveConfirmationState.LoadingState -> {
                        Analytics.logInfo { CONFIRMATION_IDLE_LABEL }
                        // LoadingState hides the loading wheel.
                        fragment.requireView().findViewById<MarianaProgressBar>(ViewIds.loadingWheel).visibility = View.GONE
                    }
                    is ReserveConfirmationState.MessageState -> {
                        Analytics.logInfo { RESERVE_CONFIRMATION_MESSAGE_LOGGER }
                        val layout = fragment.requireView().findViewById<CoordinatorLayout>(ViewIds.reservationConfirmationLayout)
                        // The snackbar is attached to the coordinator layout so it is placed
                        // within that layout.
                        layout.showSnackBar(newValue.message)
                    }
                    is ReserveConfirmationState.ComponentsUpdatedState -> {
                        Analytics.logInfo { RESERVE_CONFIRMATION_COMPONENTS_LOGGER }
                        // Hands the new component list to the adapter behind the details list.
                        fragment.adapter.setComponents(newValue.components)
                    }
                    is ReserveConfirmationState.ReservationLoadedState -> {
                        Analytics.logInfo { RESERVE_CONFIRMATION_LOADED_LABEL }
                        // Each ReservationLoadedState replaces the click listener, so the icon
                        // always uses the most recently loaded reservation.
                        val button = fragment.requireView().findViewById<ImageButton>(ViewIds.calendarToolbarIcon)
                        button.visibility = View.VISIBLE
                        button.setOnClickListener {
                            Analytics.logInfo { "CLICK: toolbarIcon with reservation -> ${newValue.reservation}" }

                            try {
                                val intent = newValue.reservation.createCalendarIntent()

                                // resolveActivity returns null when no installed app handles the
                                // intent, and that case shows a toast instead of starting
                                // anything.
                                if (intent.resolveActivity(fragment.requireContext().packageManager) != null) {
                                    fragment.startActivity(intent)
                                } else {
                                    Toast.makeText(fragment.requireContext(),
                                        "No compatible calendars where found", Toast.LENGTH_SHORT).show()
                                }
                            } catch (activityNotFoundException: ActivityNotFoundException) {
                                // startActivity can still throw ActivityNotFoundException, so that
                                // case shows the same toast instead of crashing.
                                Toast.makeText(fragment.requireContext(),
                                    "No compatible calendars where found", Toast.LENGTH_SHORT).show()
                            }

                        }
                    }
                    is ReserveConfirmationState.IdleState -> Unit
                }
            }
        }
    }

    companion object {
        /**
         * Shared by newInstance, which writes the reservation, and the lazy reservation getter,
         * which reads it.
         */
        private const val RESERVATION_KEY = "reservationKey"
        private val LAUNCH_WHEN_RESUMED_LABEL = LaunchWhenResumedLabel()
        private val RESERVE_CONFIRMATION_LOADING_LABEL = ReserveConfirmationLoadingLabel()
        private val CONFIRMATION_IDLE_LABEL = ConfirmationIdleLabel()
        private val RESERVE_CONFIRMATION_MESSAGE_LOGGER = ReserveConfirmationMessageLogger()
        private val RESERVE_CONFIRMATION_COMPONENTS_LOGGER = ReserveConfirmationComponentsLogger()
        private val RESERVE_CONFIRMATION_LOADED_LABEL = ReserveConfirmationLoadedLabel()

        fun newInstance(reservation: Reservation): ReserveConfirmationFragment {
            Analytics.logDebug()
            // The reservation is stored under RESERVATION_KEY so the lazy getter can read it back
            // when the fragment first needs it.
            return ReserveConfirmationFragment().withArguments(RESERVATION_KEY to reservation)
        }
    }
}
