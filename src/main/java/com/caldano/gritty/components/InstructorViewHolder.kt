/*
 * Binds an InstructorSelectionComponent to a row: loads or hides the photo, sets the name and its
 * text style, shows the check mark by selection, tints the background and reports taps through the
 * RowLabelEventRelay.
 */
package com.caldano.gritty.components

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.caldano.gritty.components2.RowLabelEventRelay
import com.caldano.gritty.components2.RowLabelSelected
import com.caldano.gritty.ui.util.cancelFetch
import com.caldano.gritty.ui.util.fetchImage
import com.caldano.gritty.ui.util.tintBackground
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import com.squareup.picasso.Picasso
import lib.components.adapter.ComponentViewHolder

/**
 * A selectable instructor row: photo, name and a check mark while selected. A tap sends the
 * instructor's id as the selected row.
 */
class InstructorViewHolder(
    private val view: View,
    private val picasso: Picasso,
    private val rowLabelEventRelay: RowLabelEventRelay
) : ComponentViewHolder<InstructorSelectionComponent>(view) {

    init {
        Logger2.logCreate()
    }

    /**
     * Looked up on first use and kept, since the holder is rebound for other instructors.
     */
    private val instructorImage: ImageView by lazy { view.findViewById<ImageView>(R.id.image_instructor) }
    private val instructorName: TextView by lazy { view.findViewById<TextView>(R.id.instructor_name) }
    private val checkMark: ImageView by lazy { view.findViewById<ImageView>(R.id.icon_check_mark) }

    override fun bind(previous: InstructorSelectionComponent?, current: InstructorSelectionComponent) {
        Logger2.logDebug()
        // With a thumbnail URL the photo is fetched and shown; without one, cancelFetch is called
        // before hiding the image, because this recycled row may have been showing another
        // instructor's photo.
        current.instructor.thumbnailUrl?.let {
            instructorImage.fetchImage(it, picasso)
            instructorImage.visibility = View.VISIBLE
        } ?: run {
            instructorImage.cancelFetch(picasso)
            instructorImage.visibility = View.GONE
        }
        instructorName.text = current.instructor.name
        // The text style comes from the component on each bind, so a rebound row never keeps a
        // previous row's style.
        instructorName.setTextAppearance(current.labelStyle)
        // INVISIBLE rather than GONE keeps the check mark's space, so the row's layout does not
        // shift as selection changes.
        checkMark.visibility = if (current.isSelected) View.VISIBLE else View.INVISIBLE
        // The background tint is a color id chosen by the component, applied on every bind.
        view.tintBackground(current.backgroundColorId)
        view.setOnClickListener {
            Logger2.logInfo { "CLICK: instructor ${current.instructor.id}" }
            // The event carries the component's id, while instructor.id is only logged; the check
            // mark is not toggled here and changes only when the row is bound again with a new
            // isSelected.
            rowLabelEventRelay.send(RowLabelSelected(current.id))
        }
    }
}
