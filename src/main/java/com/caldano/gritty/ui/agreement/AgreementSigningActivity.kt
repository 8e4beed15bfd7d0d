/*
 * Keeps the agreement signing state from AgreementViewModel, fills it from the intent extras and
 * pushes AgreementSigningFragment through the Navigator. The state is reset only on first
 * creation, so it survives recreation. Back presses leave the activity and reset the state once a
 * signature is counted and interception is on; otherwise they go to BackHandler.
 */
package com.caldano.gritty.ui.agreement

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.MaterialToolbar
import com.caldano.gritty.ui.navigation.BackHandler
import com.caldano.gritty.ui.navigation.CachedToolbarFragment
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.navigation.NoTabBarActivity
import com.caldano.gritty.ui.util.marianaviews.MarianaTextView
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import javax.inject.Inject

/**
 * Hosts the purchase agreement signing flow.
 */
class AgreementSigningActivity : NoTabBarActivity() {
    init {
        Logger2.logCreate()
    }

    /**
     * Assigned in onCreate from the ViewModel's state; reading it earlier, including from
     * setupToolbar, throws UninitializedPropertyAccessException.
     */
    lateinit var pendingAgreementInfo: AgreementViewModel.PendingAgreementInfo
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var backHandler: BackHandler

    /**
     * The ID of the container that the [Navigator] places the agreement fragments in.
     */
    override val fragmentContainerId = R.id.agreement_form_container
    /**
     * When false, onBackPressed skips the leave-and-reset branch and always goes to backHandler.
     */
    private var backInterceptEnabled: Boolean = true

    fun setBackInterceptEnabled(enabled: Boolean) {
        backInterceptEnabled = enabled
    }

    /**
     * Sets up the toolbar; the title gets a " (n of m)" suffix while there is an agreement count.
     */
    fun setupToolbar(
        fragment: CachedToolbarFragment,
        toolbar: MaterialToolbar,
        toolbarTitle: MarianaTextView,
        toolbarIcon: ImageButton
    ) {
        Logger2.logDebug()
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Example: signatureCount 0 and pageIndex 3 give " (1 of 3)"; a pageIndex of 0 or less
        // gives no suffix.
        val toolbarTitleSuffix = when {
            pendingAgreementInfo.pageIndex > 0 -> " (${pendingAgreementInfo.signatureCount + 1 } of ${pendingAgreementInfo.pageIndex})"
            else -> ""
        }
        toolbarTitle.text = resources.getString(R.string.purchase_agreement_title).plus(toolbarTitleSuffix)
        toolbarIcon.setImageResource(R.drawable.ic_question_mark)
        TextViewCompat.setTextAppearance(toolbarTitle, R.style.Subtitle1)
        toolbarIcon.visibility = View.VISIBLE
        // Clicking the icon calls initViews on the fragment passed in.
        toolbarIcon.setOnClickListener {
            Logger2.logInfo { "CLICK: toolbarIcon" }
            fragment.initViews()
        }
        // Routed through onBackPressed, so the navigation button follows the same interception
        // rule as the system back key.
        toolbar.setNavigationOnClickListener {
            Logger2.logInfo { "CLICK: toolbar" }
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        Logger2.logDebug { "currentAgreementIndex=${pendingAgreementInfo.signatureCount}" }

        when {
            // Leaves once at least one signature is counted. The shared state is reset after
            // finish() is called, because finish() does not stop this method from running.
            backInterceptEnabled
                    && pendingAgreementInfo.signatureCount > 0 -> {
                Logger2.logInfo { "navigate to BuyFlowActivity" }
                finish()
                pendingAgreementInfo.reset()
            }
            else -> backHandler.handleBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_agreement_form)

        val viewModel = ViewModelProvider(this).get(AgreementViewModel::class.java)
        pendingAgreementInfo = viewModel.state
        // Only on first creation, so state held in the ViewModel survives recreation.
        if (savedInstanceState == null) {
            pendingAgreementInfo.reset()
        }

        val eb = intent.extras
        eb?.let {
            // Runs on every creation, recreation included; a missing extra becomes the text "null"
            // through the string template.
            pendingAgreementInfo.signatureKey = "${it.getString("customerId")}"
            pendingAgreementInfo.signerName = "${it.getString("cartId")}"
            Logger2.logInfo {
                "customerId=${pendingAgreementInfo.signatureKey}, cartId=${pendingAgreementInfo.signerName}"
            }
        }

        // Uses the same first-creation check as the reset, so recreation pushes nothing new.
        if (savedInstanceState == null) {
            Logger2.logInfo { "---> navigator.push(AgreementSigningFragment)" }
            val fragment: Fragment = AgreementSigningFragment()
            fragment.arguments = Bundle()
            navigator.push(fragment)
        }
    }

    /**
     * Unlike onBackPressed, skips the signature check and returns backHandler's result directly.
     */
    override fun onSupportNavigateUp(): Boolean {
        Logger2.logDebug()
        return backHandler.handleBack()
    }
}
