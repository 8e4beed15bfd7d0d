/*
 * Binds one ClassComponent, a scheduled class plus the viewer's reservation context, onto a
 * recycled schedule row. bind fills the text fields, up to two instructor images, spot and date
 * lines, and a scrim for classes whose booking has not opened or that are cancelled. It then picks
 * the reserve or check-in button's style, label and tap action from the class state. Taps leave
 * the row through componentEventSender, navigator, alertManager or GeoCheckInLocator, with the geo
 * and loading sinks handed on to GeoCheckInLocator. Each bind overwrites the visibility, text and
 * listeners it touches, so the order of its steps decides which setting wins.
 */
package com.caldano.gritty.components

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.caldano.gritty.analytics.AnalyticsData
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.data.store.UserSettings
import com.caldano.gritty.display.reservationState as getClassState
import com.caldano.gritty.display.shouldDisplayGeoCheckIn
import com.caldano.gritty.repository.models.ClassState
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.ReservationDetailsActivity
import com.caldano.gritty.ui.reserve.ReservationDetailsFragment
import com.caldano.gritty.ui.reserve.ReserveFlowActivity
import com.caldano.gritty.ui.util.AlertPresenter
import com.caldano.gritty.ui.util.CheckInState
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.GeoCheckInLocator
import com.caldano.gritty.ui.util.Visibility
import com.caldano.gritty.ui.util.cancelFetch
import com.caldano.gritty.ui.util.fetchImage
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.ui.util.marianaviews.MarianaColor
import com.caldano.gritty.util.fromRawToLocalizedFullDate
import com.caldano.gritty.util.fromRawToLocalizedShortTime
import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.gritty.util.logging.Logger2.logInfo
import com.caldano.sofit305.R
import com.squareup.picasso.Picasso
import org.joda.time.DateTime
import java.util.Locale
import lib.components.adapter.ComponentViewHolder

/**
 * Holds one row's views and the collaborators its tap handlers call; a single holder is rebound
 * many times as the list scrolls.
 */
class ClassComponentViewHolder(
    view: View,
    private val picasso: Picasso,
    private val componentEventSender: EventSink<ComponentState>,
    private val navigator: Navigator,
    private val classComponentUtil: ReservationLabelFormatter,
    private val eventAnalytics: EventAnalytics,
    private val alertManager: AlertPresenter,
    private val themePersistence: ThemeStore,
    private val userSettings: UserSettings,
    private val geoCheckInEventSender: EventSink<CheckInState>,
    private val loadingEventSender: EventSink<Visibility>
) : ComponentViewHolder<ClassComponent>(view) {

    /**
     * Each lazy lookup runs findViewById on first access and reuses that view for the holder's
     * lifetime.
     */
    val classNameView by lazy { view.findViewById<TextView>(R.id.text_class_name) }
    val instructorNameView by lazy { view.findViewById<TextView>(R.id.text_instructor_name) }
    val locationNameView by lazy { view.findViewById<TextView>(R.id.text_location_name) }
    val classDateView by lazy { view.findViewById<TextView>(R.id.text_class_date) }
    val startTimeView by lazy { view.findViewById<TextView>(R.id.text_start_time) }
    val studioNameView by lazy { view.findViewById<TextView>(R.id.text_studio_name) }
    val durationView by lazy { view.findViewById<TextView>(R.id.text_duration) }
    /**
     * Bound to text_spots_open; this view shows the spot count or the cancelled label.
     */
    val guestCheckInTextView by lazy { view.findViewById<TextView>(R.id.text_spots_open) }
    val nonBookableScrim by lazy { view.findViewById<FrameLayout>(R.id.scrim_class_non_bookable) }
    val reserveButton by lazy { view.findViewById<MarianaButton>(R.id.button_reserve) }
    val checkInButton by lazy { view.findViewById<MarianaButton>(R.id.button_check_in) }
    val instructorImageView by lazy { view.findViewById<ImageView>(R.id.image_instructor) }
    val instructorImage2View by lazy { view.findViewById<ImageView>(R.id.image_instructor2) }
    val instructorName2View by lazy { view.findViewById<TextView>(R.id.text_instructor2_name) }
    val clickableArea by lazy { view.findViewById<FrameLayout>(R.id.class_component_clickable_area) }
    /**
     * Bound to guest_check_in_text; it is shown only for a reservation that is not the user's
     * confirmed one while check-in can be displayed.
     */
    val spotsOpenView by lazy { view.findViewById<TextView>(R.id.guest_check_in_text) }

    init {
        logCreate()
    }

    /**
     * Sets the fixed fields first, then the booking scrim, then clears taps, then chooses between
     * the cancelled branch and the state branch; only current is read.
     */
    override fun bind(previous: ClassComponent?, current: ClassComponent) {
        logDebug { "Current Scheduled Class -> ${current.scheduledClass}" }
        val classEntity = current.scheduledClass.classEntity
        val locationName = current.scheduledClass.location?.name
        val instructor1 = current.scheduledClass.instructors.firstOrNull()
        val instructor2 = current.scheduledClass.instructors.getOrNull(1)
        // Takes the first instructor that has a thumbnail, not necessarily instructor1, and falls
        // back to themePersistence.getARandomLogo(). With instructors [A without thumbnail, B with
        // one], the image shows B's thumbnail while the name line shows A.
        val instructorThumbUrl =
            current.scheduledClass.instructors.firstOrNull { !it.thumbnailUrl.isNullOrEmpty() }?.thumbnailUrl
                ?: themePersistence.getARandomLogo()
        // Takes the second of the instructors that have a thumbnail, with no logo fallback. With
        // [A thumb, B none, C thumb] this gives C's thumbnail while instructorName2View shows B;
        // with fewer than two thumbnails it is null and the second image is hidden.
        val instructor2ThumbUrl =
            current.scheduledClass.instructors.filter {
                logInfo { "filter: Instructor=$it" }
                !it.thumbnailUrl.isNullOrEmpty()
            }.getOrNull(1)?.thumbnailUrl
        val classType = current.scheduledClass.classType

        locationNameView.text = locationName

        classNameView.text = classEntity.name

        startTimeView.text = classEntity.startTime?.fromRawToLocalizedShortTime()

        instructorNameView.text = instructor1?.name
        // Only a null name hides the line; an empty name keeps it visible but blank.
        instructorNameView.visibility = if (instructor1?.name == null) View.GONE else View.VISIBLE

        // With a URL the image is fetched through picasso; with none, cancelFetch runs instead,
        // and unlike the second image this one stays visible.
        instructorThumbUrl?.let {
            logInfo { "instructorImage.fetchImage($it, picasso)" }
            instructorImageView.fetchImage(it, picasso)
        } ?: run {
            logInfo { "instructorImage.cancelFetch(picasso)" }
            instructorImageView.cancelFetch(picasso)
        }

        instructor2ThumbUrl?.let {
            logInfo { "instructorImage2.fetchImage($it, picasso)" }
            instructorImage2View.fetchImage(it, picasso)
            instructorImage2View.visibility = View.VISIBLE
        } ?: run {
            logInfo { "instructorImage2.cancelFetch(picasso)" }
            instructorImage2View.cancelFetch(picasso)
            instructorImage2View.visibility = View.GONE
        }

        instructorName2View.text = instructor2?.name
        instructorName2View.visibility = if (instructor2?.name == null) View.GONE else View.VISIBLE

        studioNameView.text = classEntity.classroomName

        durationView.text = classType?.durationFormatted

        // Both the class flag and the component flag must be true. The text is formatted from the
        // available count and capacity, for example 3 and 20.
        if (classEntity.isRemainingSpotCountPublic && current.showSpots) {
            guestCheckInTextView.visibility = View.VISIBLE
            guestCheckInTextView.text = guestCheckInTextView.context.getString(
                R.string.spot_availability,
                classEntity.availableSpotCount,
                classEntity.capacity
            )
        } else {
            guestCheckInTextView.visibility = View.GONE
        }

        if (current.showDate) {
            classDateView.visibility = View.VISIBLE
            classDateView.text = classEntity.startDate?.fromRawToLocalizedFullDate()
        } else {
            classDateView.visibility = View.GONE
        }

        // The scrim covers the row when booking opens at or after now, so the class cannot be
        // booked yet. A tap records the cell-tap analytic and sends EmptyState. The spot line is
        // hidden even if it was shown just above.
        if (classEntity.bookingStartDatetime != null && !classEntity.bookingStartDatetime!!.isBeforeNow) {
            nonBookableScrim.visibility = View.VISIBLE
            nonBookableScrim.setOnClickListener {
                logInfo { "CLICK: disabledScrim" }
                eventAnalytics.userTapped(TapEvent.SCHEDULE_CLASS_CELL_TAPPED)
                logInfo { "postEvent ClassComponentEvent.ClosedClassTapped" }
                componentEventSender.send(ComponentState.EmptyState)
            }
            guestCheckInTextView.visibility = View.GONE
        } else {
            nonBookableScrim.visibility = View.GONE
            nonBookableScrim.setOnClickListener(null)
        }

        // Taps set for an earlier class of this recycled row are cleared; the branches below set
        // this class's own.
        itemView.setOnClickListener(null)
        clickableArea.setOnClickListener(null)
        checkInButton.setOnClickListener(null)

        // A null isCancelled counts as not cancelled. This branch runs after the booking check, so
        // a cancelled class always shows the scrim, now sending ErrorState, and the spot line
        // shows the cancelled text instead of counts.
        if (classEntity.isCancelled == true) {
            guestCheckInTextView.visibility = View.VISIBLE
            guestCheckInTextView.text = guestCheckInTextView.context.getString(R.string.class_cancelled)
            spotsOpenView.visibility = View.GONE
            checkInButton.visibility = View.GONE
            nonBookableScrim.visibility = View.VISIBLE
            nonBookableScrim.setOnClickListener {
                logInfo { "CLICK: disabledScrim" }
                eventAnalytics.userTapped(TapEvent.SCHEDULE_CLASS_CELL_TAPPED)
                logInfo { "postEvent ClassComponentEvent.CancelledClassTapped" }
                componentEventSender.send(ComponentState.ErrorState)
            }
            reserveButton.visibility = View.GONE
        } else {
            // These are the defaults for a live class; the states below change them. The scrim
            // keeps whatever the booking check set.
            reserveButton.visibility = View.VISIBLE
            spotsOpenView.visibility = View.GONE
            checkInButton.visibility = View.GONE

            // reservationState is imported as getClassState and is given whether the component
            // carries no reservationId. Any state not listed leaves the defaults above.
            when (current.scheduledClass.getClassState(current.reservationId == null)) {
                ClassState.WAITLISTED -> {
                    logInfo { "WAITLISTED" }
                    // A non-null reservationId that differs from the user's own marks a guest's
                    // waitlist entry. For example, reservationId r2 and userReservationId r1 give
                    // the accent guest label; a null reservationId gives the gray waitlisted
                    // label.
                    if (current.reservationId != classEntity.userReservationId && current.reservationId != null) {
                        reserveButton.setButtonStyleFilled(MarianaColor.ACCENT)
                        reserveButton.text = reserveButton.context.getString(R.string.guest_reserved)
                    } else {
                        reserveButton.setButtonStyleFilled(MarianaColor.GRAY)
                        reserveButton.text = reserveButton.context.getString(R.string.waitlisted)
                    }
                    // Prefers the component's reservation and falls back to the user's. If both
                    // are null, no tap is attached, and clickableArea stays cleared from above.
                    val reservationId = current.reservationId ?: current.scheduledClass.classEntity.userReservationId
                    if (reservationId != null) {
                        reserveButton.setOnClickListener {
                            logInfo { "CLICK: reserveButton - navigator.navigateTo(ReservationDetailsActivity($reservationId))" }
                            navigator.navigateTo(ReservationDetailsActivity::class.java, reservationId)
                        }
                        clickableArea.setOnClickListener {
                            logInfo { "CLICK: classComponentClickableArea - navigator.navigateTo(ReservationDetailsActivity($reservationId))" }
                            navigator.navigateTo(ReservationDetailsActivity::class.java, reservationId)
                        }
                    }
                }

                ClassState.RESERVED, ClassState.GUEST_RESERVED -> {
                    logInfo { "FIXME: RESERVED, GUEST_RESERVED" }
                    // The time is read once, so the check-in decision uses a single instant.
                    val now = DateTime.now()

                    val canCheckIn =
                        current.scheduledClass.shouldDisplayGeoCheckIn(now)

                    // Upper-casing with Locale.ROOT avoids locale-specific case rules, such as
                    // Turkish dotted i, so "Check In" matches. Any other status, such as "CHECKED
                    // IN", does not.
                    val isCheckIn =
                        current.reservationStatus?.toUpperCase(Locale.ROOT) == "CHECK IN"

                    // A component reservation goes to ReservationDetailsActivity; without one, the
                    // user's own reservation is shown through ReservationDetailsFragment below.
                    current.reservationId?.let { resId ->
                        if (canCheckIn) {
                            // When isMyConfirmedReservation is null this block does nothing, and
                            // the defaults from the state branch stand.
                            current.isMyConfirmedReservation?.let { isMyConfirmedReservation ->
                                reserveButton.visibility = View.GONE
                                if (isMyConfirmedReservation) {
                                    // A filled check-in button has no click action; the outlined one starts geo check-in.
                                    if (isCheckIn) {
                                        checkInButton.setButtonStyleFilled(MarianaColor.ACCENT)
                                        checkInButton.text =
                                            classComponentUtil.checkInLabel(
                                                classEntity.layoutFormat,
                                                current.spotName,
                                                true
                                            )
                                    } else {
                                        checkInButton.setButtonStyleOutlined(MarianaColor.ACCENT)
                                        checkInButton.text =
                                            classComponentUtil.checkInLabel(
                                                classEntity.layoutFormat,
                                                current.spotName,
                                                false
                                            )
                                        checkInButton.setOnClickListener {
                                            logInfo { "CLICK: checkInButton" }

                                            GeoCheckInLocator.handleGeoCheckIn(
                                                checkInButton.context,
                                                userSettings,
                                                resId,
                                                classEntity.locationLatitude,
                                                classEntity.locationLongitude,
                                                current.scheduledClass.location?.geoCheckInDistance,
                                                geoCheckInEventSender,
                                                loadingEventSender
                                            )
                                        }
                                    }
                                    checkInButton.visibility = View.VISIBLE
                                } else {
                                    // A reservation that is not the user's confirmed one shows the
                                    // spots-open line instead of either button.
                                    reserveButton.visibility = View.GONE
                                    spotsOpenView.visibility = View.VISIBLE
                                }
                            }
                        } else {
                            // Outside the check-in display window, the label comes from
                            // reservationLabel, built from the layout format, both reservation ids
                            // and the spot name.
                            checkInButton.visibility = View.GONE

                            reserveButton.text = classComponentUtil.reservationLabel(
                                classEntity.layoutFormat,
                                resId,
                                classEntity.userReservationId,
                                current.spotName
                            )
                            reserveButton.setButtonStyleFilled(MarianaColor.ACCENT)
                            reserveButton.setOnClickListener {
                                logInfo { "CLICK: reserveButton - navigator.navigateTo(ReservationDetailsActivity($resId))" }
                                navigator.navigateTo(ReservationDetailsActivity::class.java, resId)
                            }
                        }
                        // The row area opens the reservation details for resId whether or not
                        // check-in is displayed.
                        clickableArea.setOnClickListener {
                            logInfo { "CLICK: classComponentClickableArea - navigator.navigateTo(ReservationDetailsActivity($resId))" }
                            navigator.navigateTo(ReservationDetailsActivity::class.java, resId)
                        }
                    } ?: run {
                        // Without a component reservation, the user's own reservation gets the
                        // reserved label and is opened by pushing a fragment. If userReservationId
                        // is also null, nothing here is set.
                        classEntity.userReservationId?.let { resId ->
                            checkInButton.visibility = View.GONE

                            reserveButton.setButtonStyleFilled(MarianaColor.ACCENT)
                            reserveButton.text = reserveButton.context.getString(R.string.reserved)
                            reserveButton.setOnClickListener {
                                logInfo { "CLICK: reserveButton - navigator.push(ReservationDetailsFragment($resId))" }
                                navigator.push(
                                    ReservationDetailsFragment.newInstance(resId)
                                )
                            }
                        }
                    }
                }

                // Waitlist-only classes still start the reserve flow; only the gray outlined style
                // and the label differ from RESERVE. The tap records the analytic with class_id
                // before navigating.
                ClassState.WAITLIST_ONLY -> {
                    logInfo { "WAITLIST_ONLY" }

                    reserveButton.setButtonStyleOutlined(MarianaColor.GRAY)
                    reserveButton.text = reserveButton.context.getString(R.string.waitlist_only)
                    reserveButton.setOnClickListener {
                        logInfo { "CLICK: reserveButton" }
                        eventAnalytics.userTappedWithData(
                            TapEvent.SCHEDULE_RESERVE_TAPPED,
                            AnalyticsData("class_id", classEntity.id)
                        )
                        logInfo { "navigator.navigateTo(ReserveFlowActivity)" }
                        navigator.navigateTo(ReserveFlowActivity::class.java, classEntity.id, 1203)
                    }
                }

                ClassState.WAITLIST_FULL -> {
                    logInfo { "WAITLIST_FULL" }
                    // The button loses its style and tap; the whole row instead shows an alert.
                    // itemView was cleared above, so only the two full states leave a row-level
                    // tap.
                    reserveButton.resetStyle()
                    reserveButton.text = reserveButton.context.getString(R.string.waitlist_full)
                    reserveButton.setOnClickListener(null)
                    itemView.setOnClickListener {
                        logInfo { "CLICK: itemView - alertManager.alert(Waitlist Full)" }
                        alertManager.apply {
                            val title = itemView.context.getString(R.string.waitlist_full)
                            val message = itemView.context.getString(R.string.waitlist_full_msg)
                            val ok = itemView.context.getString(android.R.string.ok)
                            showAlert(
                                title = title,
                                message = message,
                                affirmText = ok
                            )
                        }
                    }
                }

                // This mirrors WAITLIST_FULL with the class-full title and message.
                ClassState.CLASS_FULL -> {
                    logInfo { "CLASS_FULL" }
                    reserveButton.resetStyle()
                    reserveButton.text = reserveButton.context.getString(R.string.class_full)
                    reserveButton.setOnClickListener(null)
                    itemView.setOnClickListener {
                        logInfo { "CLICK: itemView - alertManager.alert(Class Full)" }
                        alertManager.apply {
                            val title = itemView.context.getString(R.string.class_full)
                            val message = itemView.context.getString(R.string.class_full_msg)
                            val ok = itemView.context.getString(android.R.string.ok)
                            showAlert(
                                title = title,
                                message = message,
                                affirmText = ok
                            )
                        }
                    }
                }

                // The accent outlined button logs the reserve tap with class_id, then opens
                // ReserveFlowActivity with the class id and the same extra value as WAITLIST_ONLY.
                ClassState.RESERVE -> {
                    logInfo { "RESERVE" }
                    reserveButton.setButtonStyleOutlined(MarianaColor.ACCENT)
                    reserveButton.text = reserveButton.context.getString(R.string.reserve)
                    reserveButton.setOnClickListener {
                        logInfo { "CLICK: reserveButton" }
                        eventAnalytics.userTappedWithData(
                            TapEvent.SCHEDULE_RESERVE_TAPPED,
                            AnalyticsData("class_id", classEntity.id)
                        )
                        logInfo { "navigator.navigateTo(ReserveFlowActivity)" }
                        navigator.navigateTo(ReserveFlowActivity::class.java, classEntity.id, 1203)
                    }
                }

                else -> Unit
            }
        }
    }
}
