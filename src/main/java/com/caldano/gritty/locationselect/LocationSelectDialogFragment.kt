/*
 * Shows a dialog that lists locations as components, lets the user confirm one, and reports the
 * result through locationCallback, or a dismissal through cancelCallback. onViewCreated sets up
 * the list, title, buttons and swipe-to-refresh, then collects the state machine's stateFlow and
 * passes each state's components to the adapter. When those components change, the adapter
 * listener scrolls to the selected item. Pulling to refresh sends REFRESHING to the shared
 * load-state relay, and a Loading state turns the spinner off. cancelHidden controls whether
 * cancelling is allowed; it survives recreation through the saved state and also makes the dialog
 * non-cancelable.
 */
package com.caldano.gritty.locationselect

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.textview.MaterialTextView
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.components2.ErrorTextComponent
import com.caldano.gritty.ui.dialogs.models.LocationSelectDialogState
import com.caldano.gritty.ui.util.DeviceMetrics
import com.caldano.gritty.ui.util.LoadStateEventHolder
import com.caldano.gritty.ui.util.ScreenLoadState
import com.caldano.gritty.ui.util.SnapToStartScroller
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.applyArguments
import com.caldano.sofit305.R
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import lib.components.adapter.ComponentAdapter
import com.caldano.sofit305.R.id as ViewIds

class LocationSelectDialogFragment(private val hideCancelButton: Boolean = false) :
    ComposableDialogFragment(), Injectable {
    @Inject
    lateinit var uiHelper: DeviceMetrics

    @Inject
    lateinit var componentFactory: ComponentFactory

    @Inject
    lateinit var stateMachine: LocationSelectStateMachine

    @Inject
    lateinit var dispatcher: DispatcherProvider

    @Inject
    lateinit var regionScrollDelegate: SelectedItemScroller

    @Inject
    lateinit var grittySmoothScroller: SnapToStartScroller

    var cancelCallback: (() -> Unit)? = null
    var locationCallback: ((model: Location) -> Unit)? = null

    /**
     * The property locationCallback already has a JVM setter with this same signature, so this
     * function needs a different JVM name to avoid a clash.
     */
    @JvmName("assignLocationCallback")
    fun setLocationCallback(callback: (model: Location) -> Unit) {
        locationCallback = callback
    }

    /**
     * As above, this renaming avoids a clash with the generated setter of cancelCallback.
     */
    @JvmName("assignCancelCallback")
    fun setCancelCallback(callback: () -> Unit) {
        cancelCallback = callback
    }

    @Inject
    lateinit var refreshEventRelay: LoadStateEventHolder

    @Inject
    lateinit var viewEventLogger: ViewEventLogger

    private val componentAdapter by lazy { ComponentAdapter(componentFactory) }
    /**
     * Read from the arguments on first access only; the value is null when the fragment was
     * created without newInstance or without a title.
     */
    private val title by lazy { arguments?.getString(TITLE_KEY) }
    private val subtitle by lazy { arguments?.getString(SUBTITLE_KEY) }

    private var collectJob: Job? = null

    /**
     * Starts from the constructor value, but onCreate replaces it with the saved value whenever a
     * state bundle is restored.
     */
    private var cancelHidden = hideCancelButton

    init {
        Logger2.logCreate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The current value is the fallback, so a bundle without the key leaves the constructor
        // setting unchanged.
        savedInstanceState?.let { cancelHidden = it.getBoolean(HIDE_CANCEL_KEY, cancelHidden) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(HIDE_CANCEL_KEY, cancelHidden)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Logger2.logDebug()
        // When cancelling is hidden, back presses and outside touches cannot close the dialog, so
        // only OK can close it.
        isCancelable = !cancelHidden
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.dialogRecyclerView).apply {
            adapter = componentAdapter
        }

        componentAdapter.setComponentsChangedListener {
                priorList, currentList->
            Logger2.logInfo { "componentAdapter.onComponentsUpdated" }
            // The scroller compares the previous and new component lists to decide where the
            // selected item now is.
            regionScrollDelegate.scrollToSelected(priorList, currentList, requireView().findViewById(ViewIds.dialogRecyclerView), grittySmoothScroller)
        }

        (title ?: getString(R.string.your_preferred_studio)).also {
            requireView().findViewById<MaterialTextView>(ViewIds.dialogTitle).text = it
        }

        subtitle?.also { subtitleText ->
            requireView().findViewById<MaterialTextView>(ViewIds.dialogSubtitle).apply {
                visibility = View.VISIBLE
                text = subtitleText
            }
        }

        requireView().findViewById<MaterialTextView>(ViewIds.cancelButton).setOnClickListener {
            Logger2.logInfo { "CLICK: cancelButton" }
            cancelCallback?.invoke()
            dismiss()
        }

        requireView().findViewById<MaterialTextView>(ViewIds.okButton).setOnClickListener {
            Logger2.logInfo { "CLICK: okButton" }
            // The state machine reports the confirmed state through this callback. With no
            // location, the dialog closes as a cancel only if cancelling is allowed; otherwise it
            // stays open.
            stateMachine.confirmSelection {
                if (it.location == null) {
                    if (!cancelHidden) {
                        cancelCallback?.invoke()
                        dismiss()
                    }
                } else {
                    locationCallback?.invoke(it.location)
                    dismiss()
                }
            }
        }

        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeToRefresh).isEnabled = true
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeToRefresh).setOnRefreshListener {
            Logger2.logDebug { "SWIPE: swipeToReferesh - postEvent RefreshEvent.REFRESHING" }
            refreshEventRelay.send(ScreenLoadState.REFRESHING)
        }

        if (cancelHidden) {
            // INVISIBLE keeps the button's layout space, so the OK button does not move.
            requireView().findViewById<MaterialTextView>(ViewIds.cancelButton).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<MaterialTextView>(ViewIds.cancelButton).setOnClickListener {
                Logger2.logInfo { "CLICK: cancelButton" }
                cancelCallback?.invoke()
                dismiss()
            }
        }

        // Cancelling any previous job keeps a recreated view from having two collectors pushing
        // into the same adapter.
        collectJob?.cancel()
        collectJob = lifecycleScope.launch {
            stateMachine
                .stateFlow
                .catch { e ->
                    Logger2.logError(e)
                    // After catch handles the error, the flow completes and no more states are
                    // collected. The list is replaced by one error component showing the exception
                    // message.
                    lifecycleScope.launch {
                        componentAdapter.setComponents(arrayListOf(ErrorTextComponent("0", e.localizedMessage)))
                    }
                }
                .collect { dialogState ->
                    Logger2.logInfo { "collect regionDialogState=$dialogState" }
                    val newComponents = when (dialogState) {
                        is LocationSelectDialogState.Valid -> dialogState.components
                        is LocationSelectDialogState.Error -> dialogState.components
                        is LocationSelectDialogState.Loading -> {
                            // A new Loading state means the requested refresh is underway, so the
                            // pull-to-refresh spinner is hidden here.
                            requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeToRefresh).isRefreshing = false
                            dialogState.components
                        }
                    }
                    // Components are passed to the adapter on the main thread, where RecyclerView
                    // takes its changes, in the order the states come.
                    lifecycleScope.launch {
                        componentAdapter.setComponents(newComponents)
                    }
                }
        }
    }

    override fun onDestroyView() {
        // The collector uses requireView, so it must stop before the view goes away.
        collectJob?.cancel()
        collectJob = null
        super.onDestroyView()
    }

    companion object {
        private const val TITLE_KEY = "TITLE_KEY"
        private const val SUBTITLE_KEY = "SUBTITLE_KEY"
        private const val HIDE_CANCEL_KEY = "HIDE_CANCEL_KEY"

        /**
         * Either argument may be null: a null title falls back to the string resource, and a null
         * subtitle keeps the subtitle view as the layout sets it. Cancel stays enabled because the
         * default constructor is used.
         */
        fun newInstance(dialogTitle: String?, dialogSubtitle: String?): LocationSelectDialogFragment {
            Logger2.logDebug { "title=$dialogTitle, subtitle=$dialogSubtitle" }
            return LocationSelectDialogFragment().also {
                it.applyArguments(TITLE_KEY to dialogTitle, SUBTITLE_KEY to dialogSubtitle)
            }
        }
    }
}
