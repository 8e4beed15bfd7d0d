/*
 * Shows pending purchase agreements one at a time in a WebView and sends the user on to a signing
 * screen. Progress is kept in the PendingAgreementInfo of an activity-scoped AgreementViewModel,
 * so it survives view recreation and is shared with other screens of the same activity. On the
 * first view creation the injected state machine is asked for page 1. States come back through
 * onStateChanged, and its observer, once the fragment is resumed, toggles the loading wheel, shows
 * messages, or appends a page's pending signatures and asks for the next page. The agreement at
 * signatureCount is loaded into the WebView, and the sign button comes to full opacity once the
 * page finishes.
 */
package com.caldano.gritty.ui.agreement

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.repository.models.PendingAgreementSignature
import com.caldano.gritty.ui.navigation.CachedToolbarFragment
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.ReserveDialogFragment
import com.caldano.gritty.ui.util.marianaviews.MarianaIconButton
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.gritty.ui.util.marianaviews.MarianaTextView
import com.caldano.gritty.ui.util.setThrottledClickListener
import com.caldano.gritty.ui.util.showSnackbarWithMaxLines
import com.caldano.gritty.util.logging.Logger2 as InitLabel
import com.caldano.sofit305.R.id as ViewIds
import com.caldano.sofit305.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import kotlin.properties.Delegates
import com.caldano.gritty.ui.agreement.AgreementStateInitLog as AgreementInitLabel
import com.caldano.gritty.ui.agreement.AgreementStateSigningLog as AgreementLoadingLabel
import com.caldano.gritty.ui.agreement.AgreementStateErrorLog as AgreementErrorLabel
import com.caldano.gritty.ui.agreement.AgreementStateSigningSuccessLog as AgreementSuccessLabel
import com.caldano.gritty.ui.agreement.AgreementStateMessageLog as AgreementMessageLabel

class AgreementSigningFragment : CachedToolbarFragment(), HasAndroidInjector,
    AgreementStateCallback {

    /**
     * Runs on every construction of the fragment, including when the framework recreates it.
     */
    init {
        InitLabel.logCreate()
    }

    /**
     * Returned from androidInjector, so child fragments of this screen are injected from it.
     */
    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    /**
     * Gets the page-1 request from onViewCreated and each later page request from the state
     * observer below.
     */
    @Inject
    lateinit var stateMachine: AgreementSigningStateMachine

    /**
     * Lazy because arguments are only reliably set after construction; requireArguments throws if
     * none were given, and a missing key reads as false.
     */
    private val showBackButton by lazy {
        requireArguments().getBoolean("SHOW_BACK_BUTTON_KEY")
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var eventAnalytics: EventAnalytics

    @Inject
    lateinit var analyticsHelper: ThemeStore

    /**
     * The observer runs on every assignment but not for the initial InitState. Each change
     * launches its own coroutine that waits until the fragment is RESUMED, so states that arrive
     * while it is paused are drawn on resume, and the view lookups inside do not run before the
     * view exists.
     */
    var state: AgreementState by Delegates.observable(AgreementState.InitState.instance) { _, _, newState ->

        InitLabel.logInfo {
            "currentState=${newState}"
        }
        lifecycleScope.launchWhenResumed {
            when (newState) {
                is AgreementState.InitState -> {
                    InitLabel.logInfo(AgreementInitLabel.instance)
                }
                // LoadingState and ErrorState are matched by equality with their single instance;
                // the other branches match by type.
                AgreementState.LoadingState.instance -> {
                    InitLabel.logInfo(AgreementLoadingLabel.instance)
                    showLoadingWheel()
                }
                AgreementState.ErrorState.instance -> {
                    InitLabel.logInfo(AgreementErrorLabel.instance)
                    hideLoadingWheel()
                }

                is AgreementState.AgreementListState -> {
                    InitLabel.logInfo(AgreementSuccessLabel.instance)
                    hideLoadingWheel()
                    bindData(newState)

                    // Each list page triggers a request for the following one. Page 1 comes from
                    // onViewCreated, its result raises pageCount to 2, and page 2 is requested
                    // with the same key and signer.
                    pendingAgreementInfo.pageCount += 1

                    stateMachine.requestPage(pendingAgreementInfo.pageCount,
                        pendingAgreementInfo.signatureKey,
                        pendingAgreementInfo.signerName)
                }

                is AgreementState.MessageState -> {
                    InitLabel.logInfo(AgreementMessageLabel.instance)
                    showError(newState.message)
                }

                else -> Unit
            }
        }
    }

    // The state machines report through this; the state's observer draws it.
    override fun onStateChanged(state: AgreementState) {
        // Delegates.observable calls its callback even when the same state is set again, so a
        // repeated state is handled again.
        this.state = state
    }

    private fun bindData(state: AgreementState.AgreementListState) {
        InitLabel.logDebug {
            "currentState.agreementList=${state.agreements}, " +
                    "currentState.agreementList.size=${state.agreements.size}"
        }

        // An empty page changes nothing in the shared info, but the observer still asks for the
        // next page afterwards.
        if (state.agreements.size > 0) {
            // The note takes the customer name of the first agreement on this page, so each
            // non-empty page overwrites it.
            pendingAgreementInfo.note = state.agreements.first().customerName


            val tempList = mutableListOf<PendingAgreementSignature>()

            state.agreements.forEach {
                tempList.addAll(it.pendingSignatures)
            }


            // Signatures are appended, not replaced, so pages accumulate. If page 1 has agreements
            // with 2 and 1 pending signatures, the list holds 3 and pageIndex becomes 3.
            pendingAgreementInfo.pendingSignatures.addAll(tempList)
            pendingAgreementInfo.pageIndex = pendingAgreementInfo.pendingSignatures.size
            // Marks the list as loaded, which makes onViewCreated reuse it instead of requesting
            // page 1 again.
            pendingAgreementInfo.signed = true

            // Shows the signature at index signatureCount only while that index is inside the
            // collected list; with signatureCount 0 and pageIndex 3, the first one is shown.
            if (pendingAgreementInfo.signatureCount < pendingAgreementInfo.pageIndex) {

                val agreement =
                    pendingAgreementInfo.pendingSignatures[pendingAgreementInfo.signatureCount]

                InitLabel.logInfo {
                    "bindData showAgreement currentAgreementIndex=${pendingAgreementInfo.signatureCount}," +
                            " agreementCount=${pendingAgreementInfo.pageIndex}"
                }
                showAgreement(agreement)
            }
        } else {
            InitLabel.logError {
                "currentState.agreementList is empty!"
            }
        }
    }

    private fun hideLoadingWheel() {
        InitLabel.logDebug()

        requireView().findViewById<MarianaProgressBar>(ViewIds.loadingWheel).apply {
            visibility = View.GONE
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun showAgreement(pendingAgreementSignature: PendingAgreementSignature) {
        InitLabel.logDebug {
            "pendingAgreementSignature=${pendingAgreementSignature}, " +
                    "currentAgreementIndex=${pendingAgreementInfo.signatureCount}, " +
                    "agreementCount=${pendingAgreementInfo.pageIndex}"
        }
        // The cast throws if this fragment is hosted by any other activity.
        val activity = requireActivity() as AgreementSigningActivity
        activity.setupToolbar(this,
            requireView().findViewById<MaterialToolbar>(ViewIds.toolbar),
            requireView().findViewById<MarianaTextView>(ViewIds.toolbarTitle),
            requireView().findViewById<ImageButton>(ViewIds.toolbarIcon))

        (requireActivity() as AgreementSigningActivity).setBackInterceptEnabled(true)

        // Replaces any earlier client. The new client captures this signature, so its link
        // handling always reloads this agreement's URL.
        requireView().findViewById<WebView>(ViewIds.agreementWebView)?.apply {

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    InitLabel.logDebug()

                    // Goes through the fragment's nullable view because the callback can arrive
                    // after the view is destroyed, in which case nothing changes.
                    this@AgreementSigningFragment.view?.findViewById<MarianaIconButton>(ViewIds.buttonSignAgreement)?.alpha = 1.0f
                    this@AgreementSigningFragment.view?.findViewById<MarianaIconButton>(ViewIds.buttonSignAgreement)?.isEnabled = true
                }

                // Any link inside the page reloads the agreement instead of navigating away
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?,
                ): Boolean {
                    InitLabel.logDebug()
                    // Returning true stops the WebView from following the link itself.
                    view?.loadUrl(pendingAgreementSignature.purchaseAgreementUrl)
                    return true
                }
            }

        }

        InitLabel.logInfo {
            "load web page: ${pendingAgreementSignature.purchaseAgreementUrl}"
        }
        // JavaScript is switched on before loadUrl, so it applies to this load.
        val webView = requireView().findViewById<WebView>(ViewIds.agreementWebView)?.apply {
            settings?.javaScriptEnabled = true
        }
        webView?.loadUrl(pendingAgreementSignature.purchaseAgreementUrl)
    }


    private fun showLoadingWheel() {
        InitLabel.logDebug()

        requireView().findViewById<MarianaProgressBar>(ViewIds.loadingWheel).apply {
            visibility = View.VISIBLE
            // Raises the wheel above its sibling views so it is drawn over the content.
            bringToFront()
        }
    }

    private fun showError(message: String) {
        InitLabel.logDebug{"message=$message"}

        // If the view is already gone the message is dropped.
        view?.findViewById<ConstraintLayout>(ViewIds.agreementRootLayout)?.apply {
            Snackbar.make(this, message, Snackbar.LENGTH_LONG).showSnackbarWithMaxLines()
        }
    }

    override fun initViews() {
        InitLabel.logDebug()
        // Records a help tap and then opens the agreement dialog as a child fragment.
        eventAnalytics.userTapped(TapEvent.AGREEMENT_HELP_TAPPED)
        ReserveDialogFragment(R.layout.dialog_fragment_agreement).let {
            it.show(childFragmentManager, null)
        }
    }

    override fun androidInjector(): AndroidInjector<Any> = childFragmentInjector


    /**
     * Set in onCreateView; reading it earlier throws. It is the ViewModel's own state object, so
     * changes here are seen by anything else holding that ViewModel.
     */
    lateinit var pendingAgreementInfo: AgreementViewModel.PendingAgreementInfo

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        InitLabel.logDebug()


        // Scoped to the activity, so every fragment of AgreementSigningActivity gets the same
        // AgreementViewModel.
        val viewModel =
            ViewModelProvider(requireActivity()).get(AgreementViewModel::class.java)

        pendingAgreementInfo = viewModel.state

        InitLabel.logInfo {
            "currentAgreementIndex=${pendingAgreementInfo.signatureCount}, " +
                    "agreementCount=${pendingAgreementInfo.pageIndex}"
        }

        return inflater.inflate(R.layout.fragment_agreement_signing_form, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        InitLabel.logDebug {
            "currentAgreementIndex=${pendingAgreementInfo.signatureCount}, " +
                    "agreementCount=${pendingAgreementInfo.pageIndex}"
        }
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<MaterialToolbar>(ViewIds.toolbar).setNavigationOnClickListener {
            InitLabel.logInfo {
                "navigator.navigateBack"
            }
            // Once signatureCount is above zero, back leaves the whole activity and resets the
            // shared info so the next visit starts from scratch. Otherwise it only pops this
            // screen.
            if (pendingAgreementInfo.signatureCount > 0) {
                InitLabel.logInfo {
                    "navigate to BuyFlowActivity"
                }
                requireActivity().finish()
                pendingAgreementInfo.reset()
            } else {
                InitLabel.logInfo {
                    "currentAgreementIndex=${pendingAgreementInfo.signatureCount}"
                }
                navigator.navigateBack()
            }
        }

        requireView().findViewById<MarianaIconButton>(ViewIds.buttonSignAgreement).apply {
            // Dimmed until the WebView's onPageFinished restores full opacity.
            alpha = 0.5f
            setThrottledClickListener {
                InitLabel.logInfo {
                    "CLICK: Sign Agreement Button, currentAgreementIndex=${pendingAgreementInfo.signatureCount}"
                }
                navigator.navigateTo(AgreementSignatureFragment())
            }
        }

        // signed is false until bindData has stored a non-empty page.
        if (!pendingAgreementInfo.signed) {
            InitLabel.logInfo {
                "stateMachine.submit(AgreementState.Init)"
            }
            // Resets the page counter so the observer's increment makes the follow-up request for
            // page 2.
            pendingAgreementInfo.pageCount = 1
            stateMachine.handleAction(AgreementState.InitState.instance,
                pendingAgreementInfo.pageCount,
                pendingAgreementInfo.signatureKey,
                pendingAgreementInfo.signerName)
        } else {
            InitLabel.logInfo {
                "already loaded pendingAgreementInfo agreements." +
                        " currentAgreementIndex=${pendingAgreementInfo.signatureCount}," +
                        " agreementCount=${pendingAgreementInfo.pageIndex}"
            }
            // Redisplays from the stored list without a network request. For example, with
            // signatureCount 1 and pageIndex 3, the second collected signature is shown.
            if (pendingAgreementInfo.signatureCount < pendingAgreementInfo.pageIndex) {

                val agreement =
                    pendingAgreementInfo.pendingSignatures[pendingAgreementInfo.signatureCount]

                InitLabel.logInfo {
                    "onViewCreated showAgreement currentAgreementIndex=${pendingAgreementInfo.signatureCount}," +
                            " agreementCount=${pendingAgreementInfo.pageIndex}"
                }
                showAgreement(agreement)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Comes from the SHOW_BACK_BUTTON_KEY argument and is read once.
     */
    override fun showsBackButton(): Boolean = showBackButton
}

// The Java-style singleton access the screen reads its states and log labels with.
private val <T : Any> T.instance: T
    get() = this
