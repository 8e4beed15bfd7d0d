/*
 * Shows one date's classes in a paged list. newInstance stores the date as epoch millis in the
 * arguments, and once the view exists the fragment binds a component adapter and asks the injected
 * state machine to load that date. The state machine reports back through onStateChanged, whose
 * observable property renders each state once the fragment is resumed, replacing or appending
 * components by page. A new scroll listener installed per list state turns scroll-state changes
 * and reaching the last fully visible item into paging actions sent back to the state machine.
 */
package com.caldano.gritty.ui.reserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldano.sofit305.R as GrittyR
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.util.applyArguments
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentAdapter
import java.util.Date
import javax.inject.Inject
import kotlin.properties.Delegates.observable

class ClassListFragment : Fragment(), Injectable, ClassListListener {

    companion object {
        private const val DATE_MILLIS_KEY = "DATE_MILLIS_KEY"

        fun newInstance(date: Date): ClassListFragment = newInstance(date.time)

        /**
         * Both overloads end here, so a Date and its getTime value give identical arguments.
         */
        fun newInstance(dateMillis: Long): ClassListFragment {
            Logger2.logDebug()
            return ClassListFragment().applyArguments(
                    DATE_MILLIS_KEY to dateMillis
            )
        }
    }

    init {
        Logger2.logVerbose()
    }

    @Inject
    lateinit var componentFactory: ComponentFactory

    @Inject
    lateinit var classListStateMachine: ClassListStateMachine

    /**
     * Bundle.getLong yields 0 when the key is absent, which would mean the epoch date; both
     * newInstance overloads set the key.
     */
    private val date: Date by lazy {
        Date(requireArguments().getLong(DATE_MILLIS_KEY))
    }

    /**
     * Lazy so componentFactory is read on first use, after injection has filled the lateinit
     * field; an earlier read would throw.
     */
    private val componentsAdapter: ComponentAdapter by lazy {
        ComponentAdapter(componentFactory)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger2.logDebug()
        val view = inflater.inflate(R.layout.fragment_class_list, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onViewCreated(view, savedInstanceState)
        val classListRecyclerView = view.findViewById<RecyclerView>(GrittyR.id.classListRecyclerView)
        classListRecyclerView.adapter = componentsAdapter
        // Loading is requested on every view creation, so a recreated view asks for its date
        // again.
        classListStateMachine.loadClassesForDate(date)
    }

    override fun onDestroyView() {
        // Drops the changed listener, which captures the old view's RecyclerView, so it does not
        // outlive that view.
        componentsAdapter.setComponentsChangedListener(listener = null)
        super.onDestroyView()
    }

    /**
     * Starts as the empty state; every assignment, even of an equal value, runs the observer
     * below.
     */
    private var classListState: ClassListState by observable(ClassListState.EmptyClassListState) { _, priorState, classListState: ClassListState ->
        Logger2.logInfo {
            "priorState=$priorState, classListState=$classListState"
        }
        // Rendering waits until the fragment is resumed, so states set while paused are drawn
        // later; each assignment launches its own coroutine.
        lifecycleScope.launchWhenResumed {
            when (classListState) {
                is ClassListState.EmptyClassListState -> {
                    Logger2.logInfo { ClassListInitLabel() }
                    componentsAdapter.setComponents(componentList = mutableListOf())
                }
                is ClassListState.ClassList -> {
                    Logger2.logInfo { "ClassListState.ClassList" }
                    val classListRecyclerView = requireView().findViewById<RecyclerView>(GrittyR.id.classListRecyclerView)
                    // Clearing before the add below keeps one scroll listener, tied to the newest
                    // page values.
                    classListRecyclerView.clearOnScrollListeners()
                    // A repeated equal state leaves the adapter untouched but still re-installs
                    // the scroll listener.
                    if (priorState != classListState) {
                        // Page 1 or lower replaces the list and scrolls to the top once the
                        // contents actually differ; later pages append and remove that listener so
                        // appending does not jump to the top.
                        if (classListState.page <= 1) {
                            componentsAdapter.setComponentsChangedListener { priorComponents, currentComponents ->
                                if (priorComponents != currentComponents) {
                                    classListRecyclerView.scrollToPosition(0)
                                }
                            }
                            componentsAdapter.setComponents(classListState.components)
                        } else {
                            componentsAdapter.setComponentsChangedListener(listener = null)
                            componentsAdapter.appendComponents(classListState.components)
                        }
                    }
                    classListRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        init {
                            Logger2.logVerbose()
                        }

                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            Logger2.logDebug()
                            super.onScrollStateChanged(recyclerView, newState)
                            when (newState) {
                                RecyclerView.SCROLL_STATE_IDLE -> {
                                    // Idle reports Terminal, while dragging or settling reports
                                    // Initial.
                                    classListStateMachine.onClassListAction(PagingState.Terminal)
                                }
                                else -> {
                                    // 0 RecyclerView.SCROLL_STATE_IDLE
                                    // 1 RecyclerView.SCROLL_STATE_DRAGGING
                                    // 2 RecyclerView.SCROLL_STATE_SETTLING
                                    classListStateMachine.onClassListAction(PagingState.Initial)
                                }
                            }
                        }

                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            Logger2.logDebug()
                            super.onScrolled(recyclerView, dx, dy)
                            (recyclerView.layoutManager as LinearLayoutManager)
                                    .run {
                                        val itemCount = itemCount
                                        // True when the last item is fully shown: with 20 items,
                                        // position 19 plus 1 equals 20. An empty list returns
                                        // NO_POSITION, -1, so -1 plus 1 equals 0 and this also
                                        // fires.
                                        if (findLastCompletelyVisibleItemPosition() + 1 == itemCount) {
                                            // Uses page and maxPage from the state that installed
                                            // this listener, since the lambda parameter shadows
                                            // the property.
                                            val state = PagingState.LastClassReached(
                                                    classListState.page, classListState.maxPage)
                                            classListStateMachine.onClassListAction(state)
                                        }
                                    }
                        }
                    })
                }
            }
        }
    }

    override fun onStateChanged(state: ClassListState) {
        classListState = state
    }

}
