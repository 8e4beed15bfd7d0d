/*
 * Feeds a ViewPager2 one ClassListFragment per page, each built for a date taken from the current
 * time and the page position. Both the page count and each page's date are recomputed from
 * Calendar.getInstance() on every call, and each call is logged through Logger2, aliased as
 * Analytics.
 */
package com.caldano.gritty.ui.reserve

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.caldano.gritty.util.daysTilNextMonday
import com.caldano.gritty.util.getDateIn
import com.caldano.gritty.util.logging.Logger2 as Analytics
import java.util.Calendar

class ReservationDatePagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    init {
        Analytics.logCreate()
    }

    /**
     * The count depends on today's date: if daysTilNextMonday() gives 3, the pager shows 66 pages.
     */
    override fun getItemCount(): Int {
        Analytics.logDebug()
        val startCalendar: Calendar = Calendar.getInstance()
        return 63 + startCalendar.daysTilNextMonday()
    }

    override fun createFragment(position: Int): Fragment {
        Analytics.logDebug()
        val startCalendar: Calendar = Calendar.getInstance()
        // apply returns startCalendar itself, after getDateIn(position) has run with that calendar
        // as its receiver.
        val positionCalendar: Calendar = startCalendar.apply { getDateIn(position) }
        return ClassListFragment.newInstance(positionCalendar.time)
    }
}
