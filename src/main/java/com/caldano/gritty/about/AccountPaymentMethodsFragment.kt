/*
 * Drives the payment methods screen from states sent by AccountPaymentMethodsStateMachine. onStart
 * asks the machine to retrieve data, and the machine answers through onStateChanged. Each
 * ComponentAction assigned to the state property becomes a UI change: toggling the loading wheel,
 * filling or patching the component list, or showing a snackbar. The state property is the only
 * link between that callback and the view. Its observer holds each change until the fragment is
 * started, and every change needs the view to exist because views are found through requireView.
 */
package com.caldano.gritty.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.navigation.ToolbarFragment
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.gritty.ui.util.showSnackbarWithMaxLines
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentAdapter
import javax.inject.Inject
import kotlin.properties.Delegates
import com.caldano.sofit305.R.id as ViewIds

class AccountPaymentMethodsFragment :
    ToolbarFragment(),
    Injectable,
    StateListener {

    init {
        Logger2.logCreate()
    }

    override val showsBackButton: Boolean = true

    override val titleResId = R.string.payments

    @Inject
    lateinit var componentFactory: ComponentFactory
    /**
     * Created on first use so it can rely on the injected componentFactory; touching it before
     * injection throws, since that field is lateinit.
     */
    private val adapter by lazy {
        ComponentAdapter(componentFactory)
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var eventLogger: ViewEventLogger

    @Inject
    lateinit var stateMachine: AccountPaymentMethodsStateMachine

    /**
     * Every assignment runs this observer, even when the new value equals the old one, but the
     * initial Refresh value never triggers it. Each run queues a launchWhenStarted block, so a
     * state that arrives while the fragment is stopped is applied after the next start.
     */
    private var state by Delegates.observable<ComponentAction>(ComponentAction.Refresh) { _, _, currentState ->
        Logger2.logInfo {  "currentState=$currentState" }
        lifecycleScope.launchWhenStarted {
            when (currentState) {
                is ComponentAction.Refresh -> {
                    Logger2.logInfo { AccountPaymentMethodsInitLog() }
                }
                is ComponentAction.Reset -> {
                    Logger2.logInfo { AccountPaymentMethodsLoadingLog() }
                    // Reset is the only case that shows the wheel; Retry and Dismiss below both
                    // hide it again.
                    showLoading()
                }
                is ComponentAction.Retry -> {
                    Logger2.logInfo { AccountPaymentMethodsSuccessName() }
                    hideLoading()
                }
                is ComponentAction.Dismiss -> {
                    Logger2.logInfo { AccountPaymentMethodsErrorName() }
                    hideLoading()
                }
                is ComponentAction.UpdateComponents -> {
                    Logger2.logInfo { AccountPaymentMethodsUpdateComponentsName() }
                    // Replaces the whole list, whereas UpdateComponent below changes a single
                    // entry already in the adapter.
                    adapter.setComponents(currentState.components)
                }
                is ComponentAction.UpdateComponent -> {
                    Logger2.logInfo { AccountPaymentMethodsUpdateComponentName() }
                    adapter.updateComponent(currentState.component)
                }
                is ComponentAction.ComponentMessage -> {
                    Logger2.logInfo { AccountPaymentMethodsStateMessage() }
                    showSnackbarMessage(currentState.message)
                }
            }
        }
    }

    private fun showLoading() {
        Logger2.logDebug()
        requireView().findViewById<MarianaProgressBar>(ViewIds.loadingWheel)
            .visibility = View.VISIBLE
    }

    private fun hideLoading() {
        Logger2.logDebug()
        requireView().findViewById<MarianaProgressBar>(ViewIds.loadingWheel)
            .visibility = View.GONE
    }

    private fun showSnackbarMessage(message: String) {
        Logger2.logDebug { "message=$message" }
        Snackbar.make(
            requireView().findViewById<CoordinatorLayout>(ViewIds.paymentMethodsCoordinator),
            message,
            Snackbar.LENGTH_LONG
        )
            .also {
                // The snackbar is passed to showSnackbarWithMaxLines rather than having show
                // called on it here.
                it.showSnackbarWithMaxLines()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger2.logDebug()
        return inflater.inflate(R.layout.fragment_account_payment_methods, container, false)
    }

    override fun onStart() {
        Logger2.logDebug()
        super.onStart()

        Logger2.logInfo { "stateMachine.submit(AccountPaymentMethodsAction.Retrieve)" }
        // Sent on every start, so coming back to this screen requests the payment methods again.
        stateMachine.handleAction(AccountPaymentMethodsAction.Retrieve)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(ViewIds.recyclerView)
            .also {
                // The list stays empty until an UpdateComponents or UpdateComponent state reaches
                // the adapter.
                it.adapter = adapter
            }

        view.findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener {
                Logger2.logInfo { "CLICK: toolbar" }
                navigator.navigateBack()
            }
    }

    override fun onStateChanged(state: ComponentAction) {
        // Only stores the value; the state observer does all of the UI work.
        this.state = state
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
