/*
 * Binds an instructor component to a row. If there is a thumbnail URL, the photo loads through
 * Picasso and is shown; otherwise cancelFetch is called and the image is hidden. The name is then
 * set. The details button records an analytics tap and pushes an instructor bio fragment that
 * carries the instructor as an argument.
 */
package com.caldano.gritty.components

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.InstructorBioFragment
import com.caldano.gritty.util.setArguments
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.ui.util.cancelFetch
import com.caldano.gritty.ui.util.fetchImage
import com.caldano.sofit305.R
import com.squareup.picasso.Picasso
import lib.components.adapter.ComponentViewHolder

class InstructorViewHolder2(private val view: View, private val picasso: Picasso, private val navigator: Navigator, private val eventAnalytics: EventAnalytics):
        ComponentViewHolder<InstructorComponent>(view) {

    init {
        Logger2.logCreate()
    }

    private val instructorImage: ImageView by lazy { view.findViewById<ImageView>(R.id.image_instructor) }
    private val instructorName: TextView by lazy { view.findViewById<TextView>(R.id.instructor_name) }
    private val detailsButton: TextView by lazy { view.findViewById<TextView>(R.id.instructor_details_button) }

    override fun bind(previousModel: InstructorComponent?, current: InstructorComponent) {
        Logger2.logDebug()
        // instructor image
        current.instructor.thumbnailUrl?.let {
            Logger2.logInfo { "instructorImage.fetchImage(${it}, picasso)" }
            // Both branches set visibility explicitly, because a reused row may still hold the
            // visibility from its previous bind.
            instructorImage.fetchImage(it, picasso)
            instructorImage.visibility = View.VISIBLE
        } ?: kotlin.run {
            Logger2.logInfo { "instructorImage.cancelFetch(picasso)" }
            instructorImage.cancelFetch(picasso)
            instructorImage.visibility = View.GONE
        }
        // instructor name
        instructorName.text = current.instructor.name

        // instructor details button
        detailsButton.setOnClickListener {
            Logger2.logInfo { "CLICK: instructorDetailsButton" }
            eventAnalytics.userTapped(TapEvent.INSTRUCTOR_PROFILE_TAPPED)
            Logger2.logInfo { "navigator.push(UpcomingReservationsListFragment())" }
            // The instructor is stored under this exact string key, so anything that reads the
            // fragment's arguments must use the same key.
            navigator.push(
                    InstructorBioFragment().apply { setArguments("INSTRUCTOR_KEY+InstructorBioFragment" to current.instructor) }
            )
        }
    }

}
