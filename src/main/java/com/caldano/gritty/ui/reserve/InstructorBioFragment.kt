/*
 * Shows one instructor's profile: photo, name, optional Instagram and Spotify links, and a list
 * holding a single bio component. onViewCreated reads the Instructor from the arguments, wires the
 * views, then hands EmptyState to the injected state machine. `state` overrides the callback
 * property, so it can be assigned from outside. Each assignment runs the observer, which waits
 * until the fragment is started and then toggles the loading wheel, appends classes to the shared
 * `classes` list and rebuilds the adapter, or shows a snackbar. `classes` is cleared when the view
 * is destroyed, so a recreated view starts empty.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.ui.reserve.ClassListUiState as InstructorBioState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.components.InstructorBioComponent
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.navigation.ToolbarFragment
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.gritty.ui.util.cancelFetch
import com.caldano.gritty.ui.util.fetchImage
import com.caldano.gritty.ui.util.showSnackbarWithMaxLines
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.gritty.util.logging.Logger2.logInfo
import com.caldano.gritty.util.logging.Logger2.logMethod
import com.caldano.sofit305.R
import com.squareup.picasso.Picasso
import javax.inject.Inject
import lib.components.adapter.ComponentAdapter
import kotlin.properties.Delegates
import com.caldano.sofit305.R.id as ViewIds

/**
 * displays instructor details (bio, social media)
 */
class InstructorBioFragment :
    ToolbarFragment(), Injectable, InstructorBioStateCallback {

    /**
     * Logs the construction of each fragment instance.
     */
    init {
        logMethod()
    }
    /**
     * Filled by injection; adapterLazy reads componentFactory on first access, so injection must
     * finish before onViewCreated touches the adapter.
     */
    @Inject
    lateinit var componentFactory: ComponentFactory
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var eventAnalytics: EventAnalytics
    @Inject
    lateinit var picasso: Picasso
    /**
     * Assigned only in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException. onStart and updateAdapter both depend on it.
     */
    private lateinit var instructor: Instructor

    @Inject
    lateinit var instructorBioStateMachine: InstructorBioStateMachine

    /**
     * Collects every batch delivered by SuccessState in arrival order. DismissedState adds nothing
     * but still triggers a rebuild. onDestroyView empties it.
     */
    private val classes = mutableListOf<PaginatedScheduledClasses>()
    /**
     * Built on first access, once componentFactory is injected. The same adapter instance outlives
     * view recreation and is attached to each new RecyclerView.
     */
    private val adapterLazy: ComponentAdapter by lazy {
        ComponentAdapter(componentFactory)
    }

    /**
     * Resolved lazily because requireContext throws until the fragment is attached; supplies
     * primaryColor2 for the background.
     */
    private val appComponentLazy2 by lazy {
        (requireContext().applicationContext as GrittyApplication).appComponent
    }

    /**
     * Delegates.observable runs this block on every assignment, even when the new state equals the
     * old one. Each run launches its own coroutine, and launchWhenStarted holds it until the
     * lifecycle reaches STARTED, so a state set while stopped is applied on the next start.
     */
    override var state by Delegates.observable<InstructorBioState>(InstructorBioState.LoadingState) {
            _, _, currentState ->
        logInfo { "currentState=$currentState" }
        lifecycleScope.launchWhenStarted {
            when (currentState) {
                InstructorBioState.LoadingState ->
                    logInfo { "LoadingState" }
                // This is the state onViewCreated reports, and here it shows the wheel;
                // InitialState, SuccessState, DismissedState and MessageState hide it again.
                InstructorBioState.EmptyState -> {
                    logInfo { "EmptyState" }
                    showLoadingBar()
                }
                InstructorBioState.RefreshingState ->
                    logInfo { "RefreshingState" }
                InstructorBioState.InitialState -> {
                    logInfo { "InitialState" }
                    hideLoadingBar()
                }
                is InstructorBioState.SuccessState -> {
                    logInfo { "SuccessState" }
                    hideLoadingBar()
                    // Appends rather than replaces, so two SuccessStates with 3 and 2 classes
                    // leave 5 entries in `classes`.
                    appendClasses(currentState.classesList)
                }
                is InstructorBioState.DismissedState -> {
                    logInfo { "DismissedState" }
                    hideLoadingBar()
                    // An empty list adds no classes but still rebuilds the adapter.
                    appendClasses(listOf())
                }
                is InstructorBioState.MessageState -> {
                    logInfo { "MessageState" }
                    hideLoadingBar()
                    displaySnackbar(currentState.message)
                }
            }
        }
    }

    /**
     * Order matters: the shared list is extended before the adapter is rebuilt from it.
     */
    private fun appendClasses(classesList: List<PaginatedScheduledClasses>) {
        logDebug()
        classes.addAll(classesList)
        updateAdapter(classes)
    }

    /**
     * The list handed to the adapter is built from `instructor` alone, so the adapter shows
     * exactly one item whatever classes are passed in.
     */
    private fun updateAdapter(components: List<PaginatedScheduledClasses>) {
        logDebug()
        val components = mutableListOf<InstructorBioComponent>()
        components.add(InstructorBioComponent(instructor))
        logInfo { "display the components=$components" }
        // display the components we created
        // View Holders will display component data to screen
        adapterLazy.setComponents(components)
    }

    override val showsBackButton = true

    /**
     * turns on the loading progress bar (animation)
     */
    private fun showLoadingBar() {
        logDebug()
        // requireView throws if the view is gone. The observer only runs when the fragment is
        // started, and the view exists then.
        val progressBar: ProgressBar = requireView().findViewById<MarianaProgressBar>(ViewIds.loadingWheel)
        progressBar.visibility = View.VISIBLE
    }

    /**
     * turns off the loading progress bar (animation)
     */
    private fun hideLoadingBar() {
        logDebug()
        val progressBar: ProgressBar = requireView().findViewById<MarianaProgressBar>(ViewIds.loadingWheel)
        progressBar.visibility = View.GONE
    }

    /**
     * display a snackbar with the message
     *
     * @param message the message we should display
     */
    private fun displaySnackbar(message: String) {
        logDebug { "message=$message" }
        // Uses `view?` instead of requireView, so with no view, or no container in the layout, the
        // message is dropped without an exception.
        val containerLayout = view?.findViewById<ConstraintLayout>(ViewIds.containerLayout)
        containerLayout?.run {
            Snackbar.make(this, message, Snackbar.LENGTH_LONG).apply {
                showSnackbarWithMaxLines()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        logDebug()
        return inflater.inflate(R.layout.fragment_instructor_classes_list, container, false)
    }

    /**
     * Runs after the superclass call; clearing here stops a recreated view from re-appending
     * batches kept from the old one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        classes.clear()
    }

    override fun onStart() {
        logDebug()
        super.onStart()
        // Runs on every start, after onViewCreated has set `instructor`. A 24-character name
        // switches the name view to Subtitle1; a name of exactly 20 characters keeps the layout's
        // style.
        if (instructor.name.length > 20) {
            logInfo { "change styling for long instructor name" }
            requireView().findViewById<MaterialTextView>(ViewIds.instructorName).onPreDraw()
            TextViewCompat.setTextAppearance(
                requireView().findViewById<MaterialTextView>(ViewIds.instructorName),
                R.style.Subtitle1
            )
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logDebug()
        super.onViewCreated(view, savedInstanceState)
        // The key must match the one used when the arguments were built. A missing bundle or value
        // fails at `!!` with a NullPointerException.
        instructor = arguments?.getParcelable<Instructor>("INSTRUCTOR_KEY+InstructorBioFragment")!!
        logInfo { "instructor=$instructor" }

        // Background color comes from the application component, not from the layout.
        view.findViewById<ConstraintLayout>(ViewIds.backgroundLayout)
            .setBackgroundColor(appComponentLazy2.primaryColor2)
        // navigate back from the toolbar
        view.findViewById<MaterialToolbar>(ViewIds.toolbar).setNavigationOnClickListener {
            logInfo { "navigator.navigateBack" }
            navigator.navigateBack()
        }

        // if instructor image exists, let's display it to the user =)
        instructor.thumbnailUrl?.run {
            logInfo { "imageInstructor.fetchImage($this, picasso)" }
            view.findViewById<ShapeableImageView>(ViewIds.imageInstructor).apply {
                fetchImage(this@run, picasso)
                this.visibility = View.VISIBLE
            }
        } ?: run {
            logInfo { "imageInstructor.cancelFetch(picasso)" }
            // if instructor image does not exist, don't try and fetch
            view.findViewById<ShapeableImageView>(ViewIds.imageInstructor).apply {
                cancelFetch(picasso)
                this.visibility = View.GONE
            }
        }

        // display instructor name
        instructor.name.run {
            view.findViewById<TextView>(ViewIds.instructorName).text = this
        }

        // add the adapter to recycler view
        val recyclerView = view.findViewById<RecyclerView>(ViewIds.instructorClassesListRecyclerView)
        // Re-attaches the retained adapter to this view's RecyclerView.
        recyclerView.adapter = adapterLazy
        // The cast requires the layout to give the RecyclerView a LinearLayoutManager, otherwise a
        // ClassCastException is thrown.
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager

        // support instagram icon
        instructor.instagramUrl?.run {
            // Only a non-blank URL reveals the icon and label. A null or blank URL leaves both at
            // the layout's own visibility and sets no listener.
            if (this.isNotBlank()) {
                view.findViewById<ImageButton>(ViewIds.instagramIcon).apply {
                    this.visibility = View.VISIBLE
                    view.findViewById<TextView>(ViewIds.instagramLabel).visibility = View.VISIBLE
                    setOnClickListener {
                        logInfo { "CLICK: instagram_icon, url=${instructor.instagramUrl}" }
                        eventAnalytics.userTapped(TapEvent.INSTRUCTOR_PROFILE_INSTAGRAM_TAPPED)
                        // Logs the tap to analytics before navigating. The URL is read again when
                        // tapped; it is non-null here because the listener is set only when it was
                        // non-null.
                        navigator.openInstagramUrl(requireContext(), instructor.instagramUrl!!)
                    }
                }
            }
        }

        // support spotify icon
        instructor.spotifyUrl?.run {
            // Same rule as Instagram: a blank or null URL leaves icon and label untouched.
            if (this.isNotBlank()) {
                view.findViewById<ImageButton>(ViewIds.spotifyIcon).apply {
                    this.visibility = View.VISIBLE
                    view.findViewById<TextView>(ViewIds.spotifyLabel).visibility = View.VISIBLE
                    setOnClickListener {
                        logInfo { "CLICK: spotify_icon, url=${instructor.spotifyUrl}" }
                        eventAnalytics.userTapped(TapEvent.INSTRUCTOR_PROFILE_SPOTIFY_TAPPED)
                        navigator.openSpotifyUrl(requireContext(), instructor.spotifyUrl!!)
                    }
                }
            }
        }

        // Called last, after `instructor` and all views are set up, because the state observer's
        // branches read both. The meaning of the second argument is not shown here.
        instructorBioStateMachine.onStateChanged(
            InstructorBioState
                .EmptyState,
            1
        )
    }
}
