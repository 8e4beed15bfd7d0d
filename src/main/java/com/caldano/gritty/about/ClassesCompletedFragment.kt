/*
 * Shows a member's achievement figures and lets them share a screenshot of them. The observable
 * `state` property drives the screen: every assignment, including one made through the
 * `onAchievementsState` listener callback, launches a block that waits until the fragment is
 * started and then toggles the loading wheel, binds data or shows a snackbar. `onViewCreated`
 * sizes and themes the layout before sending `Retrieve` to the injected state machine. Sharing
 * runs from the button click through a storage permission check, a bitmap capture of the scroll
 * root, and a MediaStore insert on an IO coroutine, ending in a chooser intent. Coroutines in the
 * private scope are cancelled with the view.
 */
package com.caldano.gritty.about

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.repository.models.Achievements
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.ViewBitmapCapturer
import com.caldano.gritty.ui.util.dpToPx
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.gritty.ui.util.marianaviews.MarianaTextView
import com.caldano.gritty.ui.util.showSnackbarWithMaxLines
import com.caldano.gritty.util.fromRawToLocalizedMediumDate
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlin.math.abs
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import com.caldano.gritty.util.logging.Logger2 as Analytics
import com.caldano.sofit305.R.id as ViewIds
import com.caldano.gritty.about.AchievementsState as ClassesCompletedState

class ClassesCompletedFragment : Fragment(), Injectable, AchievementsStateListener {

    init {
        Logger2.logCreate()
    }

   /**
    * The observer fires on every set, even when the new state equals the old one, and each set
    * launches its own block. A state assigned while the fragment is stopped is therefore rendered
    * later, once it is started. Each block calls requireView, so a view must exist by the time it
    * runs.
    */
   override var state: ClassesCompletedState by Delegates.observable(
    ClassesCompletedState.Empty as ClassesCompletedState
    ) { _, _, newState ->
        Analytics.logInfo { "currentState=${newState}" }

        lifecycleScope.launchWhenStarted {
            when (newState) {
               ClassesCompletedState.Empty -> {
            Analytics.logInfo { "ClassesCompletedState.Empty" }
                    showLoadingWheel()
                }

               ClassesCompletedState.Loading -> {
                    Analytics.logInfo { "ClassesCompletedState.Loading" }
                    showLoadingWheel()
                }

                is ClassesCompletedState.Success -> {
                    Analytics.logInfo { "ClassesCompletedState.Success" }
                    hideLoadingWheel()
                    bindAchievements(newState.achievements, newState.countLocations)
                }

                // Reset only hides the wheel and leaves whatever bindAchievements last wrote on
                // screen.
                ClassesCompletedState.Reset -> {
                    Analytics.logInfo { "ClassesCompletedState.Data" }
                    hideLoadingWheel()
                }

                is ClassesCompletedState.Message2 -> {
                    Analytics.logInfo { "ClassesCompletedState.Message2" }
                    showMessage(newState.message)
                }
            }
        }
    }

    override fun onAchievementsState(state: ClassesCompletedState) {
        this.state = state
    }

    /**
     * Fills the stat views from achievements and countLocations. For example, classesCompleted 0
     * swaps in the get-started text, and a null memberSince hides the date. countLocations 1 hides
     * both studio cards, while 3 shows numberOfStudiosVisited and the most visited studio when it
     * is present.
     */
    private fun bindAchievements(achievements: Achievements, countLocations: Int) {
        Analytics.logDebug {
            "achievements=$achievements, " +
                    "countLocations=$countLocations"
        }

        requireView().findViewById<MarianaTextView>(ViewIds.classesCompletedCount).text =
                achievements.classesCompleted.toString()

        requireView().findViewById<MaterialTextView>(ViewIds.instructorsTaken).text =
                achievements.instructorsTaken.toString()

        if (achievements.classesCompleted == 0) {
            requireView().findViewById<MarianaTextView>(ViewIds.wayToGoClasses).text =
                    resources.getString(R.string.classes_completed_get_started)
        }

        // INVISIBLE rather than GONE keeps the date's space, so the surrounding layout does not
        // shift.
        if (achievements.memberSince == null) {
            requireView().findViewById<MaterialTextView>(ViewIds.memberSinceDate).visibility =
                    View.INVISIBLE
        } else {
            requireView().findViewById<MaterialTextView>(ViewIds.memberSinceDate).text =
                    achievements.memberSince.fromRawToLocalizedMediumDate()
        }

        // Only the exact value 1 hides the cards, so 0 still takes the else branch and shows them.
        if (countLocations == 1) {
            requireView().findViewById<MaterialCardView>(ViewIds.mostVisitedCard).visibility = View.INVISIBLE
            requireView().findViewById<MaterialCardView>(ViewIds.studiosVisitedCard).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<MaterialTextView>(ViewIds.numberOfStudiosVisited).text =
                    achievements.numberOfStudiosVisited.toString()

            if (achievements.mostVisitedStudio == null) {
                requireView().findViewById<MaterialTextView>(ViewIds.mostVisitedStudio).visibility =
                        View.INVISIBLE
            } else {
                requireView().findViewById<MaterialTextView>(ViewIds.mostVisitedStudio).text =
                       achievements.mostVisitedStudio
            }
        }
    }

    /**
     * Returns the view's visible bounds in screen coordinates. layoutShareButton compares these
     * values between two cards, so they share one coordinate space.
     */
    private fun visibleRectOf(view: View): Rect {
        Analytics.logDebug()
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        return rect
    }

    private fun hideLoadingWheel() {
        Analytics.logDebug()
        requireView().findViewById<MarianaProgressBar>(ViewIds.loadingWheel).visibility = View.GONE
    }

    /**
     * The outcome is delivered to the activity under storagePermissionRequestCode; this call does
     * not share anything itself.
     */
    private fun requestStoragePermission() {
        Analytics.logDebug()
        ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                storagePermissionRequestCode
        )
    }

    /**
     * When permission is missing, this call only asks for it and returns. Sharing happens on a
     * later click once the permission is granted.
     */
    private fun shareIfPermitted() {
        Analytics.logDebug()
        if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestStoragePermission()
        } else {
            prepareAchievementSharing()
        }
    }

    /**
     * Sizes the circle from the full display width. At 1080 px wide it computes 1080 × 0.73 =
     * 788.4, truncated to 788, plus 24 padding for 812. At 720 px (at most 900) it computes 720 ×
     * 0.8 = 576 with no padding.
     */
    private fun setupLayout() {
        Analytics.logDebug()
        requireView().findViewById<LinearLayout>(ViewIds.classesCompletedContainer)
                .setBackgroundColor(themePersistence.primaryColor)

        var ratio = 0.73
        var padding = 24
        // Resources.getSystem() reports the whole display, not this fragment's window, so
        // split-screen or a narrow container does not shrink the circle.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels

        if (screenWidth <= 900) {
            ratio = 0.8
            padding = 0
        }

        val outerWidth = (screenWidth.toDouble() * ratio).toInt() + padding
        Analytics.logInfo { "circle diameter=$outerWidth" }
        val cardLayoutParams = requireView().findViewById<MarianaTextView>(ViewIds.wayToGoCircle)
                .layoutParams
        cardLayoutParams.height = outerWidth
        cardLayoutParams.width = outerWidth

        requireView().findViewById<MarianaTextView>(ViewIds.wayToGoCircle).layoutParams = cardLayoutParams

        // The logo lives in the activity's layout, so it is looked up on requireActivity() rather
        // than on this fragment's view.
        val headerLogo = requireActivity().findViewById<ImageView>(R.id.image_view_header_logo)
        Analytics.logInfo { "picasso.load(themePersistence.darkMarkUrl)" }
        // onlyScaleDown stops images smaller than 70 dp from being enlarged, and centerCrop needs
        // the resize call before it.
        picasso.load(themePersistence.darkMarkUrl)
                .resize(70.dpToPx(), 70.dpToPx())
                .onlyScaleDown()
                .centerCrop()
                .into(headerLogo)

        requireView().findViewById<MarianaButton>(ViewIds.buttonShareCompleted).setOnClickListener {
            Analytics.logInfo { "CLICK: buttonShareCompleted" }
            shareIfPermitted()
        }
    }

    /**
     * Runs on an IO coroutine, since insertImage writes the bitmap through the content resolver.
     */
    private fun shareBitmap(bitmap: Bitmap) {
        Analytics.logDebug { "bitmap=$bitmap" }
        val path = MediaStore.Images.Media
                .insertImage(
                        requireActivity().contentResolver,
                        bitmap,
                        resources.getString(R.string.email_title),
                        null
                )
        Analytics.logInfo { "path=$path" }
        // insertImage returns null when the insert fails. The elvis then shows the failure
        // message, which posts to Main, and leaves the method before any intent is built.
        val uri = Uri.parse(path ?: return showMessage(resources.getString(R.string.screenshot_failed)))
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "image/jpeg"
        }
        // activity?. skips the chooser quietly if the fragment has been detached in the meantime.
        activity?.startActivity(Intent
                .createChooser(
                        shareIntent,
                        resources.getString(R.string.send_achievements_using)
                )
        )
    }

    private fun showLoadingWheel() {
        Analytics.logDebug()
        requireView().findViewById<MarianaProgressBar>(ViewIds.loadingWheel).visibility = View.VISIBLE
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        Analytics.logDebug()
        // Kept in rootView so that prepareAchievementSharing can find the scroll root to capture.
        rootView = inflater.inflate(R.layout.fragment_classes_completed, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Analytics.logDebug()
        super.onViewCreated(view, savedInstanceState)
        // The layout and click listener are set up before Retrieve is sent, so the first states
        // rendered find the circle already sized.
        setupLayout()
        Analytics.logInfo { "stateMachine.submit(ClassesCompletedAction.Retrieve)" }
       stateMachine.onAction(ClassesCompletedAction.Retrieve)
    }

    fun hideShareButton() {
        Analytics.logDebug()
        Analytics.logInfo { "disabling screenshot capability" }
        // INVISIBLE keeps the button's space, so the content below it does not move up.
        requireView().findViewById<MarianaButton>(ViewIds.buttonShareCompleted).visibility = View.INVISIBLE
    }

    /**
     * The share button is hidden only for the capture so it does not appear in the screenshot,
     * then restored at once on the same thread. A null bitmap shows the failure message instead of
     * sharing.
     */
    fun prepareAchievementSharing() {
        Analytics.logDebug()
        val shareButton = requireView().findViewById<MarianaButton>(ViewIds.buttonShareCompleted)
        shareButton.visibility = View.INVISIBLE
        val bitmap = ViewBitmapCapturer.captureBitmap(
                rootView.findViewById<View>(R.id.classes_completed_scroll_root)
        )
        shareButton.visibility = View.VISIBLE
        if (bitmap != null) {
            scope.launch(Dispatchers.IO) {
                shareBitmap(bitmap)
            }
        } else {
            val errorMessage = resources.getString(R.string.screenshot_failed)
            showMessage(errorMessage)
        }
    }

    /**
     * The button spans from the left edge of the most-visited card to the right edge of the
     * studios card. With lefts at 40 and rights at 1040, the width is 1000; abs keeps the width
     * positive if the cards' order is reversed.
     */
    fun layoutShareButton() {
        Analytics.logDebug()
        val mostVisitedPosition = visibleRectOf(
                requireView().findViewById<MaterialCardView>(ViewIds.mostVisitedCard)
        )
        val studiosVisitedPosition = visibleRectOf(
                requireView().findViewById<MaterialCardView>(ViewIds.studiosVisitedCard)
        )

        // The cast assumes the button's parent is a LinearLayout; any other parent throws
        // ClassCastException here.
        val layoutParams = requireView().findViewById<MarianaButton>(ViewIds.buttonShareCompleted)
                .layoutParams as LinearLayout.LayoutParams
        layoutParams.gravity = Gravity.CENTER

        val buttonWidth = abs(studiosVisitedPosition.right - mostVisitedPosition.left)
        Analytics.logInfo {
            "buttonWidth=$buttonWidth, " +
                    "mostVisitedPosition=$mostVisitedPosition, " +
                    "studiosVisitedPosition=$studiosVisitedPosition"
        }
        layoutParams.width = buttonWidth
    }

    /**
     * Safe to call from any thread, since it posts to Main. If the view is already gone when the
     * block runs, nothing is shown.
     */
    fun showMessage(message: String) {
        Analytics.logDebug { "message=$message" }
        scope.launch(Dispatchers.Main) {
            view?.findViewById<ConstraintLayout>(ViewIds.classesCompletedRoot)?.let { root ->
                val richConstraintLayoutSnackbar = Snackbar.make(root, message, Snackbar.LENGTH_LONG)
                richConstraintLayoutSnackbar.showSnackbarWithMaxLines()
            }
        }
    }

    override fun onDestroyView() {
        // cancelChildren stops running work but leaves job active, so scope keeps working for a
        // view created later. Cancelling job itself would make every later launch in scope do
        // nothing.
        job.cancelChildren()
        super.onDestroyView()
    }

    private lateinit var rootView: View
    /**
     * Matches the code passed to requestPermissions, so the permission result can be told apart
     * from other requests.
     */
    val storagePermissionRequestCode = 355
    private val job = Job()
    /**
     * Coroutines launched here are tied to job, whose children are cancelled with the view.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job)

    @Inject
    lateinit var navigator: Navigator

    /**
     * Supplies the container background colour and the header logo URL read in setupLayout.
     */
    @Inject
    lateinit var themePersistence: ThemeStore

    @Inject
  lateinit var picasso: Picasso

    /**
     * Receives the Retrieve action from onViewCreated.
     */
    @Inject
  lateinit var stateMachine: ClassesCompletedStateMachine

    @Inject
    lateinit var eventLogger: ViewEventLogger
}
