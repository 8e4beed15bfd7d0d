/*
 * Turns one Reservation into an ordered list of header components and, separately, into an
 * optional livestream navigation event. The header holds a spacer and a title, then a subtitle
 * only when the reservation info text is non-blank, then a spacer and a spot component only when
 * the spot has a non-blank id. The title and the spot owner both follow isBookedForMe, and the
 * title also follows isWaitlistReservation. The two methods are independent, and the only state
 * they share is the injected Resources used for string lookup.
 */
package com.caldano.gritty.ui.reserve

import android.content.res.Resources
import com.caldano.gritty.components.NavigationEvent
import com.caldano.gritty.components.ReservationOwner
import com.caldano.gritty.components.SpotComponent
import com.caldano.gritty.components3.SpacerComponent
import com.caldano.gritty.components2.ColorValue
import com.caldano.gritty.components2.TextComponent
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.getReservationInfo
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import javax.inject.Inject

class ReservationComponentFactory @Inject constructor(private val resources: Resources) {

    init {
        Logger2.logCreate()
    }

    /**
     * The list order is the display order. For example, a guest's booking with a blank info string
     * and no spot returns just the 16 spacer and the title, two items, while a full case returns
     * five.
     */
    public fun buildComponents(reservation: Reservation): List<Component> {
        Logger2.logDebug()
        val headerComponents = mutableListOf<Component>()

        // pick the header title, then add the top spacer
        val titleText = if (reservation.isBookedForMe) {
            // There are four titles from two flags: booked for me and not waitlist gives
            // your_reservation, and neither flag gives guest_reservation.
            if (reservation.isWaitlistReservation) {
                resources.getString(R.string.waitlist_reservation)
            } else {
                resources.getString(R.string.your_reservation)
            }
        } else {
            if (reservation.isWaitlistReservation) {
                resources.getString(R.string.guest_waitlist_reservation)
            } else {
                resources.getString(R.string.guest_reservation)
            }
        }
        // The title text is resolved first but added after this spacer, so the 16 gap sits above
        // the title.
        headerComponents.add(SpacerComponent("Top Reservation Header Title Spacer", 16))

        // build reservation title
        headerComponents.add(
            TextComponent(
                id = "Reservation Info Title",
                text = titleText,
                horizontalPadding = 16,
                backgroundColorId = ColorValue.ResColor(android.R.color.white),
                textStyle = R.style.Header4
            )
        )

        // build reservation subtitle
        val reservationInfoText = getReservationInfo(reservation)
        // A blank or whitespace-only info string adds no subtitle and no gap in its place.
        if (reservationInfoText.isNotBlank()) {
            headerComponents.add(
                TextComponent(
                    id = "Reservation Info Subtitle",
                    text = reservationInfoText,
                    horizontalPadding = 16,
                    backgroundColorId = ColorValue.ResColor(android.R.color.white),
                    textStyle = R.style.Subtitle2
                )
            )
        }

        // build spot views if reservation has associated spot
        reservation.spot?.let { spot ->
            if (spot.id.isNotBlank()) {
                // add spacer
                headerComponents.add(SpacerComponent("Spot Space", 8))

                // add spot component
                headerComponents.add(
                    SpotComponent(
                        id = spot.id,
                        spotName = spot.name,
                        spotDescription = spot.description,
                        spotLabel = resources.getString(R.string.spot),
                        spotType = if (reservation.isBookedForMe) {
                            // This uses the same flag as the title, so within one call a guest
                            // title always pairs with a GUEST spot.
                            ReservationOwner.USER
                        } else {
                            ReservationOwner.GUEST
                        },
                        horizontalPadding = 16
                    )
                )
            }
        }

        Logger2.logInfo { "components=$headerComponents" }

        return headerComponents
    }

    /**
     * Returns null in two cases: the class type is missing or not a livestream, or the class is in
     * its window but the reservation has no liveStreamUrl.
     */
    fun buildLiveStreamInfo(reservation: Reservation): NavigationEvent? {
        Logger2.logDebug()

        // will only show livestream data for livestream classes
        // A class without a class type is not a livestream.
        if (reservation.scheduledClass.classType?.isLiveStream != true) return null

        // calculate appropriate url
        return if (reservation.scheduledClass.classEntity.isInLiveStreamWindow) {
            // In valid window, setup joining mechanism
            reservation.liveStreamUrl?.let {
                NavigationEvent.In(url = it)
            }
        } else {
            // Whenever the class is not in its window, the event carries liveStreamBookingWindow
            // instead, even if a URL is present.
            NavigationEvent.Out(reservation.liveStreamBookingWindow)
        }
    }
}
