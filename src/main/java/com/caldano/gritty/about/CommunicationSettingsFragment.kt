/*
 * Shows the marketing and SMS opt-in switches for an account, driven by a state machine.
 * onViewCreated submits InitAction, and each state the machine reports through onStateChanged is
 * stored in a delegated property whose observer renders it once the fragment is started. A
 * TenantConfigLoadedState caches the config and requests the account, and the AccountLoadedState
 * that follows binds both to the switches and texts. Switch listeners are swapped between log-only
 * objects and forwarding lambdas, so programmatic updates and repeat taps while a toggle is
 * pending are not sent to the state machine.
 */
package com.caldano.gritty.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.ui.navigation.ToolbarFragment
import com.caldano.gritty.ui.util.showSnackbarWithMaxLines
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import javax.inject.Inject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.android.synthetic.main.fragment_communication_settings.*
import com.caldano.gritty.about.AboutState as CommunicationSettingsState
import com.caldano.gritty.about.AboutStateListener as CommunicationSettingsStateCallback

class CommunicationSettingsFragment : ToolbarFragment(), Injectable, CommunicationSettingsStateCallback {
    init {
        Logger2.logVerbose()
    }

    override val titleResId = R.string.communication_settings

    override val showsBackButton = true

    /**
     * Null until a TenantConfigLoadedState is rendered; the AccountLoadedState branch dereferences
     * it with !!, so the config state must be rendered before the account state.
     */
    private var tenantConfig: TenantConfig? = null

    /**
     * Must be set before onViewCreated runs, since reading a lateinit property before assignment
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var stateMachine: CommunicationSettingsStateMachine

    /**
     * Every assignment, even of an equal state, calls StateObserver.afterChange, while the initial
     * InitialState does not, so nothing renders until onStateChanged first runs.
     */
    private var state: CommunicationSettingsState by StateObserver(
        defaultState = CommunicationSettingsState.InitialState,
        initialValue = CommunicationSettingsState.InitialState,
        fragment = this
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger2.logDebug()
        return inflater.inflate(R.layout.fragment_communication_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.logDebug()
        // Submitting InitAction after super starts the load chain each time the view is created;
        // its results come back through onStateChanged.
        super.onViewCreated(view, savedInstanceState)

        /* explicit initState */
        stateMachine.submitAction(CommunicationSettingsAction.InitAction)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Assigning through the delegate is what triggers rendering of the reported state.
     */
    override fun onStateChanged(state: CommunicationSettingsState) {
        this.state = state
    }

    /**
     * @param config required
     * @param account required
     */
    private fun bindConfigAndAccount(
        config: TenantConfig,
        account: Account
    ) {
        Logger2.logDebug { "config=$config, account=$account" }

        // Setting isChecked below fires the change listeners, so the log-only ones must go on
        // first; otherwise binding the account's stored values would reach the state machine as
        // user toggles.
        setIgnoringSwitchListeners()

        switchMarketingConfirm.isChecked = account.isMarketingAllowed

        switchSmsTextingConfirm.isChecked = account.isOptedInToSMS

        // isNullOrEmpty treats both null and "" as missing, so the subtext is hidden instead of
        // shown blank.
        if (!config.emailMarketingOptInCopy.isNullOrEmpty()) {
            textNewsletterConfirmSubtext.text = config.emailMarketingOptInCopy

            textNewsletterConfirmSubtext.visibility = View.VISIBLE
        } else {
            textNewsletterConfirmSubtext.visibility = View.GONE
        }

        emailNotificationSettingsLayout.visibility = View.VISIBLE

        if (!config.smsMarketingOptInCopy.isNullOrEmpty()) {
            textSmsTextingConfirmSubtext.text = config.smsMarketingOptInCopy

            textSmsTextingConfirmSubtext.visibility = View.VISIBLE
        } else {
            textSmsTextingConfirmSubtext.visibility = View.GONE
        }

        // The SMS section needs both a non-empty phone number and isSmsOptInEnabled; for example,
        // phoneNumber "" with opt-in enabled still hides the section and its divider.
        if (!account.phoneNumber.isNullOrEmpty() && config.isSmsOptInEnabled) {
            textNotificationSettingsLayout.visibility = View.VISIBLE

            smsDivider.visibility = View.VISIBLE
        } else {
            textNotificationSettingsLayout.visibility = View.GONE

            smsDivider.visibility = View.GONE
        }

        // Forwarding listeners go back on only after every view reflects the account.
        setActiveSwitchListeners()
    }

    private fun setIgnoringSwitchListeners() {
        Logger2.logDebug()

        /* attach listeners that only log, so switch changes made meanwhile are ignored */
        switchMarketingConfirm.setOnCheckedChangeListener(MarketingSwitchListener)

        switchSmsTextingConfirm.setOnCheckedChangeListener(SmsSwitchListener)
    }

    /**
     * Attaches listeners that forward switch changes to the state machine.
     */
    private fun setActiveSwitchListeners() {
        Logger2.logDebug()

        // After one toggle, further toggles are only logged until a SuccessState or ErrorState
        // re-attaches these listeners.
        switchMarketingConfirm.setOnCheckedChangeListener { _, isChecked ->
            Logger2.logInfo { "CHECK: switchMarketingConfirm isChecked=$isChecked" }

            /* ignore further changes until the state machine reports success or an error */
            setIgnoringSwitchListeners()

            // Both opt-in copies come from the cached config and are null if it has not been set.
            stateMachine.setEmailMarketingToggleSwitch(
                isChecked,
                tenantConfig?.emailMarketingOptInCopy, tenantConfig?.smsMarketingOptInCopy
            )
        }

        switchSmsTextingConfirm.setOnCheckedChangeListener { _, isChecked ->
            Logger2.logInfo { "CHECK: switchSmsTextingConfirm isChecked=$isChecked" }

            /* ignore further changes until the state machine reports success or an error */
            setIgnoringSwitchListeners()

            // Sends the same cached copies as the marketing switch, with this switch's checked
            // value.
            stateMachine.setSmsTextingToggleSwitch(
                isChecked,
                tenantConfig?.emailMarketingOptInCopy, tenantConfig?.smsMarketingOptInCopy
            )
        }
    }

    private fun hideProgressBar() {
        Logger2.logDebug()
        loadingView.visibility = View.GONE
    }

    private fun showProgressBar() {
        Logger2.logDebug()
        loadingView.visibility = View.VISIBLE
    }

    /**
     * @param message message to show with the Snackbar
     */
    private fun showSnackbar(message: String) {
        Logger2.logDebug { "message=$message" }

        // Anchored on containerView with LENGTH_LONG, so it replaces no other view content.
        val snackbar = Snackbar.make(
            containerView,
            message,
            Snackbar.LENGTH_LONG
        )

        snackbar.showSnackbarWithMaxLines()
    }

    /**
     * Renders each new state on the fragment's lifecycle scope.
     */
    class StateObserver(
        val defaultState: CommunicationSettingsState,
        initialValue: CommunicationSettingsState,
        private val fragment: CommunicationSettingsFragment
    ) : ObservableProperty<CommunicationSettingsState>(initialValue) {
        /**
         * ObservableProperty calls this after storing the value, so the fragment's state already
         * equals newValue here.
         */
        override fun afterChange(
            property: KProperty<*>,
            oldValue: CommunicationSettingsState,
            newValue: CommunicationSettingsState
        ) {
            Logger2.logInfo { "state=$newValue" }

            // launchWhenStarted holds each render until the lifecycle is at least STARTED, so
            // states reported while stopped are applied on return; every assignment launches its
            // own coroutine.
            fragment.lifecycleScope.launchWhenStarted {
                // There is no else branch, so unlisted states such as InitialState change nothing
                // on screen.
                when {
                    newValue == CommunicationSettingsState.ProgressState -> {
                        Logger2.logInfo { "CommunicationSettingsState.ProgressState LOADING" }
                        fragment.showProgressBar()
                    }

                    // ProgressState and LoadingState both only show the loading view; a later
                    // AccountLoadedState, SuccessState or ErrorState hides it.
                    newValue == CommunicationSettingsState.LoadingState -> {
                        Logger2.logInfo { "CommunicationSettingsState.LoadingState LOADING" }
                        fragment.showProgressBar()
                    }

                    newValue is CommunicationSettingsState.TenantConfigLoadedState -> {
                        Logger2.logInfo { "CommunicationSettingsState.TenantConfigLoadedState" }
                        fragment.tenantConfig = newValue.config
                        // The account is requested only after the config is cached, which keeps
                        // the !! in the AccountLoadedState branch from seeing null on this path.
                        fragment.stateMachine.submitAction(CommunicationSettingsAction.LoadAccountAction)
                    }

                    newValue is CommunicationSettingsState.AccountLoadedState -> {
                        Logger2.logInfo { "CommunicationSettingsState.AccountLoadedState" }
                        // Throws NullPointerException if no TenantConfigLoadedState was rendered
                        // first.
                        fragment.bindConfigAndAccount(
                            config = fragment.tenantConfig!!,
                            account = newValue.account
                        )
                        fragment.hideProgressBar()
                    }

                    // This branch and the ErrorState branch re-attach the forwarding listeners
                    // after a toggle.
                    newValue is CommunicationSettingsState.SuccessState -> {
                        Logger2.logInfo { "CommunicationSettingsState.SuccessState" }
                        fragment.hideProgressBar()
                        fragment.setActiveSwitchListeners()
                    }

                    // Hides progress and re-attaches the forwarding switch listeners.
                    newValue == CommunicationSettingsState.ErrorState -> {
                        Logger2.logInfo { "CommunicationSettingsState.ErrorState" }
                        fragment.hideProgressBar()
                        fragment.setActiveSwitchListeners()
                    }

                    // Only shows the message: it neither hides the loading view nor re-attaches
                    // the forwarding listeners, so the switches stay log-only unless a
                    // SuccessState or ErrorState follows.
                    newValue is CommunicationSettingsState.ShowErrorState -> {
                        Logger2.logInfo { "CommunicationSettingsState.ShowErrorState" }
                        fragment.showSnackbar(newValue.message)
                    }
                }
            }
        }
    }

    /**
     * Holds no per-view state, so the same instance can be attached again on every swap.
     */
    private object MarketingSwitchListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            Logger2.logInfo {
                "CHECK: switchMarketingConfirm isChecked=$isChecked IGNORED"
            }
        }
    }

    /**
     * Counterpart of MarketingSwitchListener for the SMS switch; it logs with an IGNORED marker
     * and does nothing else.
     */
    private object SmsSwitchListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            Logger2.logInfo {
                "CHECK: switchSmsTextingConfirm isChecked=$isChecked IGNORED"
            }
        }
    }
}
