/*
 * Turns class data and a reservation type into the reserve sheet's header component and button
 * text, taking every string from the injected Resources.
 */
package com.caldano.gritty.ui.reserve

import android.content.res.Resources
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.components.PrimaryClassDetailsComponent
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import javax.inject.Inject

/**
 * Builds what the reserve sheet shows: the class header (with the picked spot) and the primary
 * button's text for a reservation type.
 */
class ReserveFlowPresenter @Inject constructor(
    private val resources: Resources,
    private val eventAnalytics: EventAnalytics
) {
    init {
        Logger2.logCreate()
    }

    /**
     * The spot suffix is added only when a spot name is present: spotName "12" gives " - ", the
     * spot string, a space, then "12"; a null name gives an empty suffix.
     */
    fun classComponents(scheduledClass: ScheduledClass, spotInfo: ReserveSubmitModule.Spot.SpotInfo): List<Component> =
        listOf(
            PrimaryClassDetailsComponent(
                scheduledClass,
                spotInfo.spotName?.let { " - ${resources.getString(R.string.spot)} $it" }.orEmpty()
            )
        )

    /**
     * The when covers all three reservation types, so a new type will not compile here until it is
     * given a string.
     */
    fun reserveButtonText(reservationType: ReservationType): String = resources.getString(
        when (reservationType) {
            ReservationType.STANDARD -> R.string.reserve_class
            ReservationType.STANDBY -> R.string.reserve_standby
            ReservationType.WAITLIST -> R.string.join_wait_list
        }
    )
}
