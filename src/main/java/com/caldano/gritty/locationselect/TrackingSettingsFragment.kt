/*
 * Shows tracking-consent settings as a non-dismissable bottom sheet, built from a component list
 * in a RecyclerView. onViewCreated sends ResetAction to the state machine and subscribes to two
 * expansion message streams. Every expansion change sends both flags back as
 * UpdateComponentsAction. Values passed to onStateChanged go through the observable state
 * property, which switches between loading and content views, shows messages, rebuilds the list or
 * dismisses the sheet. After each list rebuild, updateSheetLayout resizes the sheet from isLoading
 * and the two expansion flags.
 */
package com.caldano.gritty.locationselect

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.about.CookieSettingsAction
import com.caldano.gritty.about.PaymentOptionsListener
import com.caldano.gritty.about.TrackingConsentAction
import com.caldano.gritty.about.TrackingSettingsStateMachine
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.components.ExpandState
import com.caldano.gritty.components.ExpansionState
import com.caldano.gritty.components.PerformanceTrackingSettingsHeaderComponent
import com.caldano.gritty.components.TrackingSettingsHeaderComponent
import com.caldano.gritty.components2.ColorValue
import com.caldano.gritty.components2.TextComponent
import com.caldano.gritty.components3.DividerComponent
import com.caldano.gritty.components3.SpacerComponent
import com.caldano.gritty.data.store.TrackingSettings
import com.caldano.gritty.repository.models.TrackingConsentCopy
import com.caldano.gritty.ui.util.CollapsedBottomSheetFragment
import com.caldano.gritty.ui.util.DeviceMetrics
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.ui.util.setThrottledClickListener
import com.caldano.gritty.ui.util.showSnackbarWithMaxLines
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentAdapter
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.android.synthetic.main.dialog_fragment_compliance_recyclerview.*
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Bottom sheet fragment that also serves as the injector for its child fragments and takes state
 * callbacks through PaymentOptionsListener.
 */
class TrackingSettingsFragment : CollapsedBottomSheetFragment(), HasAndroidInjector, PaymentOptionsListener {
    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var stateMachine: TrackingSettingsStateMachine

    @Inject
    lateinit var analyticsSettings: TrackingSettings

    @Inject
    lateinit var screenMetrics: DeviceMetrics

    @Inject
    lateinit var componentFactory: ComponentFactory

    @Inject
    lateinit var performanceExpandedState: MessageSource<ExpandState>

    @Inject
    lateinit var strictlyNecessaryExpandedState: MessageSource<ExpansionState>

    /**
     * Lazy, so componentFactory is read on first use rather than at construction, when the
     * lateinit field is not yet injected.
     */
    private val settingsAdapter by lazy {
        ComponentAdapter(componentFactory)
    }

    /**
     * Read by updateSheetLayout to choose the short loading height and the collapsed sheet state.
     */
    private var isLoading = false
    /**
     * Both expansion flags hold the latest value from their message stream; submitSheetState sends
     * them together and updateSheetLayout sizes the sheet from them.
     */
    private var isStrictlyNecessaryExpanded = false
    private var isPerformanceExpanded = false
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * The callback runs on every assignment, even of an equal value, but not for this initial
     * ShowConsentAction. launchWhenStarted holds the view work until the fragment is at least
     * STARTED, so the synthetic view references are not touched before that.
     */
    private var state: TrackingConsentAction by Delegates.observable(TrackingConsentAction.ShowConsentAction) { _, _, newValue ->
        Logger2.logInfo { "currentState=$newValue" }
        lifecycleScope.launchWhenStarted {
            when (newValue) {
                is TrackingConsentAction.ShowConsentAction -> {
                    Logger2.logInfo(TrackingSettingsInitLog)
                }

                is TrackingConsentAction.HideConsentAction -> {
                    // Only toggles visibility; the sheet keeps its current height until the next
                    // applyItems calls updateSheetLayout.
                    Logger2.logInfo(LoadingStateName)
                    showLoadingState()
                }

                is TrackingConsentAction.DismissConsentAction -> {
                    // Shows the content without rebuilding it, so the adapter keeps its previous
                    // components.
                    Logger2.logInfo(ErrorStateName)
                    showContent()
                }

                is TrackingConsentAction.MessageConsentAction -> {
                    Logger2.logInfo(MessageStateLog)
                    showContent()
                    // The message goes to a long Snackbar anchored on the root view.
                    this@TrackingSettingsFragment.showSnackbar(newValue.message)
                }

                is TrackingConsentAction.UpdateConsentComponentsAction -> {
                    Logger2.logInfo(UpdateComponentsLog)
                    showContent()
                    // Builds from the flags carried in the action, not from the fragment's own
                    // fields, so the list matches what the state machine reports.
                    applyItems(
                        buildSettingsItems(
                            newValue.trackingConsentCopy,
                            newValue.isStrictlyNecessaryExpanded,
                            newValue.isPerformanceTrackingExpanded
                        )
                    )
                }

                is TrackingConsentAction.AcceptConsentAction -> {
                    Logger2.logInfo(FinishStateLog)
                    // Dismissing here is how this code closes the sheet, because updateSheetLayout
                    // turns off cancel on back.
                    this@TrackingSettingsFragment.dismiss()
                }
            }
        }
    }

    /**
     * The result is cast to BottomSheetDialog, so the superclass must return one or a
     * ClassCastException is thrown here.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Logger2.logDebug()
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet's inner view only exists once the dialog is shown, so the dialog is captured
        // and laid out from the show listener.
        dialog.setOnShowListener { dialogInterface ->
            setBottomSheetDialog(dialogInterface as BottomSheetDialog)
        }
        (dialog as BottomSheetDialog).behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // No-op
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // No-op
            }
        })

        return dialog
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return childFragmentInjector
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger2.logDebug()
        return inflater.inflate(R.layout.dialog_fragment_compliance_recyclerview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onViewCreated(view, savedInstanceState)

        // Fixed size tells the RecyclerView that adapter changes do not change its own size; the
        // sheet's height is set separately in updateSheetLayout.
        sheetRecyclerview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        sheetRecyclerview.setHasFixedSize(true)
        sheetRecyclerview.adapter = settingsAdapter
        // Sends ResetAction before the expansion streams are subscribed below.
        requestCookieSettings()

        // Collection is tied to the view lifecycle and stops in onDestroyView. Each message
        // replaces one flag and then sends both flags.
        performanceExpandedState.messages.onEach {
            Logger2.logInfo { "onEach: ${it.name}" }
            isPerformanceExpanded = when (it) {
                ExpandState.COLLAPSED -> false
                ExpandState.EXPANDED -> true
            }
            submitSheetState()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        strictlyNecessaryExpandedState.messages.onEach {
            Logger2.logInfo { "onEach: ${it.name}" }
            isStrictlyNecessaryExpanded = when (it) {
                ExpansionState.COLLAPSED -> false
                ExpansionState.EXPANDED -> true
            }
            submitSheetState()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Throttled, so repeated taps do not send SaveAction many times in a row.
        saveSettingsButton.setThrottledClickListener {
            Logger2.logInfo { "CLICK: Save Settings Button!" }
            stateMachine.handleAction(CookieSettingsAction.SaveAction)
        }
    }

    /**
     * Assigning to the delegated property is what triggers the UI dispatch above.
     */
    override fun onStateChanged(state: TrackingConsentAction) {
        this.state = state
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns a fresh list in a fixed order: top spacer, header, body, divider, strictly-necessary
     * header, performance header and footer spacer. Each body text is placed right after its
     * header only when that section is expanded. Example: both collapsed gives 7 components and
     * both expanded gives 9. A null copy yields empty body strings.
     */
    private fun buildSettingsItems(
        copy: TrackingConsentCopy?,
        strictlyNecessaryExpanded: Boolean,
        performanceExpanded: Boolean
    ): List<Component> {
        Logger2.logDebug {
            "trackingConsentCopy=$copy, isStrictlyNecessaryExpanded=$strictlyNecessaryExpanded, " +
                "isPerformanceTrackingExpanded=$performanceExpanded"
        }
        return mutableListOf<Component>().apply {
            add(SpacerComponent("Title Spacer", height = 8))
            add(
                TextComponent(
                    trackId = "Privacy Header",
                    text = resources.getString(R.string.we_care),
                    horizontalPadding = 16,
                    backgroundColorId = ColorValue.ResColor(android.R.color.white),
                    textStyle = R.style.Header4
                )
            )

            add(
                TextComponent(
                    trackId = "Privacy Body",
                    text = copy?.settings.orEmpty(),
                    verticalPadding = 16,
                    horizontalPadding = 16,
                    backgroundColorId = ColorValue.ResColor(android.R.color.white),
                    textColorId = ColorValue.ResColor(R.color.form_button_color),
                    textStyle = R.style.Body2
                )
            )

            add(
                DividerComponent(
                    "Tracking Settings Divider",
                    startPaddingDp = 16,
                    endPaddingDp = 16,
                    dividerColor = ColorValue.ResColor(R.color.gray2)
                )
            )

            add(
                TrackingSettingsHeaderComponent(
                    "Strictly Necessary Header",
                    isExpanded = strictlyNecessaryExpanded,
                    title = resources.getString(R.string.strictly_necessary),
                    status = "ACTIVE"
                )
            )
            if (strictlyNecessaryExpanded) {
                add(
                    TextComponent(
                        trackId = "Strictly Necessary Body",
                        text = copy?.essential.orEmpty(),
                        verticalPadding = 4,
                        startPadding = 16,
                        horizontalPadding = 48,
                        backgroundColorId = ColorValue.ResColor(android.R.color.white),
                        textColorId = ColorValue.ResColor(R.color.form_button_color),
                        textStyle = R.style.Label1
                    )
                )
            }

            add(
                PerformanceTrackingSettingsHeaderComponent(
                    "Performance Tracking Header",
                    isExpanded = performanceExpanded,
                    title = resources.getString(R.string.performance_tracking),
                    isChecked = stateMachine.trackingEnabled
                )
            )
            if (performanceExpanded) {
                add(
                    TextComponent(
                        trackId = "Performance Tracking Body",
                        text = copy?.performance.orEmpty(),
                        verticalPadding = 4,
                        startPadding = 16,
                        horizontalPadding = 48,
                        backgroundColorId = ColorValue.ResColor(android.R.color.white),
                        textColorId = ColorValue.ResColor(R.color.form_button_color),
                        textStyle = R.style.Label1
                    )
                )
            }
            // End of consent list, add some extra padding
            add(SpacerComponent("Footer Spacer", height = 80))
        }
    }

    /**
     * 90% of the device height in integer math, multiplied first so the division drops no more
     * precision: 2000 gives 1800.
     */
    private fun computeMaxSheetHeight(): Int {
        return (screenMetrics.deviceHeight * 90) / 100
    }

    /**
     * Clearing isLoading here affects layout only when updateSheetLayout runs next.
     */
    private fun showContent() {
        Logger2.logDebug()
        isLoading = false
        loadingWheel.visibility = View.GONE
        saveSettingsButton.visibility = View.VISIBLE
        sheetRecyclerview.visibility = View.VISIBLE
    }

    /**
     * Hides the list and the save button so only the loading wheel shows.
     */
    private fun showLoadingState() {
        Logger2.logDebug()
        isLoading = true
        loadingWheel.visibility = View.VISIBLE
        saveSettingsButton.visibility = View.GONE
        sheetRecyclerview.visibility = View.GONE
    }

    /**
     * Sends ResetAction; the state machine's response comes back through onStateChanged.
     */
    private fun requestCookieSettings() {
        Logger2.logDebug { "stateMachine.submit(TrackingSettingsAction.RetrieveCookieSettings)" }
        stateMachine.handleAction(CookieSettingsAction.ResetAction)
    }

    /**
     * Until this runs, bottomSheetDialog is null and updateSheetLayout does nothing.
     */
    private fun setBottomSheetDialog(dialog: BottomSheetDialog) {
        Logger2.logDebug()
        bottomSheetDialog = dialog
        updateSheetLayout()
    }

    /**
     * Picks a pixel height from the flags, checked in order, so loading wins over expansion. With
     * a max of 1800: loading gives 300, both expanded 1800, strictly necessary only 1200 - 15 =
     * 1185, performance only 1260, neither 950.
     */
    private fun updateSheetLayout() {
        Logger2.logDebug()
        bottomSheetDialog?.let {
            // If the design_bottom_sheet view is not found, the layout is left unchanged.
            val sheetInternal = it.findViewById<FrameLayout>(com.stripe.android.R.id.design_bottom_sheet)
            sheetInternal?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet)
                val layoutParams = sheet.layoutParams
                val height = if (isLoading) {
                    // The size of the sheet's loading state
                    computeMaxSheetHeight() / 6
                } else if (isPerformanceExpanded && isStrictlyNecessaryExpanded) {
                    // Both sections expanded, use the maximum height
                    computeMaxSheetHeight()
                } else if (isStrictlyNecessaryExpanded) {
                    // In this case the "Strictly Necessary" section is expanded
                    (computeMaxSheetHeight() / 3) * 2 - 15
                } else if (isPerformanceExpanded) {
                    // In this case the "Performance Tracking" section is expanded
                    ((computeMaxSheetHeight() / 3) * 2) + 60
                } else {
                    // Neither section is expanded, so use the minimum size
                    (computeMaxSheetHeight() / 2) + 50
                }
                // Reassigning layoutParams is what makes the view request a new layout with the
                // changed height.
                layoutParams.height = height
                sheet.layoutParams = layoutParams
                // The sheet cannot be hidden or dragged, and peekHeight equals the chosen height,
                // so collapsed and expanded show the same size.
                behavior.isHideable = false
                behavior.isFitToContents = true
                behavior.skipCollapsed = false
                behavior.isDraggable = false
                behavior.peekHeight = height
                // Disables back/close button
                isCancelable = false
                // Loading uses the collapsed state; content uses the expanded state.
                if (isLoading) {
                    behavior.state = STATE_COLLAPSED
                } else {
                    behavior.state = STATE_EXPANDED
                }
            }
        }
    }

    /**
     * The Snackbar is anchored on the root view and passed to showSnackbarWithMaxLines to be
     * shown.
     */
    private fun showSnackbar(message: String) {
        Logger2.logDebug { "message=$message" }
        val snackbar: Snackbar = Snackbar.make(root, message, Snackbar.LENGTH_LONG)
        showSnackbarWithMaxLines(snackbar)
    }

    /**
     * Sends both flags every time, so the state machine always gets the full expansion state and
     * not just the one that changed.
     */
    private fun submitSheetState() {
        Logger2.logDebug()
        stateMachine.handleAction(
            CookieSettingsAction.UpdateComponentsAction(
                isStrictlyNecessaryExpanded = isStrictlyNecessaryExpanded,
                isPerformanceTrackingExpanded = isPerformanceExpanded
            )
        )
    }

    /**
     * The adapter is updated first, then the sheet is resized for the current loading and
     * expansion flags.
     */
    private fun applyItems(items: List<Component>) {
        Logger2.logDebug()
        settingsAdapter.setComponents(items)
        updateSheetLayout()
    }
}

// The argument names this screen builds its components with.

private fun SpacerComponent(id: String, height: Int) = SpacerComponent(id = id, dpHeight = height)

/**
 * Maps this screen's argument names to the component's: trackId becomes id, text becomes content,
 * and startPadding is passed as horizontalPaddingEnd, with -1 passed through when it is not given.
 */
private fun TextComponent(
    trackId: String,
    text: String,
    verticalPadding: Int = 0,
    startPadding: Int = -1,
    horizontalPadding: Int = 16,
    backgroundColorId: ColorValue,
    textColorId: ColorValue = ColorValue.ResColor(android.R.color.black),
    textStyle: Int
) = TextComponent(
    id = trackId,
    content = text,
    verticalPadding = verticalPadding,
    horizontalPadding = horizontalPadding,
    horizontalPaddingEnd = startPadding,
    backgroundColorId = backgroundColorId,
    textColorId = textColorId,
    textStyle = textStyle
)

/**
 * Passes isExpanded on as isIconExpanded and keeps the other arguments unchanged.
 */
private fun PerformanceTrackingSettingsHeaderComponent(id: String, isExpanded: Boolean, title: String, isChecked: Boolean) =
    PerformanceTrackingSettingsHeaderComponent(id = id, isIconExpanded = isExpanded, title = title, isChecked = isChecked)
