/*
 * Shows a reservation's purchased add-ons as a component list under a toolbar, with a button to
 * buy another unless in history mode. Arguments set by newInstance supply the reservation,
 * location and history flag. onStart sends an initial action to the injected state machine, which
 * answers through render. Each rendered state is assigned to the observable state property, whose
 * observer draws it once the fragment is started.
 */
package com.caldano.gritty.purchasedaddons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.ui.navigation.ToolbarFragment
import com.caldano.gritty.ui.util.DismissedState
import com.caldano.gritty.ui.util.EmptyState
import com.caldano.gritty.ui.util.ReadyState
import com.caldano.gritty.ui.util.StateRenderer
import com.caldano.gritty.ui.util.Message as TextMessage
import com.caldano.gritty.ui.util.UnitState
import com.caldano.gritty.ui.util.ComponentsUpdated
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.gritty.ui.util.marianaviews.MarianaTextView
import com.caldano.gritty.ui.util.showSnackBar
import com.caldano.gritty.util.logging.Logger2 as Logger
import com.caldano.sofit305.R.id as ViewIds
import com.caldano.gritty.util.applyArguments
import com.caldano.sofit305.R
import lib.components.adapter.ComponentAdapter
import javax.inject.Inject
import kotlin.properties.Delegates

class PurchasedAddonsFragment : ToolbarFragment(), StateRenderer<PurchasedAddonsState>, Injectable {

    companion object {
        private const val RESERVATION_ID_KEY = "RESERVATION_ID_KEY+PurchasedAddonsFragment"
        private const val LOCATION_ID_KEY = "LOCATION_ID_KEY_KEY+PurchasedAddonsFragment"
        private const val IS_HISTORY_ID_KEY = "IS_HISTORY_ID_KEY+PurchasedAddonsFragment"

        /**
         * Stores the three values in the argument bundle so they survive fragment re-creation; the
         * lazy properties below read them back.
         */
        fun newInstance(
            reservationId: String,
            locationId: String,
            isHistory: Boolean = false
        ): PurchasedAddonsFragment {
            Logger.logDebug { "reservationId=$reservationId, locationId=$locationId" }
            return PurchasedAddonsFragment().applyArguments(
                RESERVATION_ID_KEY to reservationId,
                LOCATION_ID_KEY to locationId,
                IS_HISTORY_ID_KEY to isHistory
            )
        }
    }

    init {
        Logger.logCreate()
    }

    /**
     * Read on first access. requireArguments throws if the fragment has no arguments, and !!
     * throws if the key is missing, so instances should come from newInstance.
     */
    val reservationId: String by lazy { requireArguments().getString(RESERVATION_ID_KEY)!! }
    val locationId: String by lazy { requireArguments().getString(LOCATION_ID_KEY)!! }
    val isHistory: Boolean by lazy { requireArguments().getBoolean(IS_HISTORY_ID_KEY) }

    @Inject
    internal lateinit var stateMachine: PurchasedAddonsStateMachine

    @Inject
    internal lateinit var componentFactory: ComponentFactory
    /**
     * Lazy so componentFactory is read only after injection; the first read happens when
     * onViewCreated attaches the adapter to the list.
     */
    val adapter by lazy { ComponentAdapter(componentFactory) }

    @Inject
    internal lateinit var viewEventLogger: ViewEventLogger

    /**
     * The observer runs only on assignment, so the initial View(DismissedState) is never drawn.
     * Each assignment launches a coroutine that suspends until the lifecycle is at least STARTED,
     * so states rendered earlier are drawn later. requireView inside assumes the view still exists
     * at that point.
     */
    var state: PurchasedAddonsState by Delegates.observable(
        PurchasedAddonsState.View(DismissedState)
    ) { _, _, newValue ->
        Logger.logDebug { "state=$newValue" }
        // renders the new state within the fragment's lifecycle scope
        lifecycleScope.launchWhenStarted {
            when (newValue) {
                is PurchasedAddonsState.View -> {
                    Logger.logInfo { "PurchasedAddonsState.View state=${newValue.viewState}" }
                    // ReadyState shows the loading wheel and EmptyState hides it; any other
                    // UiState kind not matched here is ignored.
                    when (val viewState = newValue.viewState) {
                        is ReadyState -> {
                            requireView().findViewById<MarianaProgressBar>(ViewIds.loadingWheel).isVisible =
                                true
                        }
                        is EmptyState -> {
                            requireView().findViewById<MarianaProgressBar>(ViewIds.loadingWheel).isVisible =
                                false
                        }
                        is ComponentsUpdated -> {
                           // Replaces the contents of the list whose RecyclerView gets this
                           // adapter in onViewCreated.
                           adapter.setComponents(viewState.components)
                        }
                        is TextMessage -> requireView().findViewById<CoordinatorLayout>(ViewIds.fragmentLayout)
                            .showSnackBar(viewState.text)
                        else -> Unit
                    }
                }
                is PurchasedAddonsState.AddonsCountUpdated -> {
                    Logger.logInfo { "PurchasedAddonsState.AddonsCountUpdated" }
                    // For example, a count of 3 fills the add_ons_with_count string with 3,
                    // replacing the title set from titleResId.
                    requireView().findViewById<MarianaTextView>(ViewIds.toolbarTitle).text =
                        getString(R.string.add_ons_with_count, newValue.count)
                }
            }
        }
    }

    override val titleResId = R.string.add_ons

    override val showsBackButton = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.logDebug()
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_toolbar_with_button, container, false)
    }

    override fun onStart() {
        Logger.logDebug()
        super.onStart()
        Logger.logInfo { "stateMachine.submit(PurchasedAddonsAction.View(Init))" }
        // Runs on every start, not only the first, so returning to this fragment asks the state
        // machine for the view again. isHistory tells it whether purchasing is offered.
        stateMachine.handleAction(ToolbarAction.View(UnitState, isHistory))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logDebug()
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter

        // In history mode the button is hidden, though its text and listener are still set below.
        if (isHistory) requireView().findViewById<MarianaButton>(ViewIds.button).isVisible =
            false

        requireView().findViewById<MarianaButton>(ViewIds.button).apply {
            text = getString(R.string.purchase_another_add_on)
            setOnClickListener {
                Logger.logInfo { "CLICK: button - stateMachine.submit(PurchasedAddonsAction.BuyAnother)" }
                // Sends Dismiss to the state machine rather than a purchase-specific action.
                stateMachine.handleAction(ToolbarAction.Dismiss)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The state machine renders through this; the state's observer draws it.
    override fun render(state: PurchasedAddonsState) {
        // Assignment goes through the observable delegate, which launches the drawing.
        this.state = state
    }
}
