/*
 * Shows a tracking-consent dialog that is driven by an injected state machine and that the user
 * cannot cancel. When its view is created it sends the INIT step. The two buttons send OPT_IN or
 * MANAGE_SETTINGS. States arriving through render are stored in an observable property, and each
 * one is handled once the fragment is started. Loading shows the progress bar and success fills
 * the body text. Failure, opt-in error and completion close the dialog, and the last two first
 * send a message to the activity through the event sink.
 */
package com.caldano.gritty.locationselect

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.locationselect.TrackingInformationState.CompletedState
import com.caldano.gritty.locationselect.TrackingInformationState.FailureState
import com.caldano.gritty.locationselect.TrackingInformationState.IdleState
import com.caldano.gritty.locationselect.TrackingInformationState.LoadingState
import com.caldano.gritty.locationselect.TrackingInformationState.OptInError as OptInErrorState
import com.caldano.gritty.locationselect.TrackingInformationState.Success as SuccessState
import com.caldano.gritty.repository.models.TrackingConsentCopy
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.LabeledBase
import com.caldano.gritty.ui.util.StateRenderer
import com.caldano.gritty.ui.util.TrackingInformationMessage
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import javax.inject.Inject
import kotlin.properties.Delegates

class TrackingInformationDialog : DialogFragment(), Injectable, StateRenderer<TrackingInformationState> {

    /**
     * This only stores the state, and the observable delegate does the UI work. Assigning an equal
     * state again still runs the handling.
     */
    override fun render(state: TrackingInformationState) {
        this.state = state
    }

    @Inject
    lateinit var stateMachine: TrackingInformationStateMachine

    @Inject
    lateinit var activityEventSender: EventSink<LabeledBase>

    // Consumes the back key release so the dialog cannot be closed with it
    private object DismissKeyListener : DialogInterface.OnKeyListener {
        // This returns true only for the back key's ACTION_UP, so the ACTION_DOWN half and all
        // other keys stay with default handling.
        override fun onKey(dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            return keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
        }
    }

    init {
        Logger2.logCreate()
    }

    /**
     * The initial IdleState does not run the callback. Each later assignment launches a coroutine
     * that waits until the lifecycle is at least STARTED, so requireView in the branches runs
     * after the view exists.
     */
    var state: TrackingInformationState by Delegates.observable(IdleState) { _, _, state ->
        lifecycleScope.launchWhenStarted {
            // The lambda's state parameter shadows the property, so each branch acts on the value
            // that was assigned, not on whatever the property holds when the coroutine resumes.
            when (state) {
                is IdleState -> Logger2.logInfo { "TrackingInformationState.Init" }
                is LoadingState -> {
                    Logger2.logInfo { "TrackingInformationState.Loading" }
                    showProgressBar()
                }

                is SuccessState -> {
                    Logger2.logInfo()
                    hideProgressBar()
                    setBodyText(state.trackingConsentCopy)
                }

                is FailureState -> {
                    Logger2.logInfo { "TrackingInformationState.Error" }
                    hideProgressBar()
                    dismiss()
                }
                is OptInErrorState -> {
                    Logger2.logInfo { "TrackingInformationState.OptInError -> ${state.error.localizedMessage}" }
                    hideProgressBar()
                    // localizedMessage can be null, and it is passed on unchanged.
                    val message = state.error.localizedMessage
                    activityEventSender.send(TrackingInformationMessage(message))
                    dismiss()
                }
                is CompletedState -> {
                    Logger2.logInfo { "TrackingInformationState.OptInSuccess" }
                    hideProgressBar()
                    // On completion the dialog shows a fixed string resource instead of text from
                    // the state.
                    val message = resources.getString(R.string.cookie_settings_saved)
                    activityEventSender.send(TrackingInformationMessage(message))
                    dismiss()
                }
            }
        }
    }

    private fun setBodyText(copy: TrackingConsentCopy){
        requireView().findViewById<TextView>(R.id.bodyTextCopy).text = copy.banner
    }

    private fun hideProgressBar() {
        requireView().findViewById<MarianaProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    private fun showProgressBar() {
        requireView().findViewById<MarianaProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger2.logDebug()
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Together with the key listener, this keeps back presses and outside touches from closing
        // the dialog, so it closes only through dismiss calls.
        isCancelable = false
        dialog?.setOnKeyListener(DismissKeyListener)
        return inflater.inflate(R.layout.dialog_fragment_tracking_information, container)
    }


    override fun onStart() {
        Logger2.logDebug()
        super.onStart()
        // This runs after super.onStart, so the window takes the full width and its height follows
        // the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onViewCreated(view, savedInstanceState)

        // INIT is sent on every view creation, before either button can be clicked.
        stateMachine.handleAction(PermissionStep.INIT)

        requireView().findViewById<MarianaButton>(R.id.okay_to_track_button).setOnClickListener {
            Logger2.logInfo { "CLICK: opt-in button" }
            stateMachine.handleAction(PermissionStep.OPT_IN)
        }

        requireView().findViewById<MarianaButton>(R.id.cookie_options_button).setOnClickListener {
            Logger2.logInfo { "CLICK: manage settings button" }
            stateMachine.handleAction(PermissionStep.MANAGE_SETTINGS)
            // The dialog closes right after the step is sent, without waiting for a resulting
            // state.
            dismiss()
        }
    }
}
