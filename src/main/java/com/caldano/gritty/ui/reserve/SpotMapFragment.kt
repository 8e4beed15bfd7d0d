/*
 * Shows the spot map for one class and lets the user pick a spot for themselves or for a guest.
 * User choices become ClassDetailAction values sent to the injected handler. Results come back
 * through onResult and are assigned to state, whose observer updates the loading indicator, a
 * snackbar or the rendered spots. The class id and guest flag come from the arguments bundle, so
 * instances must be built with newInstance before the arguments are read.
 */
package com.caldano.gritty.ui.reserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.repository.models.ReservableType
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.navigation.ToolbarFragment
import com.caldano.gritty.ui.util.showSnackbarWithMaxLines
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.util.withArguments
import com.caldano.sofit305.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_spot_map.*
import kotlin.properties.Delegates
import com.caldano.gritty.ui.reserve.ReserveModalState2 as SpotOptionsVisibility
import com.caldano.gritty.ui.reserve.SpotState as SpotMapState
import com.caldano.gritty.ui.reserve.SpotStateCallback as ReserveCallback2

class SpotMapFragment : ToolbarFragment(), ReserveCallback2, Injectable {
    @Inject
    @JvmSuppressWildcards
    lateinit var spotStateMachine: ActionHandler<ClassDetailAction>

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var viewEventLogger: ViewEventLogger

    @Inject
    lateinit var eventAnalytics: EventAnalytics

    @Inject
    lateinit var themeStore: ThemeStore

    init {
        Logger2.logVerbose()
    }

    /**
     * requireArguments throws if there is no bundle, and the !! throws if the key is absent, so
     * the fragment only works when built through newInstance.
     */
    private val classId: String by lazy {
        requireArguments().getString(CLASS_ID_KEY)!!
    }

    /**
     * getBoolean returns false when the key is absent, so a missing flag means the spot is for the
     * user, not a guest.
     */
    private val isForGuest: Boolean by lazy {
        requireArguments().getBoolean(IS_FOR_GUEST_KEY)
    }

    /**
     * The observer runs after each assignment but not for the initial LoadingSpotState. Each
     * assignment launches its own coroutine.
     */
    override var state: SpotMapState by Delegates.observable<SpotMapState>(SpotMapState.LoadingSpotState) { _, _, newState ->
        Logger2.logInfo { "state=$newState" }
        // launchWhenStarted defers view work until the fragment is at least STARTED, so a state
        // assigned while stopped is applied on return instead of touching views early.
        lifecycleScope.launchWhenStarted {
            when (newState) {
                is SpotMapState.LoadingSpotState -> Logger2.logInfo(message = SpotMapInitLabel)
                is SpotMapState.IdleSpotState -> {
                    Logger2.logInfo(message = SpotMapLoadingLabel)
                    // IdleSpotState shows the indicator, and only EmptySpotState hides it.
                    // SpotsUpdated leaves it as it is.
                    showLoading()
                }
                is SpotMapState.EmptySpotState -> {
                    Logger2.logInfo(message = SpotMapCompleteLabel)
                    hideLoading()
                }
                is SpotMapState.SpotMessage -> {
                    Logger2.logInfo(message = SpotMapMessageLabel)
                    showSnackbar(newState.message)
                }
                is SpotMapState.SpotsUpdated -> {
                    Logger2.logInfo(message = SpotMapSpotsUpdatedLabel)
                    renderSpots(newState)
                }
            }
        }
    }

    /**
     * A null result is ignored, so the current state and UI stay unchanged.
     */
    override fun onResult(spotState: SpotMapState?) {
        spotState?.let { state = it }
    }

    override fun showsBackButton(): Boolean = true

    override val titleResId: Int get() = R.string.pick_your_spot

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger2.logDebug()
        return inflater.inflate(R.layout.fragment_spot_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onViewCreated(view, savedInstanceState)
        // The toolbar icon becomes an info button that logs a tap event and opens the map key
        // dialog.
        toolbarIcon.setImageResource(R.drawable.ic_info)
        toolbarIcon.isVisible = true
        toolbarIcon.setOnClickListener {
            Logger2.logInfo(message = ToolbarIconClickLabel)
            eventAnalytics.userTapped(TapEvent.RESERVATION_MAP_KEY_TAPPED)
            MapKeyDialogFragment().show(childFragmentManager, null)
        }
        toolbar.setNavigationOnClickListener {
            Logger2.logInfo(message = ToolbarClickLabel)
            navigator.popBackStack()
        }
        // Taps on unavailable spots are ignored. For an available spot, every spot view is reset
        // first so only the tapped one stays highlighted. The highlight appears before the handler
        // answers.
        spotLayout.spotSelectAction = { spot, spotView ->
            Logger2.logInfo { "spotLayout.spotSelectAction spot=$spot" }
            if (spot.isAvailable) {
                spotLayout.resetSpotViews()
                // A guest pick is drawn with showSelected and the user's own pick with
                // showInscribed.
                if (isForGuest) {
                    spotView.showSelected()
                } else {
                    spotView.showInscribed()
                }
                spotStateMachine.handle(ClassDetailAction.SelectSpot(classId, spot, isForGuest))
            }
        }
        // This runs on every view creation, so a recreated view asks the handler to load the class
        // again.
        spotStateMachine.handle(ClassDetailAction.Init(classId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun renderSpots(spotsUpdated: SpotMapState.SpotsUpdated) {
        Logger2.logDebug()
        // Both branches pass the same spots, user spot and guest spots to spotLayout. They differ
        // only in the options controls and in when setSpots runs.
        when (spotsUpdated.spotOptionsVisibility) {
            is SpotOptionsVisibility.Visible -> {
                Logger2.logInfo(message = SpotOptionsVisibleLabel)
                optionsDivider.isVisible = true
                val type =
                    spotsUpdated.spotOptionsVisibility.nonStandardType
                // The caption is hidden only for StandbyAndWaitlist and shown for other
                // non-standard types.
                optionsCaption.isVisible =
                    // Hide the caption for standby and waitlist options
                    type !is ReservableType.PAS.NonStandard.StandbyAndWaitlist
                viewOptionsButton.isVisible = true
                viewOptionsButton.setOnClickListener {
                    Logger2.logInfo(message = ViewOptionsClickLabel)
                    // The type chosen in the dialog is sent as ReserveNonStandard, together with
                    // the fragment's class id and guest flag.
                    ReservationOptionsDialogFragment.newInstance(type) {
                        spotStateMachine.handle(
                            ClassDetailAction.ReserveNonStandard(
                                classId = classId,
                                isForGuest,
                                type = it
                            )
                        )
                    }.show(childFragmentManager, "")
                }
                // The posted block runs after this method returns and after the click listener
                // above is attached, so the auto-click below always reaches that listener.
                viewOptionsButton.post {
                    Logger2.logInfo(message = ViewOptionsPostLabel)
                    spotLayout.setSpots(
                        spotsUpdated.spots,
                        spotsUpdated.userSpot,
                        spotsUpdated.guestSpots
                    )
                    // Note: auto-click the view options button if it's waitlist or standby
                    if (type is ReservableType.PAS.NonStandard.StandbyAndWaitlist) {
                        // For standby and waitlist, callOnClick fires the listener, so the options
                        // dialog opens without a user tap.
                        viewOptionsButton.callOnClick()
                    }
                }
            }
            is SpotOptionsVisibility.Hidden -> {
                // With options hidden, the spots are set right away instead of in a posted block.
                optionsDivider.isGone = true
                optionsCaption.isGone = true
                viewOptionsButton.isGone = true
                spotLayout.setSpots(
                    spotsUpdated.spots,
                    spotsUpdated.userSpot,
                    spotsUpdated.guestSpots
                )
            }
        }
    }

    private fun showLoading() {
        Logger2.logDebug()
        loadingIndicator.isVisible = true
    }

    private fun hideLoading() {
        Logger2.logDebug()
        loadingIndicator.isGone = true
    }

    /**
     * The snackbar is anchored to layoutBase and shown for LENGTH_LONG.
     */
    private fun showSnackbar(message: String) {
        Logger2.logDebug { "message=$message" }
        Snackbar.make(
            layoutBase,
            message,
            Snackbar.LENGTH_LONG
        ).showSnackbarWithMaxLines()
    }

    companion object Factory {
        /**
         * These keys must match the lazy reads of classId and isForGuest above.
         */
        private const val CLASS_ID_KEY = "SpotMapFragment_classId"
        private const val IS_FOR_GUEST_KEY = "SpotMapFragment_isForGuest"

        fun newInstance(classId: String, isForGuest: Boolean): SpotMapFragment {
            Logger2.logDebug { "classId=$classId, isForGuest=$isForGuest" }
            return SpotMapFragment().apply {
                withArguments(
                    CLASS_ID_KEY to classId,
                    IS_FOR_GUEST_KEY to isForGuest
                )
            }
        }
    }
}

/**
 * Function objects like these are passed as the message argument of Logger2.logInfo, which
 * receives a fixed string through invoke.
 */
private object SpotOptionsVisibleLabel : (() -> String) {
    override fun invoke(): String = "SpotOptionsVisibility.Visible"
}

private object ViewOptionsClickLabel : (() -> String) {
    override fun invoke() = "CLICK: viewOptionsButton"
}

private object ViewOptionsPostLabel : (() -> String) {
    override fun invoke() = "viewOptionsButton.post"
}

private object ToolbarIconClickLabel : (() -> String) {
    override fun invoke() = "CLICK: toolbarIcon"
}

private object ToolbarClickLabel : (() -> String) {
    override fun invoke() = "CLICK: toolbar"
}
