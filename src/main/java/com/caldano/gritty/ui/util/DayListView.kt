/*
 * Shows a row of seven days, each made of a container, a day-of-month label and a weekday label,
 * and fills them whenever daysOfWeek is assigned. The setter writes all fourteen labels, then
 * colours each day by its flags: a selected day gets a circular background and black text, a day
 * before the present gets a fixed colour, and any other day gets the theme's secondary foreground
 * colour. onMeasure forces the view to the full display width and to exactly the height it is
 * offered.
 */
package com.caldano.gritty.ui.util

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.data.getSecondaryForegroundColor
import com.caldano.gritty.repository.models.DayWeek
import com.caldano.gritty.repository.models.DaysOfWeek
import com.caldano.gritty.util.logging.Logger2 as Logger
import com.caldano.sofit305.R

internal class DayListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    init {
        Logger.logCreate()
    }

    /**
     * Resolved on first use, which is the first unselected day that is not before the present; the
     * application context must be a GrittyApplication or the cast throws.
     */
    private val themePersistence by lazy {
        (context.applicationContext as GrittyApplication).themePersistence
    }
    /**
     * Every assignment reruns all the view updates below; the backing field is written only at the
     * end, so the getter returns the old value while the views change.
     */
    var daysOfWeek: DaysOfWeek? = null
        set(daysOfWeek) {
            // Views are looked up again on every assignment rather than cached, and entry i pairs
            // with day i+1, which the colouring loop relies on by index. The seven containers and
            // fourteen labels must already be children of this view, or findViewById returns null
            // and the assignments below throw.
            val viewInfo = listOf(
                Triple(
                    findViewById<LinearLayout>(R.id.day_1_container),
                    findViewById<TextView>(R.id.text_day_of_month1),
                    findViewById<TextView>(R.id.text_day_of_week1)
                ),
                Triple(
                    findViewById<LinearLayout>(R.id.day_2_container),
                    findViewById<TextView>(R.id.text_day_of_month2),
                    findViewById<TextView>(R.id.text_day_of_week2)
                ),
                Triple(
                    findViewById<LinearLayout>(R.id.day_3_container),
                    findViewById<TextView>(R.id.text_day_of_month3),
                    findViewById<TextView>(R.id.text_day_of_week3)
                ),
                Triple(
                    findViewById<LinearLayout>(R.id.day_4_container),
                    findViewById<TextView>(R.id.text_day_of_month4),
                    findViewById<TextView>(R.id.text_day_of_week4)
                ),
                Triple(
                    findViewById<LinearLayout>(R.id.day_5_container),
                    findViewById<TextView>(R.id.text_day_of_month5),
                    findViewById<TextView>(R.id.text_day_of_week5)
                ),
                Triple(
                    findViewById<LinearLayout>(R.id.day_6_container),
                    findViewById<TextView>(R.id.text_day_of_month6),
                    findViewById<TextView>(R.id.text_day_of_week6)
                ),
                Triple(
                    findViewById<LinearLayout>(R.id.day_7_container),
                    findViewById<TextView>(R.id.text_day_of_month7),
                    findViewById<TextView>(R.id.text_day_of_week7)
                )
            )
            // A null DaysOfWeek gives an empty list, so the loop below does nothing: the labels
            // are cleared to null text, but the backgrounds and colours from the previous value
            // stay as they were.
            val days = daysOfWeek?.let {
                listOf(it.day1, it.day2, it.day3, it.day4, it.day5, it.day6, it.day7)
            } ?: listOf()
            findViewById<TextView>(R.id.text_day_of_month1).text = daysOfWeek?.day1?.day
            findViewById<TextView>(R.id.text_day_of_month2).text = daysOfWeek?.day2?.day
            findViewById<TextView>(R.id.text_day_of_month3).text = daysOfWeek?.day3?.day
            findViewById<TextView>(R.id.text_day_of_month4).text = daysOfWeek?.day4?.day
            findViewById<TextView>(R.id.text_day_of_month5).text = daysOfWeek?.day5?.day
            findViewById<TextView>(R.id.text_day_of_month6).text = daysOfWeek?.day6?.day
            findViewById<TextView>(R.id.text_day_of_month7).text = daysOfWeek?.day7?.day
            findViewById<TextView>(R.id.text_day_of_week1).text = daysOfWeek?.day1?.weekDay
            findViewById<TextView>(R.id.text_day_of_week2).text = daysOfWeek?.day2?.weekDay
            findViewById<TextView>(R.id.text_day_of_week3).text = daysOfWeek?.day3?.weekDay
            findViewById<TextView>(R.id.text_day_of_week4).text = daysOfWeek?.day4?.weekDay
            findViewById<TextView>(R.id.text_day_of_week5).text = daysOfWeek?.day5?.weekDay
            findViewById<TextView>(R.id.text_day_of_week6).text = daysOfWeek?.day6?.weekDay
            findViewById<TextView>(R.id.text_day_of_week7).text = daysOfWeek?.day7?.weekDay
            days.forEachIndexed { index, dayWeek ->
                var (container, dayNumber, dayName) = viewInfo[index]
                val textColor: Int
                // Selected wins over beforePresent, so a selected past day still gets the circle
                // and black text.
                if (dayWeek.isSelected) {
                    container.background =
                        ContextCompat.getDrawable(context, R.drawable.circular_background)
                    textColor = Color.BLACK
                } else {
                    // The same views are reused across assignments, so clearing the background is
                    // what removes the circle from a day that was selected in the previous value.
                    container.background = null
                    textColor = if (dayWeek.beforePresent) {
                        Color.parseColor("#80000000")
                    } else {
                        themePersistence.getSecondaryForegroundColor()
                    }
                }
                dayNumber.setTextColor(textColor)
                dayName.setTextColor(textColor)
            }
            Logger.logInfo { "daysOfWeek=$daysOfWeek" }
            field = daysOfWeek
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        Logger.logDebug()
        // Only the size of the incoming height spec is kept; its mode is replaced by EXACTLY, so
        // for example an AT_MOST spec of 400 px makes the view exactly 400 px tall instead of
        // allowing it to be shorter.
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Always spans the full screen width, whatever the parent offers
        val widthMeasureSpec =
            MeasureSpec.makeMeasureSpec(context.resources.displayMetrics.widthPixels, MeasureSpec.EXACTLY)
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}

/**
 * The setter form some holders call (import it where used).
 */
internal fun DayListView.setDaysOfWeek(days: DaysOfWeek?) {
    daysOfWeek = days
}
