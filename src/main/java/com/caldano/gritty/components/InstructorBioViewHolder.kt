/*
 * Binds an InstructorBioComponent into the bio layout: the about heading and bio text appear only
 * when the bio is not blank. Within that case, the Instagram and Spotify rows are shown only when
 * their URLs are non-blank. When shown, each row logs the click, records a tap event and opens the
 * link through the navigator. Views are found lazily and reused across binds, so anything one bind
 * sets stays until a later bind overwrites it. The previous component is not consulted.
 */
package com.caldano.gritty.components

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.marianaviews.MarianaTextView
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

/**
 * The view holder for a component that displays an instructor's bio
 */
class InstructorBioViewHolder(
    private val rootView: View,
    private val navigator: Navigator,
    private val eventAnalytics: EventAnalytics,
) : ComponentViewHolder<InstructorBioComponent>(rootView) {
    init {
        Logger2.logCreate()
    }

    /**
     * Each lookup runs on first access and is then cached, so findViewById runs at most once per
     * view for the holder's lifetime.
     */
    private val aboutLabel by lazy { rootView.findViewById<MarianaTextView>(R.id.instructor_about_label) }
    private val bioText by lazy { rootView.findViewById<MarianaTextView>(R.id.instructor_bio) }
    private val instagramButton by lazy { rootView.findViewById<ImageButton>(R.id.instagram_icon_button) }
    private val instagramLayout by lazy { rootView.findViewById<LinearLayout>(R.id.instagram_layout) }
    private val instagramTextLabel by lazy { rootView.findViewById<MarianaTextView>(R.id.instagram_text_label) }
    private val instagramHandleLabel by lazy { rootView.findViewById<MarianaTextView>(R.id.instagram_handle) }
    private val spotifyButton by lazy { rootView.findViewById<ImageButton>(R.id.spotify_icon_button) }
    private val spotifyTextLabel by lazy { rootView.findViewById<MarianaTextView>(R.id.spotify_button_text) }
    override fun bind(
        previous: InstructorBioComponent?,
        current: InstructorBioComponent,
    ) {
        Logger2.logDebug()
        val instructor = current.instructor
        // A bio that is empty or only whitespace hides the heading and text, and this branch
        // leaves the Instagram and Spotify views untouched.
        if (instructor.bio.isBlank()) {
            aboutLabel.visibility = View.GONE
            bioText.visibility = View.GONE
        } else {
            // The instructor name fills the format argument of the about_instructor string.
            aboutLabel.text =
                rootView.resources.getString(R.string.about_instructor, instructor.name)
            bioText.text = instructor.bio
            aboutLabel.visibility = View.VISIBLE
            bioText.visibility = View.VISIBLE
            //Setup Instagram buttons
            if (instructor.instagramUrl?.isNotBlank() == true) {
                instagramButton.visibility = View.VISIBLE
                instagramTextLabel.visibility = View.VISIBLE
                instagramHandleLabel.text = "@${instructor.instagramHandle}"
                instagramHandleLabel.visibility = View.VISIBLE
                // Listeners capture this bind's instructor; tapping the icon or the surrounding
                // layout logs, reports the same tap event and opens the same URL.
                instagramButton.setOnClickListener {
                    Logger2.logInfo { "CLICK: instagram_icon_button, url=${instructor.instagramUrl}" }
                    eventAnalytics.userTapped(TapEvent.INSTRUCTOR_PROFILE_INSTAGRAM_TAPPED)
                    navigator.openInstagram(rootView.context, instructor.instagramUrl)
                }
                instagramLayout.setOnClickListener {
                    Logger2.logInfo { "CLICK: instagram_layout, url=${instructor.instagramUrl}" }
                    eventAnalytics.userTapped(TapEvent.INSTRUCTOR_PROFILE_INSTAGRAM_TAPPED)
                    navigator.openInstagram(rootView.context, instructor.instagramUrl)
                }
            } else {
                instagramButton.visibility = View.GONE
                instagramTextLabel.visibility = View.GONE
                instagramHandleLabel.visibility = View.GONE
                // Only the layout listener is cleared; the button is GONE, so its earlier listener
                // cannot receive taps.
                instagramLayout.setOnClickListener(null)
            }
            //Setup Spotify button
            if (instructor.spotifyUrl?.isNotBlank() == true) {
                spotifyButton.visibility = View.VISIBLE
                spotifyTextLabel.visibility = View.VISIBLE

                // The icon and its text label share one behaviour: the same tap event and the same
                // Spotify URL.
                spotifyButton.setOnClickListener {
                    Logger2.logInfo { "CLICK: spotify_icon_button, url=${instructor.spotifyUrl}" }
                    eventAnalytics.userTapped(TapEvent.INSTRUCTOR_PROFILE_SPOTIFY_TAPPED)
                    navigator.openSpotify(rootView.context, instructor.spotifyUrl)
                }
                spotifyTextLabel.setOnClickListener {
                    Logger2.logInfo { "CLICK: spotify_button_text, url=${instructor.spotifyUrl}" }
                    eventAnalytics.userTapped(TapEvent.INSTRUCTOR_PROFILE_SPOTIFY_TAPPED)
                    navigator.openSpotify(rootView.context, instructor.spotifyUrl)
                }
            } else {
                // GONE views take no clicks, so the earlier listeners can stay attached.
                spotifyButton.visibility = View.GONE
                spotifyTextLabel.visibility = View.GONE
            }
        }
    }
}
