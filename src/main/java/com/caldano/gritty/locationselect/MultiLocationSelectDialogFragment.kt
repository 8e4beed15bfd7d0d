/*
 * Shows a dialog that lists location components taken from a state machine and passes the user's
 * confirmed choice to an optional listener. onViewCreated connects the recycler view to a lazily
 * built component adapter and sets up the cancel, OK and swipe-to-refresh handlers. It then starts
 * one coroutine that collects stateMachine.stateFlow and pushes the components of each state into
 * the adapter. Every adapter change scrolls the list toward the selected item. OK asks the state
 * machine for the current confirmation, turns it into a SearchFilter for the listener, then
 * dismisses. The collecting job is cancelled when the view is destroyed.
 */
package com.caldano.gritty.locationselect

import com.caldano.gritty.locationselect.TrackingSettingsState as Confirmation
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.textview.MaterialTextView
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.components2.ErrorTextComponent
import com.caldano.gritty.ui.dialogs.models.LocationSelectDialogState
import com.caldano.gritty.ui.util.LoadStateEventHolder
import com.caldano.gritty.ui.util.ScreenLoadState
import com.caldano.gritty.ui.util.SnapToStartScroller
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentAdapter
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import com.caldano.sofit305.R.id as ViewIds

class MultiLocationSelectDialogFragment: ComposableDialogFragment(), Injectable {
    init {
        Logger2.logCreate()
    }

    @Inject lateinit var stateMachine: MultiLocationSelectDialogStateMachine
    @Inject lateinit var dispatcher: DispatcherProvider
    @Inject lateinit var viewEventLogger: ViewEventLogger
    @Inject lateinit var grittySmoothScroller: SnapToStartScroller
    @Inject lateinit var regionScrollDelegate: SelectedItemScroller
    @Inject lateinit var refreshEventRelay: LoadStateEventHolder
    @Inject lateinit var componentFactory: ComponentFactory

    /**
     * The host sets this before OK is tapped; while it is null, a confirmation is dropped but the
     * dialog still dismisses.
     */
    var stateListener: ((SearchFilter) -> Unit)? = null

    /**
     * The property already generates a JVM setter named setStateListener with the same parameter
     * type, so this method needs a different JVM name to avoid a signature clash.
     */
    @JvmName("assignStateListener")
    fun setStateListener(listener: (SearchFilter) -> Unit) {
        stateListener = listener
    }

    private var loadJob: Job? = null
    /**
     * The adapter is built on first access, after injection has filled componentFactory; building
     * it at construction would read the lateinit field too early.
     */
    private val adapterLazy = lazy {
        ComponentAdapter(
            componentFactory
        )
    }
    private val componentAdapter: ComponentAdapter by adapterLazy

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        Logger2.logDebug()
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(ViewIds.dialogRecyclerView).adapter = this.componentAdapter

        // Runs after each setComponents call; the scroller gets the prior and current lists to
        // work out where the selected entry moved.
        componentAdapter.setComponentsChangedListener { priorList, currentList ->
            Logger2.logInfo { "componentAdapter.onComponentsUpdated" }
            requireView().findViewById<RecyclerView>(ViewIds.dialogRecyclerView).run {
                regionScrollDelegate.scrollToSelected(priorList, currentList, this, grittySmoothScroller)
            }
        }

        requireView().findViewById<MaterialTextView>(ViewIds.dialogTitle).also {
            it.text = getString(R.string.change_location)
        }

        requireView().findViewById<MaterialTextView>(ViewIds.cancelButton).also {
            it.setOnClickListener {
                Logger2.logInfo { "CLICK: cancelButton" }
                dismiss()
            }
        }

        requireView().findViewById<MaterialTextView>(ViewIds.okButton).also {
            it.setOnClickListener {
                Logger2.logInfo { "CLICK: okButton" }
                // The state machine passes its current settings state to this callback;
                // LocationsLoaded becomes a LocationsFilter, RegionSelected becomes a
                // RegionFilter, and LoadingState sends nothing.
                stateMachine.onDoneTapped {
                    when (it) {
                        is Confirmation.LocationsLoaded -> {
                            Logger2.logInfo { "Confirmation.LocationSelected" }
                            stateListener?.invoke(SearchFilter.LocationsFilter(it.locations))
                        }
                        is Confirmation.RegionSelected -> {
                            Logger2.logInfo { "Confirmation.RegionSelected" }
                            stateListener?.invoke(SearchFilter.RegionFilter(it.region))
                        }
                        Confirmation.LoadingState -> {
                            Logger2.logInfo { "Confirmation.Nothing" }
                        }

                    }
                    // Dismiss runs for every branch, so the dialog closes even when no filter was
                    // sent.
                    dismiss()
                }
            }
        }

        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeToRefresh).also {
            it.isEnabled = true
        }
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeToRefresh).setOnRefreshListener {
            Logger2.logInfo { "SWIPE: swipeToRefresh - postEvent RefreshEvent.REFRESHING" }
            // Refreshing only posts REFRESHING to the relay; the spinner is switched off later,
            // when the flow emits a Loading state.
            refreshEventRelay.send(ScreenLoadState.REFRESHING)
        }

        // Cancelling any earlier job keeps a recreated view from having two collectors writing to
        // one adapter.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            stateMachine
                .stateFlow
                .catch { e ->
                    Logger2.logError(e)
                    // After catch the flow stops emitting, so the list is replaced by a single
                    // ErrorTextComponent with id "0" that shows the exception message.
                    lifecycleScope.launch(dispatcher.computationDispatcher) {
                        componentAdapter
                            .setComponents(listOf(ErrorTextComponent("0", e.localizedMessage)))
                    }
                }
                .collect { regionDialogState: LocationSelectDialogState ->
                    Logger2.logInfo { "collect regionDialogState=${regionDialogState}" }
                    // All three state kinds carry a component list; only Loading has the extra
                    // step of stopping the refresh spinner.
                    val componentsLemmesee = when (regionDialogState) {
                        is LocationSelectDialogState.Valid -> {
                            regionDialogState.components
                        }
                        is LocationSelectDialogState.Error -> {
                            regionDialogState.components
                        }
                        is LocationSelectDialogState.Loading -> {
                            requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeToRefresh).also {
                                it.isRefreshing = false
                            }
                            regionDialogState.components
                        }
                    }
                    // Launched as its own coroutine on the main thread, so collection goes on without
                    // waiting for the adapter update and the lists show in the order the states come.
                    lifecycleScope.launch {
                        componentAdapter.setComponents(componentsLemmesee)
                    }
                }
        }
    }

    override fun onDestroyView() {
        // Stops collection so that no later state calls requireView after the view is gone, which
        // would throw.
        loadJob?.cancel()
        loadJob = null
        super.onDestroyView()
    }

}
