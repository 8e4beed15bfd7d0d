/*
 * Shows the account screen by inflating its layout and wiring seven text rows and one logout
 * button to click listeners. Each tap writes one info log line and passes a single AccountAction2
 * value to the injected AccountActionHandler. The fragment only forwards actions and keeps no
 * state of its own. The handler is read only when a tap happens, so injection must be done before
 * the first tap.
 */
package com.caldano.gritty.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textview.MaterialTextView
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.ui.navigation.ToolbarFragment
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import javax.inject.Inject
import com.caldano.sofit305.R.id as ViewIds

class AccountFragment : ToolbarFragment(), Injectable {
    @Inject
    lateinit var accountStateMachine: AccountActionHandler

    /**
     * Kept in a field so the titleResId getter returns the same string resource on every read.
     */
    private val titleRes = R.string.account_title

    override fun showsBackButton(): Boolean = false
    override val titleResId: Int get() = titleRes

    init {
        // Runs at construction, before any lifecycle callback, so the creation log line comes
        // before the onCreateView and onViewCreated debug lines.
        Logger2.logCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger2.logDebug()

        // attachToRoot is false because the fragment adds the returned view to container itself.
        // Passing container still lets the layout root resolve its layout params.
        return inflater.inflate(R.layout.fragment_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onViewCreated(view, savedInstanceState)

        // Each id must exist in fragment_account with the named view type. Otherwise the lookup or
        // the setOnClickListener call fails while the view is being built.
        requireView().findViewById<MaterialTextView>(ViewIds.reservationHistory).setOnClickListener {
            Logger2.logInfo { "CLICK: reservationHistory" }
            accountStateMachine.handleAction(AccountAction2.NAVIGATE_TO_RESERVATION_HISTORY)
        }

        requireView().findViewById<MaterialTextView>(ViewIds.accountPurchases).setOnClickListener {
            Logger2.logInfo { "CLICK: accountPurchases" }
            accountStateMachine.handleAction(AccountAction2.NAVIGATE_TO_PURCHASES)
        }

        requireView().findViewById<MaterialTextView>(ViewIds.accountPaymentOptions).setOnClickListener {
            Logger2.logInfo { "CLICK: accountPaymentOptions" }
            accountStateMachine.handleAction(AccountAction2.NAVIGATE_TO_PAYMENT_OPTIONS)
        }

        // Only the logout control is looked up as a MarianaButton; the other seven are
        // MaterialTextView rows.
        requireView().findViewById<MarianaButton>(ViewIds.buttonLogout).setOnClickListener {
            Logger2.logInfo { "CLICK: buttonLogout" }
            accountStateMachine.handleAction(AccountAction2.LOG_OUT)
        }

        requireView().findViewById<MaterialTextView>(ViewIds.accountPaymentMethods).setOnClickListener {
            Logger2.logInfo { "CLICK: accountPaymentMethods" }
            accountStateMachine.handleAction(AccountAction2.NAVIGATE_TO_PAYMENT_METHODS)
        }

        requireView().findViewById<MaterialTextView>(ViewIds.textAbout).setOnClickListener {
            Logger2.logInfo { "CLICK: textAbout" }
            accountStateMachine.handleAction(AccountAction2.NAVIGATE_TO_ABOUT)
        }

        requireView().findViewById<MaterialTextView>(ViewIds.textPersonalInformation).setOnClickListener {
            Logger2.logInfo { "CLICK: textPersonalInformation" }
            accountStateMachine.handleAction(AccountAction2.NAVIGATE_TO_PERSONAL_INFO)
        }

        // Each log message repeats the view id, so keep both in step when an id is renamed.
        requireView().findViewById<MaterialTextView>(ViewIds.communicationSettingsButton).setOnClickListener {
            Logger2.logInfo { "CLICK: communicationSettingsButton" }
            accountStateMachine.handleAction(AccountAction2.NAVIGATE_TO_COMMUNICATION_SETTINGS)
        }
    }
}
