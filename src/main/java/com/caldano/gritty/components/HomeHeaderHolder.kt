/*
 * Binds a HomeHeaderComponent into the home header. On each bind it loads the theme logo through
 * Picasso, paints the theme primary color and fills the welcome, passes and completed-class texts.
 * It also wires the passes and classes tiles to log a tap event and then navigate. Theme values
 * are read from ThemeStore at every bind rather than cached. Because a holder can be rebound, each
 * bind resets listeners and link visibility from the current component.
 */
package com.caldano.gritty.components

import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.ui.navigation.AccountActivity
import com.caldano.gritty.ui.navigation.ClassesCompletedActivity
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.dpToPx
import com.caldano.gritty.util.logging.Logger2 as Analytics
import com.caldano.sofit305.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import lib.components.adapter.ComponentViewHolder

class HomeHeaderHolder(
    view: View,
    private val navigator: Navigator,
    private val eventAnalytics: EventAnalytics,
    private val themePersistence: ThemeStore,
    private val picasso: Picasso,
) : ComponentViewHolder<HomeHeaderComponent>(view) {

    init {
        Analytics.logCreate()
    }

    /**
     * Each view is looked up on first access and then cached for the life of the holder, so later
     * binds reuse the same references.
     */
    private val classesContainer: ConstraintLayout by lazy {
        view.findViewById<ConstraintLayout>(R.id.classes_container)
    }
    private val homeHeaderPadding: View by lazy { view.findViewById<View>(R.id.home_header_padding) }
    private val passesContainer: ConstraintLayout by lazy { view.findViewById<ConstraintLayout>(R.id.passes_container) }
    private val primaryBackground: FrameLayout by lazy {
        view.findViewById<FrameLayout>(R.id.primary_background)
    }
    private val textViewYourPassesLabel: TextView by lazy { view.findViewById<TextView>(R.id.text_view_your_passes_label) }
    private val textViewYourPassesCaption: TextView by lazy {
        view.findViewById<TextView>(R.id.text_view_your_passes_caption)
    }
    private val textViewWelcome: TextView by lazy {
        view.findViewById<TextView>(R.id.text_view_welcome)
    }
    private val tvClassCount: TextView by lazy {
        view.findViewById<TextView>(R.id.text_view_classes_attended_count)
    }
    private val imageView: ImageView by lazy {
        view.findViewById<ImageView>(R.id.image_view_header_logo)
    }
    private val resources: Resources by lazy { view.resources }
    private val viewAllLink: TextView by lazy { view.findViewById<TextView>(R.id.label_view_all_link) }

    override fun bind(previous: HomeHeaderComponent?, current: HomeHeaderComponent) {
        Analytics.logDebug()

        // The logo is requested only when a light mark is set; otherwise the image view is not
        // touched during this bind.
        if (!themePersistence.lightMark.isNullOrBlank()) {
            Analytics.logInfo { "picasso.load(themePersistence.lightMarkUrl=${themePersistence.lightMark})" }
            val requestCreator: RequestCreator = picasso.load(themePersistence.lightMark)

            // Targets a 70dp square: onlyScaleDown leaves smaller sources at their own size, and
            // centerCrop fills the square by trimming the longer side.
            requestCreator
                .resize(dpToPx(70), dpToPx(70))
                .onlyScaleDown()
                .centerCrop()
                .into(imageView)
        }

        // apply theme primary color
        homeHeaderPadding.setBackgroundColor(themePersistence.primaryColor)
        primaryBackground.setBackgroundColor(themePersistence.primaryColor)

        // The leading comma is added here so the welcome string fits both cases: a name N becomes
        // ", N", while a null or empty name passes an empty argument.
        val userName = if (!current.userName.isNullOrEmpty()) {
            ", ${current.userName}"
        } else {
            ""
        }
        textViewYourPassesCaption.text = current.passesState.caption
        textViewYourPassesLabel.text = current.passesState.message
        textViewWelcome.text = resources.getString(R.string.welcome_back_msg, userName)
        tvClassCount.text = "${current.completedClasses}"

        classesContainer.setOnClickListener(null)

        // The passes listener is set or cleared on every bind. NoPasses removes any listener left
        // over from an earlier PassesAvailable bind, so a recycled header never keeps a stale tap
        // target.
        when(current.passesState) {
            is PassMessage.NoPasses -> {
                passesContainer.setOnClickListener(null)
            }
            is PassMessage.PassesAvailable -> {
                // The tap is recorded before navigating to the account screen with the
                // payment-options key.
                passesContainer.setOnClickListener {
                    Analytics.logInfo { "CLICK: passesContainer" }
                    eventAnalytics.userTapped(TapEvent.HOME_PASSES_AVAILABLE_TAPPED)
                    Analytics.logInfo { "navigator.navigateTo(AccountActivity, PAYMENT_OPTIONS)" }
                    navigator.navigateTo(AccountActivity::class.java, "AccountActivity_PAYMENT_OPTIONS")
                }
            }
        }

        Analytics.logInfo { "completedClasses=${current.completedClasses}" }
        // The classes tile navigates to completed classes regardless of the passes state or the
        // count.
        classesContainer.setOnClickListener {
            Analytics.logInfo { "CLICK: classesContainer" }
            eventAnalytics.userTapped(TapEvent.HOME_CLASSES_COMPLETED_TAPPED)
            Analytics.logInfo { "navigator.navigateTo(ClassesCompletedActivity, CLASSES_TAKEN)" }
            navigator.navigateTo(ClassesCompletedActivity::class.java, "ClassesCompletedActivity_CLASSES_TAKEN")
        }

        // The view-all link is shown exactly when the passes container is clickable.
        viewAllLink.isVisible =  current.passesState is PassMessage.PassesAvailable
    }
}
