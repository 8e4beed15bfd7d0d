/*
 * Collects a drawn signature for the current pending agreement in a bottom sheet and writes it as
 * a PNG under the app's external pictures directory. It passes that path and ids from the
 * activity-scoped pendingAgreementInfo to the injected state machine. The machine reports back
 * through onStateChanged, which assigns the delegated state. The delegate then, once the fragment
 * is started, shows or hides the spinner, shows a snackbar, or on success deletes the file and
 * moves on. On success it either opens the next agreement or finishes the activity, and
 * signatureCount advances by one per successful signing.
 */
package com.caldano.gritty.ui.agreement

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.repository.models.AgreementSignatureBody
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.ExpandedBottomSheetFragment
import com.caldano.gritty.ui.util.marianaviews.MarianaIconButton
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.gritty.ui.util.marianaviews.MarianaSignature
import com.caldano.gritty.ui.util.marianaviews.MarianaTextView
import com.caldano.gritty.ui.util.setThrottledClickListener
import com.caldano.gritty.ui.util.showSnackbarWithMaxLines
import com.caldano.gritty.util.logging.Logger2 as Logger
import com.caldano.sofit305.R.id as ViewIds
import com.caldano.gritty.util.toBackendServerFormat
import com.caldano.sofit305.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import org.joda.time.DateTime
import com.caldano.gritty.ui.agreement.AgreementDrawSignatureStateMachine as AgreementStateMachine

/**
 * Implements AgreementStateCallback so the state machine can push each new state back through
 * onStateChanged.
 */
class AgreementSignatureFragment : ExpandedBottomSheetFragment(), HasAndroidInjector,
    AgreementStateCallback {

    /**
     * Function object handed to the logger as the message for the last-agreement branch of
     * goToNextAgreement.
     */
    private inner class FinishFlowMessage: () -> String
    { override fun invoke(): String =
        "finally, load the cart to Complete Purchase -- navigate to BuyFlowActivity" }

    init {
        Logger.logCreate()
    }

    /**
     * Returned by androidInjector so Dagger can inject fragments nested inside this one.
     */
    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var stateMachine: AgreementStateMachine

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var analyticsTracker: EventAnalytics

    @Inject
    lateinit var featureConfig: ThemeStore

    /**
     * Taken from the activity's AgreementViewModel in onCreateView; the fields written here
     * (amount, tax, signatureDate, signatureCount) stay visible to other fragments of the same
     * activity after this sheet is dismissed.
     */
    lateinit var pendingAgreementInfo: AgreementViewModel.PendingAgreementInfo

    override fun androidInjector(): AndroidInjector<Any> { return childFragmentInjector }

    /**
     * Writes the pad's bitmap to getExternalFilesDir(PICTURES)/signatureFileName; an IOException
     * is logged and rethrown to the sign click handler, which shows it as a snackbar.
     */
    private fun saveSignatureToFile(): String {
        Logger.logDebug()

        val signature = requireView().findViewById<MarianaSignature>(ViewIds.signaturePad).signature

        val file = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val signatureFile = File(file, pendingAgreementInfo.signatureFileName)

        try {
            // use closes the stream even if compress fails; PNG is lossless, so the quality value
            // of 100 is ignored.
            FileOutputStream(signatureFile).use { fos ->
                signature.compress(Bitmap.CompressFormat.PNG, 100, fos) }
        }
        catch (e: IOException)
        { Logger.logError(e) { "problem saving $signatureFile" }
          throw e }

        // This absolute path is what goes into the AgreementSignatureBody and what
        // deleteSignatureFile later rebuilds.
        return signatureFile.absolutePath }

    /**
     * Current time in the backend's string format, sent as the signing time in the body.
     */
    private fun formatNowDate(): String {
        Logger.logDebug()

        val time = DateTime.now()
        return time.toBackendServerFormat() }

    /**
     * ObservableProperty calls afterChange on every assignment, even when the new state equals the
     * old one, so a repeated state re-runs its UI step; the initial InitState does not trigger it.
     */
    private class StateDelegate(
        initialValue: AgreementState,
        private val fragment: AgreementSignatureFragment
    ):
        ObservableProperty<AgreementState>(initialValue) {

        /**
         * Message suppliers, one per state branch of afterChange.
         */
        private inner class AgreementStateErrorLog: () -> String {
            override fun invoke(): String { return "error state"}}
        private inner class AgreementStateInitLog: () -> String {
            override fun invoke(): String { return "state init"}}
        private inner class AgreementStateMessageLog: () -> String {
            override fun invoke(): String { return "message state"}}
        private inner class AgreementStateSigningLog: () -> String {
            override fun invoke(): String { return "signing state"}}
        private inner class AgreementStateSigningSuccessLog: () -> String {
            override fun invoke(): String { return "signing success state"}}

        override fun afterChange(
            property: KProperty<*>,
            oldValue: AgreementState,
            newValue: AgreementState)
        {

            // Logged at once on every assignment, before the UI work below, which may wait.
            Logger.logInfo { "currentState=$newValue" }

            // UI work is suspended until the lifecycle is at least STARTED, so a state that
            // arrives while stopped is applied on return; lifecycleScope cancels it when the
            // fragment is destroyed.
            fragment.lifecycleScope.launchWhenStarted {
                when (newValue) {
                    is AgreementState.InitState -> {
                        Logger.logInfo(AgreementStateInitLog()) }

                    // Both states share the spinner.
                    AgreementState.LoadingState, AgreementState.SigningState -> {
                        Logger.logInfo(AgreementStateSigningLog())
                        // loading spinner
                        fragment.showLoading() }

                    // Only hides the spinner; the pad keeps its drawing, so the user can press
                    // sign again.
                    AgreementState.ErrorState -> {
                        Logger.logInfo(AgreementStateErrorLog())
                        fragment.hideLoading() }

                    AgreementState.SuccessState -> {
                        Logger.logInfo(AgreementStateSigningSuccessLog())
                        fragment.hideLoading()
                        // delete the file since we created it
                        fragment.deleteSignatureFile()

                        fragment.goToNextAgreement() }

                    is AgreementState.AgreementListState -> Unit

                    is AgreementState.MessageState -> {
                        // Shows the state's text as a snackbar.
                        Logger.logInfo(AgreementStateMessageLog())
                        fragment.showMessage(newValue.message) }}}}}

    /**
     * Rebuilds the same path as saveSignatureToFile; delete's boolean result is ignored, so a
     * missing file goes unnoticed.
     */
    private fun deleteSignatureFile() {
        Logger.logDebug()

        val file = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val signatureFile = File(file, pendingAgreementInfo.signatureFileName)
        File(signatureFile.absolutePath).delete() }

    private fun hideLoading() {
        Logger.logDebug()

        val pb = requireView().findViewById<MarianaProgressBar>(ViewIds.loadingWheel)
        pb.visibility = View.GONE }

    /**
     * Example with pageIndex 3: signatureCount 0 gives 1<3, so it becomes 1 and the next signing
     * page opens. 1 gives 2<3, so it becomes 2. At 2, 3<3 is false, so the activity finishes.
     * Three signings are made in all.
     */
    private fun goToNextAgreement() {
        Logger.logDebug()

        if (pendingAgreementInfo.signatureCount + 1 < pendingAgreementInfo.pageIndex)
            { pendingAgreementInfo.signatureCount++

            Logger.logInfo { "load next agreement with index ${pendingAgreementInfo.signatureCount}" }

            // The new fragment gets an empty Bundle; the advanced index is carried only by the
            // shared pendingAgreementInfo.
            navigator.navigateTo(AgreementSigningFragment().apply { arguments = Bundle() })} else {

            Logger.logInfo(FinishFlowMessage())
            requireActivity().finish()
            pendingAgreementInfo.reset() }

        // Dismisses this sheet in both branches.
        dismiss() }

    private fun showLoading() {
        Logger.logDebug()

        requireView().findViewById<MarianaProgressBar>(ViewIds.loadingWheel).visibility = View.VISIBLE
        // Brings the spinner in front of its sibling views so it draws on top of them.
        requireView().findViewById<MarianaProgressBar>(ViewIds.loadingWheel).bringToFront()}

    private fun showMessage(message: String) {
        Logger.logDebug { "message=$message" }

        // Uses the nullable view, so a message that arrives after the view is gone is dropped
        // instead of throwing.
        view?.findViewById<ConstraintLayout>(ViewIds.agreementSignatureLayout)?.let { constraintLayout ->
            showSnackbarWithMaxLines(Snackbar.make(constraintLayout, message, Snackbar.LENGTH_LONG)) }}

    private var state by StateDelegate(AgreementState.InitState, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.logDebug()

        // Scoped to the activity, not this fragment, so the counter and ids survive each sheet's
        // dismissal.
        pendingAgreementInfo = ViewModelProvider(requireActivity())[AgreementViewModel::class.java].state

        Logger.logInfo { "currentAgreementIndex=${pendingAgreementInfo.signatureCount}, agreementCount=${pendingAgreementInfo.pageIndex}" }

        return inflater.inflate(R.layout.agreement_signature, container, false)}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logDebug { "currentAgreementIndex=${pendingAgreementInfo.signatureCount}, agreementCount=${pendingAgreementInfo.pageIndex}" }

        // Casts the host, so any host other than AgreementSigningActivity throws
        // ClassCastException here.
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AgreementSigningActivity).setBackInterceptEnabled(false)

        // Closes without signing; nothing is written or sent.
        requireView().findViewById<ImageView>(ViewIds.closeButton).setOnClickListener {
            Logger.logInfo(CloseClickMessage());
            dismiss() }

        // Clearing returns the sign button to its dimmed, disabled look until a new signature is
        // drawn.
        requireView().findViewById<MarianaTextView>(ViewIds.clearSignature).setOnClickListener {
            Logger.logDebug { "CLICK: clear signature, currentAgreementIndex=${pendingAgreementInfo.signatureCount}, agreementCount=${pendingAgreementInfo.pageIndex}" };
            requireView().findViewById<MarianaSignature>(ViewIds.signaturePad).clear()
            requireView().findViewById<MarianaIconButton>(ViewIds.buttonSignAgreement).alpha = 0.5F
            requireView().findViewById<MarianaIconButton>(ViewIds.buttonSignAgreement).isEnabled = false }

        // The pad calls this once a signature exists, which brightens and enables the sign button.
        requireView().findViewById<MarianaSignature>(ViewIds.signaturePad).signatureCreatedCallback = {
            Logger.logInfo(SignatureCreatedMessage());
            requireView().findViewById<MarianaIconButton>(ViewIds.buttonSignAgreement).alpha = 1.0F
            requireView().findViewById<MarianaIconButton>(ViewIds.buttonSignAgreement).isEnabled = true }

        // dimmed until the user draws a signature
        requireView().findViewById<MarianaIconButton>(ViewIds.buttonSignAgreement).alpha = 0.5F

        // Throttled so rapid taps do not send several signing requests.
        requireView().findViewById<MarianaIconButton>(ViewIds.buttonSignAgreement).setThrottledClickListener {

            Logger.logInfo { "CLICK: Sign and Finish Button, currentAgreementIndex=${pendingAgreementInfo.signatureCount}, agreementCount=${pendingAgreementInfo.pageIndex}" }

            // Copies the ids of the entry at index signatureCount in pendingSignatures into the
            // shared info before building the request.
            pendingAgreementInfo.amount = pendingAgreementInfo.pendingSignatures[pendingAgreementInfo.signatureCount].purchaseAgreementId
            pendingAgreementInfo.tax = pendingAgreementInfo.pendingSignatures[pendingAgreementInfo.signatureCount].purchaseAgreementRequirementId
            pendingAgreementInfo.signatureDate = pendingAgreementInfo.pendingSignatures[pendingAgreementInfo.signatureCount].cartLineId

            // The body's arguments are built before handleAction runs, so the PNG is already on
            // disk when the machine is called; only an IOException from that write is caught here.
            try {
                stateMachine.handleAction(
                    AgreementState.SigningState,
                    pendingAgreementInfo.amount,
                    with(pendingAgreementInfo) { AgreementSignatureBody(
                        signatureDate,
                        tax,
                        saveSignatureToFile(),
                        formatNowDate(),
                        signatureKey) })
            } catch (e: IOException) {
                // Falls back to toString when the exception has no localized message.
                showMessage(e.localizedMessage ?: e.toString()) } }

        // Shows the shared info's note in the agreementPerson text view.
        requireView().findViewById<MarianaTextView>(ViewIds.agreementPerson).text = pendingAgreementInfo.note

        Logger.logInfo(SubmitInitMessage());
        // Sends InitState to the machine each time the view is created, including after a
        // configuration change.
        stateMachine.handleAction(AgreementState.InitState) }

    override fun onDestroyView() {
        super.onDestroyView() }

    /**
     * Entry point for the state machine; the assignment runs StateDelegate.afterChange.
     */
    override fun onStateChanged(state: AgreementState) {
        this.state = state }

    /**
     * Message suppliers for the logger calls in onViewCreated.
     */
    private inner class SignatureCreatedMessage: () -> String
    { override fun invoke(): String = "signature created!" }
    private inner class SubmitInitMessage: () -> String
    { override fun invoke(): String = "stateMachine.submit(AgreementState.Init)" }
    private inner class CloseClickMessage: () -> String
    { override fun invoke(): String = "CLICK: on the X" }}
