/*
 * Shows the reserve sheet as a bottom sheet and relays between its views and
 * ReserveFlowStateMachine. newInstance puts the class id, type, spot and guest flag into the
 * fragment's arguments. onViewCreated reads them back, wires the guest switch and sends Init. From
 * then on, onStateChanged updates the loading wheel, the error text, the guest field, the list and
 * the primary button. The list has two parts, header and payments, which are replaced
 * independently. The primary button sends back the switch state, the trimmed email and the spot,
 * together with the action last given to it.
 */
package com.caldano.gritty.ui.reserve

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.components.PaymentOptionComponent
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.BottomSheetExpander
import com.caldano.gritty.ui.util.DeviceMetrics
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.gritty.ui.util.marianaviews.MarianaTextView
import com.caldano.gritty.util.applyArguments
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import javax.inject.Inject
import kotlinx.android.parcel.Parcelize
import lib.components.adapter.Component
import lib.components.adapter.ComponentAdapter
import com.caldano.sofit305.R.id as ViewIds

/**
 * The reserve sheet of a class: payment option, guest, and the reserve (or buy a pass) button,
 * driven by [ReserveFlowStateMachine]. A made reservation is handed to onReservation.
 */
class ReserveSubmitModule : BottomSheetDialogFragment(), StateChangeListener, Injectable {

    /** The spot picked on the spot map, if any. */
    object Spot {
        /**
         * Parcelable so it can be stored in the fragment's arguments and read back from them.
         */
        @Parcelize
        data class SpotInfo(val spotId: String? = null, val spotName: String? = null) : Parcelable
    }

    companion object {
        /**
         * Argument keys prefixed with the class name; newInstance writes them, and onViewCreated
         * and spotInfo read them.
         */
        private const val CLASS_ID_KEY = "ReserveSubmitModule_CLASS_ID_KEY"
        private const val RESERVATION_TYPE_KEY = "ReserveSubmitModule_RESERVATION_TYPE_KEY"
        private const val SPOT_INFO_KEY = "ReserveSubmitModule_SPOT_INFO_KEY"
        private const val IS_FOR_GUEST_KEY = "ReserveSubmitModule_IS_FOR_GUEST_KEY"

        /**
         * spotInfo defaults to an empty SpotInfo and isForGuest to false, which suits a sheet
         * opened without a picked spot.
         */
        fun newInstance(
            classId: String,
            reservationType: ReservationType,
            onReservation: (Reservation) -> Unit,
            spotInfo: Spot.SpotInfo = Spot.SpotInfo(),
            isForGuest: Boolean = false
        ): ReserveSubmitModule = ReserveSubmitModule().applyArguments(
            CLASS_ID_KEY to classId,
            RESERVATION_TYPE_KEY to reservationType,
            SPOT_INFO_KEY to spotInfo,
            IS_FOR_GUEST_KEY to isForGuest
        ).also { it.onReservation = onReservation }
    }

    @Inject
    lateinit var bottomSheetExpander: BottomSheetExpander

    @Inject
    lateinit var componentFactory: ComponentFactory

    @Inject
    lateinit var eventAnalytics: EventAnalytics

    @Inject
    lateinit var navigator: Navigator

    /**
     * Receives every action the sheet sends: Init, guest toggles and primary button taps.
     */
    @Inject
    lateinit var viewModel: ReserveFlowStateMachine

    @Inject
    lateinit var deviceMetrics: DeviceMetrics

    /** Set by newInstance only, so a sheet the system recreates reports no reservation. */
    private var onReservation: ((Reservation) -> Unit)? = null

    /**
     * Lazy because componentFactory is injected only after construction, so it cannot be read in a
     * property initializer.
     */
    private val adapter by lazy { ComponentAdapter(componentFactory) }
    /**
     * The two halves of the list. updateList replaces one and keeps the other.
     */
    private var headerComponents: List<Component> = emptyList()
    private var paymentComponents: List<Component> = emptyList()

    /**
     * The !! relies on newInstance always putting a SpotInfo into the arguments.
     */
    private val spotInfo: Spot.SpotInfo by lazy { requireArguments().getParcelable<Spot.SpotInfo>(SPOT_INFO_KEY)!! }

    init {
        Logger2.logCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_reserve_submit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(ViewIds.reserveSubmitList).adapter = adapter
        // A sheet opened for a guest disables the switch; the state machine keeps guest mode on
        // anyway.
        val isForGuest = requireArguments().getBoolean(IS_FOR_GUEST_KEY)
        view.findViewById<SwitchMaterial>(ViewIds.guestSwitch).apply {
            isEnabled = !isForGuest
            // Toggles go to the state machine, which answers with SuccessState. Setting isChecked
            // to the value it already has does not call this listener again, so the echo stops
            // after one round.
            setOnCheckedChangeListener { _, checked -> viewModel.submit(ReserveFormAction.ToggleGuestSwitch(checked)) }
        }
        // The reservation type is read as nullable, and the state machine falls back to STANDARD.
        viewModel.submit(
            ReserveFormAction.Init(
                requireArguments().getString(CLASS_ID_KEY)!!,
                isForGuest,
                spotInfo,
                requireArguments().getParcelable(RESERVATION_TYPE_KEY)
            )
        )
    }

    override fun onStart() {
        super.onStart()
        // Looks up the Material bottom sheet container on the dialog, if there is one, and expands
        // it.
        bottomSheetExpander.expand(dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet))
    }

    override fun onStateChanged(state: ReservationViewState) {
        Logger2.logInfo { "state=$state" }
        // States may arrive from an IO thread. lifecycleScope runs this block on the main
        // dispatcher, and launchWhenStarted holds it until the sheet is started, when its view
        // exists for requireView.
        lifecycleScope.launchWhenStarted {
            val view = requireView()
            val loading = view.findViewById<MarianaProgressBar>(ViewIds.loadingWheel)
            val error = view.findViewById<MarianaTextView>(ViewIds.reserveError)
            when (state) {
                ReservationViewState.Idle -> loading.visibility = View.VISIBLE
                // Invalid hides the wheel in the same way as Completed.
                ReservationViewState.Completed, is ReservationViewState.Invalid -> loading.visibility = View.GONE
                is ReservationViewState.SuccessfulReservation -> {
                    // The callback gets the reservation before the sheet closes.
                    onReservation?.invoke(state.reservation)
                    dismiss()
                }
                is ReservationViewState.SuccessState -> {
                    // The email field is shown only while the switch is on.
                    view.findViewById<SwitchMaterial>(ViewIds.guestSwitch).isChecked = state.guestCheckedState
                    view.findViewById<EditText>(ViewIds.guestEmailInput).visibility =
                        if (state.guestCheckedState) View.VISIBLE else View.GONE
                }
                is ReservationViewState.ErrorState -> {
                    error.text = state.message
                    error.visibility = View.VISIBLE
                }
                is ReservationViewState.PrimaryActionUpdated -> showPrimaryAction(view, state)
                is ReservationViewState.SpotsUpdated -> updateList(header = state.components)
                is ReservationViewState.ClassDataUpdate -> updateList(header = state.components)
                is ReservationViewState.PaymentsState.Show -> updateList(
                    payments = state.payments.map { PaymentOptionComponent(it, it.id == state.selectedPayment.id) }
                )
                // Hidden empties only the payments half, so the class header stays.
                ReservationViewState.PaymentsState.Hidden -> updateList(payments = emptyList())
            }
        }
    }

    private fun showPrimaryAction(view: View, state: ReservationViewState.PrimaryActionUpdated) {
        view.findViewById<MarianaTextView>(ViewIds.reserveCaption).apply {
            text = state.caption
            // A null or blank caption hides the line, as with a valid payment whose errorMessage
            // is null.
            visibility = if (state.caption.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        view.findViewById<MarianaButton>(ViewIds.reserveButton).apply {
            text = state.buttonText
            // Only Idle disables the button; Buy and Reserve enable it.
            isEnabled = state.primaryActionType != ReserveAction2.Idle
            // The listener captures this state's action type, so each PrimaryActionUpdated
            // replaces it with the current action.
            setOnClickListener {
                // Clears an earlier error before the new attempt.
                view.findViewById<MarianaTextView>(ViewIds.reserveError).visibility = View.GONE
                // The booking is for oneself exactly when the switch is off. The email is trimmed
                // before the state machine validates it.
                viewModel.submit(
                    ReserveFormAction.PrimaryAction(
                        !view.findViewById<SwitchMaterial>(ViewIds.guestSwitch).isChecked,
                        state.primaryActionType,
                        view.findViewById<EditText>(ViewIds.guestEmailInput).text.toString().trim(),
                        spotInfo
                    )
                )
            }
        }
    }

    private fun updateList(header: List<Component> = headerComponents, payments: List<Component> = paymentComponents) {
        headerComponents = header
        paymentComponents = payments
        // The header always comes before the payment rows in the adapter.
        adapter.setComponents(header + payments)
    }
}
