/*
 * Shows one class's details as a list of components, plus a single action button and caption, all
 * drawn from the ReserveState values passed to render. Loading starts in onCreate with the class
 * id from the arguments, before any view exists. So render defers its work until the fragment is
 * started and looks the views up on each call. The list adapter lives as long as the fragment: it
 * is attached in onViewCreated and detached in onDestroyView.
 */
package com.caldano.gritty.ui.reserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.ui.navigation.ToolbarFragment
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.gritty.ui.util.marianaviews.MarianaTextView
import com.caldano.gritty.ui.util.showSnackBar
import com.caldano.gritty.util.applyArguments
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import javax.inject.Inject
import lib.components.adapter.ComponentAdapter
import com.caldano.sofit305.R.id as ViewIds

/**
 * Renders the states of [ClassDetailStateMachine].
 */
interface ClassDetailView {
    /**
     * Each call carries one state, and only the views that state concerns are changed.
     */
    fun render(state: ReserveState)
}

/**
 * A class's details (class, instructors, description, studio contact) with the one action button
 * its ReservableType allows. The first screen of ReserveFlowActivity.
 */
class ClassDetailFragment : ToolbarFragment(), Injectable, ClassDetailView {

    companion object {
        private const val CLASS_ID_KEY = "ClassDetailFragment_CLASS_ID_KEY"

        /**
         * The arguments set here are what classId reads, so the fragment must be built through
         * this method.
         */
        fun newInstance(classId: String): ClassDetailFragment =
            ClassDetailFragment().applyArguments(CLASS_ID_KEY to classId)
    }

    @Inject
    lateinit var presenter: ClassDetailStateMachine

    @Inject
    lateinit var componentFactory: ComponentFactory

    /** Reports the view event of the screen on each resume, by observing its lifecycle. */
    @Inject
    lateinit var eventLogger: ViewEventLogger

    override val titleResId: Int = R.string.class_details

    override fun showsBackButton() = true

    private val adapter by lazy { ComponentAdapter(componentFactory) }

    /**
     * Read on first use; a fragment built without newInstance fails here with a
     * NullPointerException.
     */
    private val classId: String by lazy { requireArguments().getString(CLASS_ID_KEY)!! }

    init {
        Logger2.logCreate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onCreate(savedInstanceState)
        // Loading starts once per fragment creation, not on each new view, so a recreated view
        // does not ask for the class again.
        presenter.onAction(ReserveInitState.Init(classId))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_class_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(ViewIds.classDetailList).adapter = adapter
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here to let the destroyed RecyclerView
        // go.
        view?.findViewById<RecyclerView>(ViewIds.classDetailList)?.adapter = null
        super.onDestroyView()
    }

    /**
     * States arriving before the view exists wait until the fragment is started.
     */
    override fun render(state: ReserveState) {
        Logger2.logInfo { "state=$state" }
        // Each state is rendered in its own coroutine, which runs once the fragment is started; a
        // started fragment has its view, so requireView finds it.
        lifecycleScope.launchWhenStarted {
            val view = requireView()
            val loading = view.findViewById<MarianaProgressBar>(ViewIds.loadingWheel)
            val button = view.findViewById<MarianaButton>(ViewIds.classDetailActionButton)
            val caption = view.findViewById<MarianaTextView>(ViewIds.classDetailCaption)
            when (state) {
                // Empty is shown as loading too. Only Dismissed and ErrorState hide the wheel, and
                // ClassDataUpdated leaves it as it is.
                ReserveState.Loading, ReserveState.Empty -> loading.visibility = View.VISIBLE
                ReserveState.Dismissed -> loading.visibility = View.GONE
                is ReserveState.ErrorState -> {
                    loading.visibility = View.GONE
                    view.findViewById<CoordinatorLayout>(ViewIds.classDetailLayout).showSnackBar(state.message)
                }
                is ReserveState.ClassDataUpdated -> adapter.setComponents(state.components)
                ReserveState.ActionButtonState.Hidden -> {
                    button.visibility = View.GONE
                    caption.visibility = View.GONE
                }
                is ReserveState.ActionButtonState.VisibleButton -> {
                    button.text = state.buttonText
                    // The click runs the state's own action with the tapped view, so each new
                    // VisibleButton replaces what the button does.
                    button.setOnClickListener { state.action(it) }
                    button.visibility = View.VISIBLE
                    caption.text = state.caption
                    // A null or blank caption is hidden, e.g. a caption of only spaces is not
                    // shown.
                    caption.visibility = if (state.caption.isNullOrBlank()) View.GONE else View.VISIBLE
                }
            }
        }
    }
}
