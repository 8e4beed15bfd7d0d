/*
 * Shows the purchases list by reacting to ComponentsState2 values that the state machine delivers
 * through onComponentsState. onViewCreated attaches the list adapter and then sends
 * AccountPurchasesAction.Init, so a request goes out once per view creation rather than on each
 * start. Each state assignment is applied to the UI once the fragment is started: Idle shows the
 * loading indicator, Done hides it, Message2 shows a snackbar, and ComponentsUpdated replaces the
 * list.
 */
package com.caldano.gritty.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.ui.navigation.ToolbarFragment
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentAdapter
import javax.inject.Inject
import kotlin.properties.Delegates
import com.caldano.sofit305.R.id as ViewIds

class AccountPurchasesFragment :
    ToolbarFragment(),
    Injectable,
    ComponentsStateListener {

    init {
        Logger2.logCreate()
    }

    @Inject
    lateinit var componentFactory: ComponentFactory

    /**
     * Created on first use so it can rely on the injected componentFactory, which throws if it is
     * read before injection.
     */
    private val adapter by lazy {
        ComponentAdapter(componentFactory)
    }

    @Inject
    lateinit var stateMachine: AccountPurchasesStateMachine

    @Inject
    lateinit var eventLogger: ViewEventLogger

    override val titleResId = R.string.purchases

    override val showsBackButton = true

    /**
     * Starts at Done without running the observer. Every later assignment, repeated or not, queues
     * a launchWhenStarted block that needs the view to exist when it runs.
     */
    private var state by Delegates.observable<ComponentsState2>(ComponentsState2.Done) { _, _, state ->
        Logger2.logInfo { "state=$state" }
        lifecycleScope.launchWhenStarted {
            when (state) {
                is ComponentsState2.Idle -> {
                    requireView().findViewById<MarianaProgressBar>(ViewIds.loadingIndicator)
                        .visibility = View.VISIBLE
                }
                is ComponentsState2.Done -> {
                    requireView().findViewById<MarianaProgressBar>(ViewIds.loadingIndicator)
                        .visibility = View.GONE
                }
                is ComponentsState2.Message2 -> {
                    showSnackbarMessage(state.message)
                }
                is ComponentsState2.ComponentsUpdated -> {
                    adapter.setComponents(state.components)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger2.logDebug()
        return inflater.inflate(R.layout.fargment_toolbar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(ViewIds.recyclerViewComponents).also {
            it.adapter = adapter
        }

        Logger2.logInfo { "stateMachine.submit(AccountPurchasesAction.Init)" }
        // Sent after the adapter is attached so that a ComponentsUpdated reply has a list to fill;
        // recreating the view sends Init again.
        stateMachine.onAction(AccountPurchasesAction.Init)
    }

    private fun showSnackbarMessage(message: String) {
        Logger2.logDebug { "message=$message" }
        // Snackbar.make starts from this coordinator to find the parent it attaches to.
        Snackbar.make(
            requireView().findViewById<CoordinatorLayout>(ViewIds.purchasesCoordinator),
            message,
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun onComponentsState(state: ComponentsState2) {
        // Only stores the value; the state observer does all of the UI work.
        this.state = state
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
