/*
 * Binds a ScheduledClassComponent into a class details view. It shows the class name with its
 * suffix, the duration, the location and room, the start time with time zone, and the instructors
 * in a nested list fed by a ComponentAdapter. The ThemeStore supplies the background colour and
 * the instructor text colour for PrimaryClassDetailsComponent. StandardClassDetailsComponent gets
 * black instructor text instead.
 */
package com.caldano.gritty.components

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gritty.components2.ColorValue
import com.caldano.gritty.components2.TextComponent
import com.caldano.gritty.components.StandardClassDetailsComponent as SecondaryClassDetailsComponent
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.display.displayDateAndStartTimeWithTimeZone
import com.caldano.gritty.util.logging.Logger2 as Logger
import com.caldano.sofit305.R
import lib.components.adapter.ComponentAdapter
import lib.components.adapter.ComponentViewHolder

class ScheduledClassViewHolder(
    private val view: View,
    private val themePersistence: ThemeStore,
    private val componentAdapter: ComponentAdapter
) : ComponentViewHolder<ScheduledClassComponent>(view) {

    init {
        Logger.logCreate()
    }

    private val classNameView by lazy {
        view.findViewById<TextView>(R.id.details_text_class_name)
    }
    private val classTimeView by lazy {
        view.findViewById<TextView>(R.id.details_text_class_time)
    }
    private val instructorsView by lazy {
        // The nested adapter is attached when the RecyclerView is first looked up, so it is set
        // only once per holder.
        view.findViewById<RecyclerView>(R.id.recyclerview_detail_instructors).also {
            it.adapter = componentAdapter
        }
    }
    private val roomView by lazy {
        view.findViewById<TextView>(R.id.details_room_name)
    }
    private val durationView by lazy {
        view.findViewById<TextView>(R.id.details_class_duration)
    }

    @SuppressLint("SetTextI18n")
    override fun bind(previous: ScheduledClassComponent?, current: ScheduledClassComponent) {
        Logger.logDebug()
        classNameView.text = current.scheduledClass.classEntity.name + current.suffix
        durationView.text = current.scheduledClass.classType?.durationFormatted
        // A missing location gives an empty name, so the text then starts with " / " followed by
        // the classroom name.
        roomView.text = (current.scheduledClass.location?.name ?: "") +
            " / " +
            current.scheduledClass.classEntity.classroomName
        classTimeView.text = current.scheduledClass.displayDateAndStartTimeWithTimeZone
        val isPrimary = current is PrimaryClassDetailsComponent
        // Only primary components change the background; for other components it is left as it is.
        if (isPrimary) {
            view.setBackgroundColor(themePersistence.primaryColor)
        }
        if (current.scheduledClass.instructors.isNotEmpty()) {
            // The when needs no else branch because these two cases cover every subclass of the
            // sealed ScheduledClassComponent.
            val colorValue = when (current) {
                is PrimaryClassDetailsComponent -> ColorValue.HexColor(themePersistence.secondaryForegroundColor)
                is SecondaryClassDetailsComponent -> ColorValue.ResColor(android.R.color.black)
            }
            instructorsView.visibility = View.VISIBLE
            // Each instructor becomes a TextComponent keyed by the instructor's id, with a
            // transparent background and the text colour chosen above.
            componentAdapter.setComponents(current.scheduledClass.instructors.map {
                Logger.logInfo {
                    "map: Instructor=$it"
                }
                TextComponent(
                    id = it.id,
                    text = it.name,
                    0,
                    0,
                    backgroundColorId = ColorValue.ResColor(android.R.color.transparent),
                    textColorId = colorValue
                )
            })
        } else {
            // With no instructors the list is hidden, and the adapter keeps whatever components it
            // was given before.
            instructorsView.visibility = View.GONE
        }
    }
}
