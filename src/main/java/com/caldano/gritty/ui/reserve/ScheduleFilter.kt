/*
 * Parcelable set of chosen instructors, class types and rooms, each empty by default, with a
 * combined count.
 */
package com.caldano.gritty.ui.reserve

import android.os.Parcelable
import com.caldano.gritty.repository.models.ClassRoom
import com.caldano.gritty.repository.models.ClassType
import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.util.logging.Logger2
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ScheduleFilter(
    val instructors: List<Instructor> = emptyList(),
    val classTypes: List<ClassType> = emptyList(),
    val rooms: List<ClassRoom> = emptyList(),
) : Parcelable {
    init {
        Logger2.logMethod()
    }

    /**
     * Computed once on first read, then cached: two instructors, one type and no rooms give 3. Not
     * a constructor property, so it is neither parcelled nor used in equality.
     */
    val totalCount: Int by lazy { instructors.size + classTypes.size + rooms.size }
}
