/*
 * Fills one row of class history from a ClassHistoryComponent: class name, start time, instructors
 * with studio, up to two instructor images, status text and color, an optional date and an
 * optional click action. Image loading goes through Picasso, and the fallback image URL comes from
 * ThemeStore. A click sends a RowLabelSelected event and then pushes the reservation details
 * screen through the Navigator. Every branch sets visibility, text and listeners both ways, so a
 * reused view keeps nothing from an earlier bind.
 */
package com.caldano.gritty.components

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.caldano.gritty.components2.RowLabelSelected
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.ReservationDetailsFragment
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.cancelFetch
import com.caldano.gritty.ui.util.fetchImage
import com.caldano.gritty.ui.util.setForegroundById
import com.caldano.gritty.util.fromRawToLocalizedFullDate
import com.caldano.gritty.util.fromRawToLocalizedShortTime
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import com.squareup.picasso.Picasso
import java.util.Locale
import lib.components.adapter.ComponentViewHolder

class ClassRowViewHolder(
    private val view: View,
    private val picasso: Picasso,
    private val themePersistence: ThemeStore,
    private val rowLabelEventSender: EventSink<RowLabelSelected>,
    private val navigator: Navigator
) : ComponentViewHolder<ClassHistoryComponent>(view) {

    val classNameView by lazy { view.findViewById<TextView>(R.id.text_class_name) }
    val instructorNameView by lazy { view.findViewById<TextView>(R.id.text_instructor_name) }
    val classDateView by lazy { view.findViewById<TextView>(R.id.text_class_date) }
    val startTimeView by lazy { view.findViewById<TextView>(R.id.text_start_time) }
    val statusView by lazy { view.findViewById<TextView>(R.id.text_status) }
    val instructorImageView by lazy { view.findViewById<ImageView>(R.id.image_instructor) }
    val instructorImage2View by lazy { view.findViewById<ImageView>(R.id.image_instructor2) }

    init {
        Logger2.logCreate()
    }

    override fun bind(
        previous: ClassHistoryComponent?,
        current: ClassHistoryComponent
    ) {
        Logger2.logDebug()

        val data = current.scheduledClass.classEntity

        // Takes the first instructor with a non-empty thumbnail. For example, with [A: none, B: b,
        // C: c] this gives b, and with no thumbnails it falls back to themePersistence.darkMark2.
        val instructorImageUrl: String? =
            current.scheduledClass.instructors.firstOrNull { !it.thumbnailUrl.isNullOrEmpty() }?.thumbnailUrl ?: themePersistence.darkMark2
        // Takes the second instructor that has a thumbnail. With [A: none, B: b, C: c] this gives
        // c. With only B having one, it falls back to darkMark2 even when two instructors exist.
        val instructor2ImageUrl: String? =
            current.scheduledClass.instructors.filter { it.thumbnailUrl.isNullOrEmpty().apply { Logger2.logInfo { "filter: Instructor=$it" } }.not() }
                .getOrNull(1)?.thumbnailUrl ?: themePersistence.darkMark2

        (classNameView).text = data.name
        (startTimeView).text = data.startTime?.fromRawToLocalizedShortTime()
        // Joins names with ", " and adds " @ studio" only when there is at least one name. For
        // example, Ann and Bo at Loft gives "Ann, Bo @ Loft". No instructors gives "", and the
        // studio is dropped.
        val instructorText = buildString {
            current.scheduledClass.instructors.forEach { instructor ->
                append((if (isNotEmpty()) ", " else "") + instructor.name)
            }
            if (isNotEmpty()) {
                val studioName = current.scheduledClass.location?.name.orEmpty()
                if (studioName.isNotEmpty())
                    append(" @ $studioName")
            }
        }
        (instructorNameView).text = instructorText

        // An empty instructor line hides the view instead of leaving a blank gap.
        if (instructorText.isNotEmpty()) {
            with(instructorNameView) { visibility = View.VISIBLE }
        } else {
            with(instructorNameView) { visibility = View.GONE }
        }

        // A null URL cancels any pending load, so a reused view does not receive an earlier row's
        // image.
        instructorImageUrl?.let {
            Logger2.logInfo { "instructorImage.fetchImage($instructorImageUrl, picasso)" }
            instructorImageView.fetchImage(instructorImageUrl, picasso)
        } ?: run {
            Logger2.logInfo { "instructorImage.cancelFetch(picasso)" }
            instructorImageView.cancelFetch(picasso)
        }

        // With fewer than two instructors the second image is hidden whatever its URL is.
        if (current.scheduledClass.instructors.size < 2) {
            instructorImage2View.visibility = View.GONE
        } else if (instructor2ImageUrl != null) {
            Logger2.logInfo { "instructorImage2.fetchImage($instructor2ImageUrl, picasso)" }
            instructorImage2View.fetchImage(imageUrl = instructor2ImageUrl, picasso = picasso)
            instructorImage2View.apply { visibility = View.VISIBLE }
        } else {
            Logger2.logInfo { "instructorImage2.cancelFetch(picasso)" }
            instructorImage2View.cancelFetch(picasso)
            instructorImage2View.apply { visibility = View.GONE }
        }

        // Upper-casing with Locale.ROOT makes the match below ignore case and device locale. For
        // example, "Penalty Cancel" becomes "PENALTY CANCEL", which shows in red.
        val statusUpperCase = current.status.uppercase(Locale.ROOT)
        statusView.text = statusUpperCase
        // Any status not listed, such as an empty one, falls through to black.
        val colorId = when (statusUpperCase) {
            "REMOVED", "STANDARD CANCEL", "CHECK IN", "PENDING", "GRACED CANCEL", "GRACED NO SHOW" -> R.color.positive
            "CLASS CANCELLED" -> android.R.color.black
            "GUEST PENALTY NO SHOW", "PENALTY CANCEL", "PENALTY NO SHOW", "GUEST PENALTY CANCEL" -> R.color.red
            else -> android.R.color.black
        }

        statusView.setTextColor(ContextCompat.getColor(view.context, colorId))

        if (current.showDate) {
            classDateView.visibility = View.VISIBLE
            classDateView.text = (data.startDate)?.fromRawToLocalizedFullDate()
        } else {
            classDateView.visibility = View.GONE
        }

        // When the row is not clickable, the else branch clears the foreground, the description
        // and the listener, so an earlier clickable binding leaves nothing behind.
        if (current.isClickable) {
            view.contentDescription = "${data.name} ${data.classroomName}"
            view.setOnClickListener {
                Logger2.logInfo {
                    "CLICK: view - postEvent RowLabelEventRelay.Companion.RowLabelSelected(${current.id})"
                }
                // The selection event is sent before the details screen is pushed, and both use
                // the same reservationId.
                rowLabelEventSender.send(RowLabelSelected(id = current.reservationId!!))
                navigator.push(ReservationDetailsFragment.newInstance(current.reservationId, true))
            }
        } else {
            view.setForegroundById(android.R.color.transparent)
            view.contentDescription = null
            view.setOnClickListener(null)
        }
    }
}
