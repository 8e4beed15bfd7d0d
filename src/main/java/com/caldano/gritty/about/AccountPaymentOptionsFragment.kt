/*
 * Loads a member's payment options and renders them as a component list. onCreate sends INIT to
 * the injected state machine. Its results come back through onStateChanged and are stored in the
 * observable state property. That property's observer defers each render until the fragment is
 * started, then toggles the loading indicator, shows a snackbar, or swaps the adapter's
 * components. The view must exist before any update is rendered, because paymentOptionsList,
 * loadingIndicator and coordinatorLayout are read straight from the inflated fragment_toolbar
 * layout.
 */
package com.caldano.gritty.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.ui.navigation.ToolbarFragment
import com.caldano.gritty.util.logging.Logger2 as Analytics
import com.caldano.sofit305.R
import lib.components.adapter.ComponentAdapter
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_toolbar.*
import kotlin.properties.Delegates
import com.caldano.gritty.about.AllPurchasesUpdate as AccountPaymentOptionsState
import com.caldano.gritty.about.InitState as AccountPaymentOptionsAction

/**
 * A fragment to load and display all of a members credits and membership purchases.
 */
class AccountPaymentOptionsFragment : ToolbarFragment(), Injectable, AccountViewListener {

    /**
     * Records every construction, including instances rebuilt by the fragment manager.
     */
    init {
        Analytics.logCreate()
    }

    /**
     * Injected fields are lateinit: reading any of them before injection throws
     * UninitializedPropertyAccessException, so onCreate relies on injection having already
     * happened.
     */
    @Inject
    lateinit var componentFactory: ComponentFactory

    @Inject
    lateinit var stateMachine: AccountPaymentOptionsStateMachine

    @Inject
    lateinit var eventLogger: ViewEventLogger

    override val titleResId = R.string.memberships_and_credits
    override val showsBackButton = true

    /**
     * Lazy so componentFactory is first read in onViewCreated, after injection; building the
     * adapter during construction would hit the still-unset lateinit field.
     */
    private val adapter: ComponentAdapter by lazy { ComponentAdapter(componentFactory) }

    override fun onCreate(savedInstanceState: Bundle?) {
        Analytics.logDebug()
        super.onCreate(savedInstanceState)

        Analytics.logInfo { "stateMachine.submit(AccountPaymentOptionsAction.INIT)" }
        // Each new fragment instance sends INIT from its own onCreate, so a recreated fragment
        // asks the state machine to start again.
        stateMachine.onAction(AccountPaymentOptionsAction.INIT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Analytics.logDebug()
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_toolbar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Analytics.logDebug()
        super.onViewCreated(view, savedInstanceState)
        // Set here rather than in onCreateView, because the synthetic paymentOptionsList lookup
        // needs the fragment's view to exist.
        paymentOptionsList.adapter = adapter
    }

    /**
     * The initial Refresh does not fire the observer; every later assignment does, even when the
     * new value equals the old one.
     */
    override var state: AccountPaymentOptionsState by Delegates.observable<AccountPaymentOptionsState>(
        AccountPaymentOptionsState.Refresh
    ) { _, _, newState ->
        Analytics.logInfo { "state=$newState" }

        // Each update launches its own coroutine, which stays suspended until the lifecycle
        // reaches STARTED. An update that arrives before the view exists, such as one prompted by
        // INIT in onCreate, is therefore rendered only once the screen is started.
        lifecycleScope.launchWhenStarted {
            when (newState) {
                AccountPaymentOptionsState.Close -> {
                    Analytics.logInfo { "AccountPaymentOptionsState.Success" }
                    hideLoadingIndicator()
                }
                AccountPaymentOptionsState.Open -> {
                    Analytics.logInfo { "AccountPaymentOptionsState.Error" }
                    hideLoadingIndicator()
                }
                is AccountPaymentOptionsState.Message -> {
                    Analytics.logInfo { "AccountPaymentOptionsState.Message" }
                    showSnackbar(newState.text)
                }
                AccountPaymentOptionsState.Retry -> {
                    Analytics.logInfo { "AccountPaymentOptionsState.Retry" }
                    showLoadingIndicator()
                }
                // Refresh is also the property's starting value and draws nothing.
                AccountPaymentOptionsState.Refresh -> { }
                is AccountPaymentOptionsState.ComponentsUpdate -> {
                    Analytics.logInfo { "AccountPaymentOptionsState.ComponentsUpdate" }
                    // Replaces the whole list with the components carried by the update.
                    adapter.setComponents(newState.components)
                }
            }
        }
    }

    /**
     * Entry point for the state machine; assigning the property sends every update through the
     * single observer above.
     */
    override fun onStateChanged(update: AccountPaymentOptionsState) {
        state = update
    }

    private fun hideLoadingIndicator() {
        Analytics.logDebug()
        loadingIndicator.visibility = View.GONE
    }

    private fun showLoadingIndicator() {
        Analytics.logDebug()
        loadingIndicator.visibility = View.VISIBLE
    }

    private fun showSnackbar(data: String) {
        Analytics.logDebug { "message=$data" }
        // Anchored to coordinatorLayout from the fragment_toolbar layout, and shown for
        // Snackbar.LENGTH_LONG.
        Snackbar.make(coordinatorLayout, data, Snackbar.LENGTH_LONG)
            .show()
    }
}
