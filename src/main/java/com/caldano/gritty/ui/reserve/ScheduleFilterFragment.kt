/*
 * Screen that edits a schedule filter by sending user intents to an injected state machine and
 * redrawing from the states it receives. newInstance packs the filter and its options into the
 * arguments, and onCreate reads them back to submit Init. The view is a themed layout whose
 * buttons submit apply, close or reset actions and whose list is driven by a shared component
 * adapter. Every assignment to state is replayed on the lifecycle scope. Only ComponentsUpdated
 * changes the screen: it replaces the adapter's components and relabels the apply button with the
 * selection count.
 */
package com.caldano.gritty.ui.reserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.ui.util.marianaviews.MarianaTextView
import com.caldano.gritty.util.applyArguments
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentAdapter
import kotlin.properties.Delegates
import javax.inject.Inject
import com.caldano.sofit305.R.id as ViewIds
import com.caldano.gritty.ui.reserve.ComponentsState as ScheduleFilterState
import com.caldano.gritty.ui.reserve.ComponentsUpdatedLog as ScheduleFilterComponentsUpdatedLog

class ScheduleFilterFragment : Fragment(), ReserveStateListener, Injectable {

    init {
        Logger2.logCreate()
    }

    companion object {
        /**
         * Bundle keys written by newInstance and read by the lazy properties; both sides must use
         * the same constants.
         */
        private const val SCHEDULE_FILTER_KEY = "ScheduleFilterFragment_SCHEDULE_FILTER_KEY"
        private const val SCHEDULE_FILTER_OPTIONS_KEY = "ScheduleFilterFragment_SCHEDULE_FILTER_OPTIONS_KEY"

        /**
         * Fragments built without this path have no arguments, so the first read of either lazy
         * property throws from requireArguments.
         */
        fun newInstance(
            scheduleFilter: ScheduleFilter,
            scheduleFilterOptions: ScheduleFilterOptions
        ): ScheduleFilterFragment {
            Logger2.logDebug()
            val fragment = ScheduleFilterFragment()
            fragment.applyArguments(
                SCHEDULE_FILTER_KEY to scheduleFilter,
                SCHEDULE_FILTER_OPTIONS_KEY to scheduleFilterOptions
            )
            return fragment
        }
    }

    @Inject
    lateinit var themePersistence: ThemeStore
    @Inject
    lateinit var stateMachine: ScheduleFilterStateMachine
    @Inject
    lateinit var componentFactory: ComponentFactory

    /**
     * First read happens in onCreate; the !! throws if the key is absent or was stored as null.
     */
    private val scheduleFilter: ScheduleFilter by lazy {
        requireArguments().getParcelable<ScheduleFilter>(SCHEDULE_FILTER_KEY)!!
    }

    private val scheduleFilterOptions: ScheduleFilterOptions by lazy {
        requireArguments().getParcelable<ScheduleFilterOptions>(SCHEDULE_FILTER_OPTIONS_KEY)!!
    }

    /**
     * Lazy so that componentFactory, which is injected after construction, is only read on first
     * use, either in onViewCreated or in a state update.
     */
    private val componentAdapter: ComponentAdapter by lazy { ComponentAdapter(componentFactory) }

    /**
     * The callback runs after every assignment, even when the new state equals the old one, but
     * not for the initial Idle value.
     */
    override var state: ScheduleFilterState by Delegates.observable(ScheduleFilterState.Idle) { _, _, newState ->
        Logger2.logInfo {
            """
            |state=$newState
            """.trimMargin()
        }

        // launchWhenStarted holds each update until the fragment is at least started, which comes
        // after onViewCreated, so requireView finds the inflated layout. The scope's work is
        // cancelled when the fragment is destroyed.
        lifecycleScope.launchWhenStarted {
            when (newState) {
                is ScheduleFilterState.ComponentsUpdated -> {
                    Logger2.logInfo { ScheduleFilterComponentsUpdatedLog() }

                    componentAdapter.setComponents(newState.components)

                    requireView().findViewById<MarianaButton>(ViewIds.APPLY_BUTTON).let {
                        // For example, a selectionCount of 3 formats apply_with_count with 3,
                        // while 0 shows the plain apply label.
                        if (newState.selectionCount > 0) {
                            it.text =
                                getString(R.string.apply_with_count, newState.selectionCount)
                        } else {
                            it.text = getString(R.string.apply)
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onCreate(savedInstanceState)

        // Runs on every onCreate, including a recreated fragment, which resubmits Init with the
        // same restored arguments.
        stateMachine.submit(
            ScheduleFilterAction.Init(
                scheduleFilter,
                scheduleFilterOptions
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger2.logDebug()
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_schedule_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onViewCreated(view, savedInstanceState)

        // Theme colours are read from the store each time the view is created, so a changed theme
        // shows up on the next view.
        requireView().findViewById<ConstraintLayout>(ViewIds.ROOT_LAYOUT)
            .setBackgroundColor(themePersistence.primaryColor)
        requireView().findViewById<ImageView>(ViewIds.CLOSE_FILTER_BUTTON)
            .setColorFilter(themePersistence.secondaryForegroundColor)

        // None of the three click handlers touches the views directly. Any visible change has to
        // arrive through a later assignment to state.
        requireView().findViewById<MarianaButton>(ViewIds.APPLY_BUTTON).setOnClickListener {
            Logger2.logInfo {
                """
                CLICK: applyFilterButton - stateMachine.submit(ScheduleFilterAction.ApplyFilter)
                """.trimIndent()
            }
            stateMachine.submit(
                ScheduleFilterAction.ApplyFilter
            )
        }

        requireView().findViewById<ImageView>(ViewIds.CLOSE_FILTER_BUTTON).setOnClickListener {
            Logger2.logInfo {
                """
                CLICK: closeFilterButton - stateMachine.submit(ScheduleFilterAction.CloseFilter)
                """.trimIndent()
            }
            stateMachine.submit(
                ScheduleFilterAction.CloseFilter
            )
        }

        requireView().findViewById<MarianaTextView>(ViewIds.RESET_FILTER_BUTTON).setOnClickListener {
            Logger2.logInfo {
                """
                CLICK: resetFilterButton - stateMachine.submit(ScheduleFilterAction.ResetFilter)
                """.trimIndent()
            }
            stateMachine.submit(
                ScheduleFilterAction.ResetFilter
            )
        }

        // The adapter is attached here, and component updates are delayed until the fragment is
        // started, so the list is connected before its first setComponents call.
        requireView().findViewById<RecyclerView>(ViewIds.FILTER_COMPONENTS_LIST).adapter =
            componentAdapter
    }
}
