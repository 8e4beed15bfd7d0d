/*
 * Shows a dialog confirming a geo check-in for one reservation and lists the spot and add-ons that
 * came with it. newInstance stores the reservation id in the arguments; onViewCreated attaches the
 * component adapter, submits InitWithData with that id to the injected state machine, and wires
 * the okay button. States arrive through render, which assigns the delegated state property. Each
 * assignment launches a coroutine that waits for the started lifecycle and then toggles the shared
 * loading indicator, fills the list from buildItems, or shows an error and dismisses. The
 * top-level helpers at the end map this screen's argument names onto the component constructors.
 */
package com.caldano.gritty.geocheckin

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.components.ReservationOwner
import com.caldano.gritty.components.SpotComponent
import com.caldano.gritty.components2.ColorValue
import com.caldano.gritty.components2.TextComponent
import com.caldano.gritty.components3.DividerComponent
import com.caldano.gritty.components3.SpacerComponent
import com.caldano.gritty.repository.models.Spot
import com.caldano.gritty.ui.util.CheckInState
import com.caldano.gritty.ui.util.DismissedState
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.InitWithData
import com.caldano.gritty.ui.util.ReadyState
import com.caldano.gritty.ui.util.StateRenderer
import com.caldano.gritty.ui.util.Visibility
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.ui.util.showSnackbarWithMaxLines
import com.caldano.gritty.util.applyArguments
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentAdapter
import javax.inject.Inject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import com.caldano.sofit305.R.id as ViewIds

class GeoCheckInSuccessFragment : DialogFragment(), Injectable, StateRenderer<DialogState> {

    companion object {

        /**
         * Stores the id under "ArgReservationId", the same key reservationIdLazy reads, so
         * renaming one key without the other makes the dialog fall back to the default value.
         */
        fun newInstance(reservationId: String): GeoCheckInSuccessFragment {
            Logger2.logDebug { "reservationId = $reservationId" }
            val fragment = GeoCheckInSuccessFragment()
            fragment.applyArguments("ArgReservationId" to reservationId)

            return fragment
        }
    }

    init {
        Logger2.logCreate()
    }

    /**
     * Filled by injection before onViewCreated submits to it; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var stateMachine: GeoCheckInSuccessStateMachine

    @Inject
    lateinit var componentFactory: ComponentFactory

    /**
     * Lazy because componentFactory is a lateinit injected field, so building the adapter at
     * construction would read it before injection.
     */
    private val adapterLazy: ComponentAdapter by lazy {
        ComponentAdapter(componentFactory)
    }

    /**
     * Receives CheckInState.Loading when the user confirms with the okay button.
     */
    @Inject
    lateinit var geoCheckInEventSender: EventSink<CheckInState>

    /**
     * Drives the shared loading indicator, with SHOW while waiting for content and HIDE once
     * components are built.
     */
    @Inject
    lateinit var loadingEventSender: EventSink<Visibility>

    /**
     * Read on first use in onViewCreated; requireArguments throws IllegalStateException if the
     * fragment was created without newInstance and has no arguments.
     */
    private val reservationIdLazy: String by lazy {
        requireArguments().getString("ArgReservationId", "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger2.logDebug()
        return inflater.inflate(R.layout.dialog_fragment_geo_checkin_success, container)
    }

    override fun onStart() {
        Logger2.logDebug()
        super.onStart()
        // Clears the window background so only the inflated layout draws inside the dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onViewCreated(view, savedInstanceState)

        // The adapter is attached before submitting InitWithData, so components built from the
        // resulting state always have a list to land in.
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerview)
        recyclerView.adapter = adapterLazy

        stateMachine.submit(InitWithData(reservationIdLazy))

        requireView().findViewById<MarianaButton>(ViewIds.okayButton).setOnClickListener {
            Logger2.logInfo { "Click: Okay Button" }

            // Sent before dismiss so the check-in flow is notified even though this dialog is
            // about to go away.
            geoCheckInEventSender.send(CheckInState.Loading)

            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The initial value does not trigger afterChange, so nothing is rendered until the first
     * render call.
     */
    private var state: DialogState by StateDelegate(DialogState.ViewState(viewState = DismissedState))

    override fun render(newState: DialogState) {
        // Assignment goes through StateDelegate, and its afterChange does the actual drawing, even
        // when the new state equals the old one.
        state = newState
    }

    // Renders every newly assigned state on the fragment's lifecycle scope.
    private inner class StateDelegate(initialValue: DialogState) :
        ObservableProperty<DialogState>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: DialogState, newValue: DialogState) {
            Logger2.logDebug()

            // launchWhenStarted suspends until the fragment is started, so requireView and dismiss
            // are not reached before the view exists.
            lifecycleScope.launchWhenStarted {

                when (newValue) {
                    is DialogState.ViewState -> {
                        // Only Dismissed and Ready view states show the loading indicator; any
                        // other view state leaves the screen unchanged.
                        if (newValue.viewState == DismissedState || newValue.viewState == ReadyState) {

                            Logger2.logInfo { "CheckInState.ViewState.${newValue.viewState}" }

                            loadingEventSender.send(Visibility.SHOW)
                        }
                    }
                    is DialogState.BuildComponents -> {
                        Logger2.logInfo { "CheckInState.BuildComponents" }

                        loadingEventSender.send(Visibility.HIDE)

                        // The okay button is made visible only here, once content exists to
                        // confirm.
                        val okayButton = requireView().findViewById<MarianaButton>(ViewIds.okayButton)

                        okayButton.visibility = View.VISIBLE

                        adapterLazy.setComponents(buildItems(newValue.spot, newValue.addOnsText))
                    }
                    is DialogState.ErrorState -> {
                        // The message goes to the parent fragment's view because this dialog is
                        // dismissed right after.
                        Logger2.logInfo { "CheckInState.Error: ${newValue.message}" }
                        showMessage(newValue.message)
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * A getter rather than a stored value, so each access builds a fresh DividerComponent.
     */
    private val dividerComponent
        get() = DividerComponent(
            idValue = "Item Divider",
            startPaddingDp = 16,
            endPaddingDp = 16
        )

    /**
     * Builds header, subheader, an 8dp spacer and a divider, then optional blocks; with a null
     * spot and empty add-ons that is 4 items, with both present it is 4 + 1 + 2 + 2 = 9.
     */
    private fun buildItems(spot: Spot?, addOnsText: String): List<Component> {
        Logger2.logDebug { "spot=$spot, addOnText=$addOnsText" }
        return buildList {
            add(
                TextComponent(
                    idValue = "Header",
                    textValue = getString(R.string.check_in_success_title),
                    textStyleResId = R.style.Header4,
                    horizontalPaddingDp = 16,
                    backgroundColorId = ColorValue.ResColor(android.R.color.white)
                )
            )
            add(
                TextComponent(
                    idValue = "Sub Header",
                    textValue = getString(R.string.check_in_success_subtitle),
                    textStyleResId = R.style.Body2,
                    verticalPaddingDp = 8,
                    horizontalPaddingDp = 16,
                    backgroundColorId = ColorValue.ResColor(android.R.color.white)
                )
            )
            add(
                SpacerComponent(
                    idValue = "Top Item Divider Space",
                    dimension = 8
                )
            )
            add(dividerComponent)

            // The extra spacer is added only when some block follows the divider, so an empty
            // result has no trailing gap.
            if (spot != null || addOnsText.isNotEmpty()) {
                add(
                    SpacerComponent(
                        idValue = "Top Item Divider Space",
                        dimension = 8
                    )
                )
            }
            // The spot block is a SpotComponent keyed by spot.id plus an 8dp spacer below it.
            spot?.let {
                add(
                    SpotComponent(
                        idValue = spot.id,
                        reservationOwner = ReservationOwner.USER,
                        spotName = spot.name,
                        description = spot.description,
                        prefix = getString(R.string.spot),
                        horizontalPadding = 16
                    )
                )
                add(
                    SpacerComponent(
                        idValue = "Spot Component spacer",
                        dimension = 8
                    )
                )
            }
            // The add-ons section is a title from resources followed by the raw addOnsText as the
            // body.
            if (addOnsText.isNotEmpty()) {
                add(
                    TextComponent(
                        idValue = "Add ons header",
                        textValue = getString(R.string.check_in_add_on_title),
                        textStyleResId = R.style.Subtitle3,
                        verticalPaddingDp = 8,
                        horizontalPaddingDp = 16,
                        backgroundColorId = ColorValue.ResColor(android.R.color.white)
                    )
                )
                add(
                    TextComponent(
                        idValue = "Add ons body",
                        textValue = addOnsText,
                        textStyleResId = R.style.Body2,
                        horizontalPaddingDp = 16,
                        backgroundColorId = ColorValue.ResColor(android.R.color.white)
                    )
                )
            }
        }
    }

    /**
     * If there is no parent fragment or its view is null, no snackbar is shown and the message is
     * only logged.
     */
    private fun showMessage(message: String) {
        Logger2.logDebug { "message=$message" }

        parentFragment?.view?.let { parentView ->
            Snackbar.make(parentView, message, Snackbar.LENGTH_LONG)
                .showSnackbarWithMaxLines()
        }
    }
}

// The argument names this screen builds its components with.

private fun TextComponent(
    idValue: String,
    textValue: String,
    textStyleResId: Int,
    verticalPaddingDp: Int = 0,
    horizontalPaddingDp: Int = 16,
    backgroundColorId: ColorValue
) = TextComponent(
    id = idValue,
    content = textValue,
    verticalPadding = verticalPaddingDp,
    horizontalPadding = horizontalPaddingDp,
    backgroundColorId = backgroundColorId,
    textStyle = textStyleResId
)

/**
 * Maps dimension to dpHeight, so values are in dp.
 */
private fun SpacerComponent(idValue: String, dimension: Int) = SpacerComponent(id = idValue, dpHeight = dimension)

/**
 * Passes padding through unchanged, with the id supplied as idValue.
 */
private fun DividerComponent(idValue: String, startPaddingDp: Int, endPaddingDp: Int) =
    DividerComponent(id = idValue, startPaddingDp = startPaddingDp, endPaddingDp = endPaddingDp)

/**
 * Maps reservationOwner to spotType and prefix to spotLabel, and the description to
 * spotDescription.
 */
private fun SpotComponent(
    idValue: String,
    reservationOwner: ReservationOwner,
    spotName: String,
    description: String,
    prefix: String,
    horizontalPadding: Int
) = SpotComponent(
    id = idValue,
    spotName = spotName,
    spotDescription = description,
    spotLabel = prefix,
    spotType = reservationOwner,
    horizontalPadding = horizontalPadding
)
