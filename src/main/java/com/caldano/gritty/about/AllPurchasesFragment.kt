/*
 * Shows a toolbar screen that lists purchase components for one order status, which are loaded
 * page by page through an injected state machine. Arguments set by newInstance supply the title
 * and the status. onViewCreated submits the first load, and the state machine reports back through
 * onActionEvent, which assigns state. Each assignment schedules rendering: it toggles the loading
 * indicator, shows failures, fills or clears the adapter, or scrolls to the top. After each
 * components update, one scroll listener asks for the next page once the last item is fully
 * visible.
 */
package com.caldano.gritty.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.repository.models.OrderStatus
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.ui.navigation.ToolbarFragment
import com.caldano.gritty.util.applyArguments
import com.caldano.gritty.util.logging.Logger2 as Logger
import com.caldano.sofit305.R
import kotlinx.android.synthetic.main.fargment_toolbar.*
import lib.components.adapter.ComponentAdapter
import kotlin.properties.Delegates
import javax.inject.Inject
import com.caldano.gritty.about.ComponentsState as AllPurchasesState
import com.caldano.gritty.about.PagingAction as AllPurchasesAction

@Suppress("MemberVisibilityCanBePrivate")
class AllPurchasesFragment : ToolbarFragment(), Injectable, ActionObserver {

    init {
        Logger.logCreate()
    }

    @Inject
    lateinit var componentFactory: ComponentFactory

    override val showsBackButton = true

    /**
     * This is created on first use in onViewCreated, so componentFactory must already be injected
     * by then, or the lateinit read throws.
     */
    private val adapter: ComponentAdapter by lazy {
        ComponentAdapter(componentFactory)
    }

    private val title: String by lazy {
        // The !! throws if the title argument is absent, so instances need to be built through
        // newInstance; the same holds for orderStatus below.
        requireArguments().getString(TITLE_KEY)!!
    }

    private val orderStatus: OrderStatus by lazy {
        requireArguments().getParcelable<OrderStatus>(
            ORDER_STATUS_KEY
        )!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.logDebug()
        return inflater.inflate(R.layout.fargment_toolbar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        Logger.logDebug()

        super.onViewCreated(view, savedInstanceState)

        toolbarTitle.text = title
        recyclerViewComponents.adapter = adapter

        Logger.logInfo {
            "stateMachine.submit(AllPurchasesAction.LoadNextPage($orderStatus, 0, Int.MAX_VALUE))"
        }
        // The first request uses page 0 with Int.MAX_VALUE as the page bound; later requests reuse
        // page and maxPage from the latest ComponentsUpdated.
        stateMachine.submit(AllPurchasesAction.LoadNextPage(orderStatus, 0, Int.MAX_VALUE))
    }

    private fun showSnackbar(message: String) {
        Logger.logDebug { "message=$message" }
        // coordinatorLayout comes from the inflated layout, so this needs the view to exist.
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG)
            .show()
    }

    companion object {

        private const val TITLE_KEY = "AllPurchasesFragment_TITLE_KEY"
        private const val ORDER_STATUS_KEY = "AllPurchasesFragment_ORDER_STATUS_KEY"

        fun newInstance(title: String, orderStatus: OrderStatus): AllPurchasesFragment {
            Logger.logDebug()
            return AllPurchasesFragment().apply {
                // Stores the title and status under the keys that the lazy title and orderStatus
                // properties read.
                applyArguments(
                    TITLE_KEY to title,
                    ORDER_STATUS_KEY to orderStatus
                )
            }
        }
    }

    @Inject
    lateinit var stateMachine: AllPurchasesStateMachine

    /**
     * Results from the state machine arrive here; assigning state runs the observable callback
     * below, which renders it.
     */
    override fun onActionEvent(action: AllPurchasesState) {
        state = action
    }

    // Every new state is rendered on the lifecycle scope
    override var state: AllPurchasesState by Delegates.observable<AllPurchasesState>(
        AllPurchasesState.Idle
    ) { property, oldValue, newValue ->
        val state = newValue
        Logger.logInfo { "state=$state" }
        // launchWhenStarted holds rendering until the fragment is at least started. The local
        // state is newValue, which lets the when smart-cast it.
        lifecycleScope.launchWhenStarted {
            when (state) {
                is AllPurchasesState.Loading -> {
                    Logger.logInfo { "AllPurchasesState.Loading" }
                    loadingIndicator.visibility = View.VISIBLE
                }
                is AllPurchasesState.Idle -> {
                    Logger.logInfo { "AllPurchasesState.Idle" }
                    loadingIndicator.visibility = View.GONE
                }
                is AllPurchasesState.Failure -> {
                    Logger.logInfo { "AllPurchasesState.Failure" }
                    // Shows the failure's message and leaves the loading indicator as it was.
                    showSnackbar(state.message)
                }
                is AllPurchasesState.ComponentsUpdated -> {
                    Logger.logInfo { "AllPurchasesState.ComponentsUpdated" }
                    // Removing earlier listeners keeps exactly one, so only the listener carrying
                    // the newest page and maxPage submits requests.
                    recyclerViewComponents.clearOnScrollListeners()
                    // Page 0 or 1 replaces the list, and later pages append: 20 rows followed by a
                    // page of 20 gives 40.
                    if (state.page > 1) adapter.appendComponents(state.components) else adapter.setComponents(state.components)
                    recyclerViewComponents.addOnScrollListener(
                        object : RecyclerView.OnScrollListener() {

                            init {
                                Logger.logCreate()
                            }

                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                Logger.logDebug()
                                super.onScrolled(recyclerView, dx, dy)
                                // The cast assumes a LinearLayoutManager; any other layout manager
                                // makes it throw.
                                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                                val totalItemCount: Int = layoutManager.itemCount
                                // With 20 items the check passes when position 19 is fully
                                // visible. With no fully visible item the position is -1, which
                                // matches only an empty list.
                                val lastVisibleItem: Int = layoutManager.findLastCompletelyVisibleItemPosition()
                                // Reached the end of the list: request the next page
                                if (lastVisibleItem + 1 == totalItemCount) {
                                    Logger.logInfo { "AllPurchasesAction.LoadNextPage" }
                                    // state here is the captured ComponentsUpdated, so its page
                                    // and maxPage are passed on.
                                    stateMachine.submit(AllPurchasesAction.LoadNextPage(orderStatus, state.page, state.maxPage))
                                }
                            }
                        }
                    )
                }
                is AllPurchasesState.Empty -> {
                    Logger.logInfo { "AllPurchasesState.Empty" }
                    // Clearing the adapter removes rows left from earlier pages.
                    adapter.setComponents(emptyList())
                }
                AllPurchasesState.Reset -> {
                    Logger.logInfo { "AllPurchasesState.Reset" }
                    recyclerViewComponents.scrollToPosition(0)
                }
            }
        }
    }
}
