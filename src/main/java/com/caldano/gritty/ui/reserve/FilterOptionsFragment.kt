/*
 * Shows the options for one filter type, built from a schedule filter and its available options
 * passed in as arguments. In onCreate it submits an Init action to the injected state machine.
 * Assigning the state property from FilterStateCallback triggers the delegate, which renders
 * either a new component list into the RecyclerView or a new toolbar title. The back arrow submits
 * CloseOptions. On destroy, the state machine's current filter copy goes to the callback given at
 * creation.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.data.getPrimaryColor
import com.caldano.gritty.data.getSecondaryForegroundColor
import com.caldano.gritty.ui.reserve.ReserveFilterType as FilterType
import com.caldano.gritty.ui.reserve.ClassHistoryState as FilterOptionsState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.ui.util.marianaviews.MarianaTextView
import com.caldano.gritty.util.applyArguments
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import javax.inject.Inject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import lib.components.adapter.ComponentAdapter
import com.caldano.sofit305.R.id as ViewIds

class FilterOptionsFragment: Fragment(), Injectable, FilterStateCallback {

    companion object {
        private const val SCHEDULE_FILTER_KEY = "FilterOptionsFragment_SCHEDULE_FILTER_KEY"
        private const val SCHEDULE_FILTER_OPTIONS_KEY =
            "FilterOptionsFragment_SCHEDULE_FILTER_OPTIONS_KEY"
        private const val FILTER_TYPE_KEY = "FilterOptionsFragment_FILTER_TYPE_KEY"

        /**
         * Puts filter, options and type into the arguments bundle; the callback lives only in a
         * field, so a fragment recreated from its arguments has none and onDestroy skips the call.
         */
        fun create(
            scheduleFilter: ScheduleFilter,
            scheduleFilterOptions: ScheduleFilterOptions,
            filterType: FilterType,
            onOptionsChange: (ScheduleFilter) -> Unit
        ): FilterOptionsFragment {
            Logger2.logDebug()
            return FilterOptionsFragment().applyArguments(
                SCHEDULE_FILTER_KEY to scheduleFilter,
                SCHEDULE_FILTER_OPTIONS_KEY to scheduleFilterOptions,
                FILTER_TYPE_KEY to filterType
            ).apply {
                setOnOptionsChange(onOptionsChange)
            }
        }
    }
    init {
        Logger2.logCreate()
    }

    private var onOptionsChange: ((ScheduleFilter) -> Unit)? = null

    fun setOnOptionsChange(onOptionsChange: (ScheduleFilter) -> Unit){
        this.onOptionsChange = onOptionsChange
    }

    @Inject
    lateinit var stateMachine: FilterOptionsStateMachine

    @Inject
    lateinit var themePersistence: ThemeStore

    @Inject
    lateinit var componentFactory: ComponentFactory

    /**
     * Read from the arguments on first use; the !! throws if a key is absent, so the fragment must
     * be built through create.
     */
    private val scheduleFilter: ScheduleFilter by lazy { requireArguments().getParcelable<ScheduleFilter>(SCHEDULE_FILTER_KEY)!! }
    private val scheduleFilterOptions: ScheduleFilterOptions by lazy { requireArguments().getParcelable<ScheduleFilterOptions>(SCHEDULE_FILTER_OPTIONS_KEY)!! }
    private val filterType: FilterType by lazy { requireArguments().getParcelable<FilterType>(FILTER_TYPE_KEY)!! }

    /**
     * A Lazy, not a delegate, so callers use .value; the adapter is built on first access, after
     * injection, and outlives view recreation.
     */
    private val adapter = lazy { ComponentAdapter(componentFactory) }

    /**
     * Starts at Idle; afterChange runs on every assignment to state, even one equal to the old
     * value.
     */
    private val stateDelegate = FilterStateDelegate(FilterOptionsState.Idle, this)

    override var state: FilterOptionsState by stateDelegate

    class FilterStateDelegate(initialValue: FilterOptionsState, private val fragment: FilterOptionsFragment): ObservableProperty<FilterOptionsState>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: FilterOptionsState,
            newValue: FilterOptionsState,
        ) {
            Logger2.logInfo {"state=$newValue"}
            // launchWhenStarted defers rendering until the lifecycle is STARTED, so a state set
            // before the view exists is applied once it does; requireView is only reached then.
            fragment.lifecycleScope.launchWhenStarted {
                when (newValue) {
                    is FilterOptionsState.ComponentsUpdated -> {
                        Logger2.logInfo { FilterOptionsComponentsUpdatedLogMessage() }
                        fragment.adapter.value.setComponents(newValue.components)
                    }
                    is FilterOptionsState.TitleUpdated -> {
                        Logger2.logInfo { FilterOptionsTitleUpdatedLogMessage() }
                        fragment.requireView().findViewById<MarianaTextView>(ViewIds.toolbarTitle).text = newValue.title
                    }
                    FilterOptionsState.Idle -> Unit
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onCreate(savedInstanceState)
        Logger2.logInfo {
            "stateMachine.submit(FilterOptionsAction.Init($scheduleFilter, $scheduleFilterOptions, $filterType))"
        }
        // Submitted in onCreate rather than onViewCreated, so Init is sent once per fragment
        // instance, not again on each view recreation.
        stateMachine.submit(
            FilterOptionsAction.Init(
                scheduleFilter = scheduleFilter,
                scheduleFilterOptions = scheduleFilterOptions,
                filterType
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger2.logDebug()
        return inflater.inflate(R.layout.fragment_filter_options, container, false)
    }

    override fun onDestroy() {
        Logger2.logDebug()

        // Hands back the filter as the state machine holds it at teardown; with no callback set
        // nothing is sent.
        onOptionsChange?.invoke(stateMachine.copyCurrentScheduleFilter())
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onViewCreated(view, savedInstanceState)

       requireView().findViewById<ConstraintLayout>(ViewIds.rootLayout).setBackgroundColor(
           themePersistence.getPrimaryColor()
       )
        requireView().findViewById<ImageView>(ViewIds.backArrow).apply {
            setColorFilter(themePersistence.getSecondaryForegroundColor())
            setOnClickListener {
                Logger2.logInfo {"CLICK: backArrow - stateMachine.submit(FilterOptionsAction.CloseOptions)"}
                // The click only submits CloseOptions; this fragment itself neither pops nor
                // finishes anything.
                stateMachine.submit(FilterOptionsAction.CloseOptions)

            }
        }
        requireView().findViewById<RecyclerView>(ViewIds.optionsList).apply {
            // The qualified this selects the fragment's Lazy, since inside apply the plain name
            // refers to the RecyclerView's own adapter property.
            adapter = this@FilterOptionsFragment.adapter.value
        }
    }



    override fun onDestroyView() {
        // Detaching the adapter, which lives as long as the fragment, stops it holding on to the
        // destroyed RecyclerView.
        requireView().findViewById<RecyclerView>(ViewIds.optionsList).adapter = null
        super.onDestroyView()

    }
}
