/*
 * Binds the reservation detail card. It decides whether the add-ons row appears and what it says,
 * and it shows or hides the guest-booking and cancel controls for history versus upcoming
 * reservations. Taps go to three event sinks, plus analytics for guest booking and cancellation.
 * The cancel button is dimmed and answers with a non-cancellable message when someone else booked
 * the reservation or the class has already started. Each bind re-sets visibilities, the divider
 * margin, and the add-ons and cancel listeners, because the holder is recycled across
 * reservations.
 */
package com.caldano.gritty.components

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.caldano.gritty.analytics.AnalyticsData
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.repository.models.LayoutFormat
import com.caldano.gritty.ui.reserve.CheckoutEvent
import com.caldano.gritty.ui.reserve.ReserveAction
import com.caldano.gritty.ui.reserve.ReserveModalState
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.toVisibility
import com.caldano.gritty.util.logging.Logger2 as Logger
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder
import org.joda.time.DateTime

class ReservationDetailsViewHolder(
    private val view: View,
    private val cancelEventSender: EventSink<ReserveModalState>,
    private val bookGuestEventSender: EventSink<ReserveAction>,
    private val viewAddonsEventSender: EventSink<CheckoutEvent>,
    private val eventAnalytics: EventAnalytics
) : ComponentViewHolder<ReservationDetailComponent>(view) {
    private val cancelButton by lazy { view.findViewById<Button>(R.id.button_cancel_reservation) }
    private val otherPersonLabel by lazy { view.findViewById<TextView>(R.id.label_book_other_person) }
    private val detailsDivider by lazy { view.findViewById<View>(R.id.reservation_details_divider) }
    private val bookAnotherGuestSubtitle by lazy { view.findViewById<TextView>(R.id.subtitle_book_another_guest) }
    private val addOnsTitle by lazy { view.findViewById<TextView>(R.id.label_add_ons_title) }
    private val addOnsSubtitle by lazy { view.findViewById<TextView>(R.id.label_add_ons_subtitle) }
    private val interDivider by lazy { view.findViewById<View>(R.id.divider_inter) }
    /**
     * This reads the interDivider, so its lazy lookup resolves during construction, before any
     * bind can zero the margin. That keeps the layout's original top margin available to restore
     * on upcoming rows after a history row set it to 0.
     */
    private val interDividerTopMargin = (interDivider.layoutParams as ViewGroup.MarginLayoutParams).topMargin

    init {
        Logger.logCreate()
    }

    override fun bind(previous: ReservationDetailComponent?, current: ReservationDetailComponent) {
        Logger.logDebug { "Current ReservationDetailComponent: $current" }
        // && binds tighter than ||, so this is (not waitlisted and add-ons available) or history.
        // For example, a waitlisted reservation with add-ons available gives false unless
        // isHistory is true.
        val canAddAddons = !current.reservation.isWaitlistReservation && current.reservation.areAddonsAvailable || current.isHistory
        val addonVisibility = canAddAddons.toVisibility()
        addOnsTitle.visibility = addonVisibility
        addOnsSubtitle.visibility = addonVisibility
        interDivider.visibility = addonVisibility
        // The count check comes first. Purchased add-ons show the count and a view-details prompt
        // even on history rows, while zero add-ons on an upcoming reservation shows a purchase
        // prompt. If canAddAddons is false, the text is still set but stays hidden.
        if (current.addOnsCount > 0) {
            addOnsTitle.text = view.context.getString(R.string.addons_with_count, current.addOnsCount)
            addOnsSubtitle.text = view.context.getString(R.string.view_order_details)
        } else if (!current.isHistory) {
            addOnsTitle.text = view.context.getString(R.string.buy_an_addon)
            addOnsSubtitle.text = view.context.getString(R.string.purchase_addons_msg)
        } else {
            // Don't show anything for no add-ons purchased in the past
            addOnsTitle.visibility = View.GONE
            addOnsSubtitle.visibility = View.GONE
            interDivider.visibility = View.GONE
        }
        // History rows hide booking and cancel controls and pull the divider up to the top. The
        // other branch shows those controls again, restores the divider margin and sets the
        // guest-booking listener.
        if (current.isHistory) {
            otherPersonLabel.visibility = View.GONE
            detailsDivider.visibility = View.GONE
            bookAnotherGuestSubtitle.visibility = View.GONE
            cancelButton.visibility = View.GONE
            (interDivider.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
        } else {
            otherPersonLabel.visibility = View.VISIBLE
            detailsDivider.visibility = View.VISIBLE
            bookAnotherGuestSubtitle.visibility = View.VISIBLE
            cancelButton.visibility = View.VISIBLE
            (interDivider.layoutParams as ViewGroup.MarginLayoutParams).topMargin = interDividerTopMargin
            otherPersonLabel.setOnClickListener {
                Logger.logInfo { "CLICK: bookGuestLabel" }
                eventAnalytics.userTapped(
                    TapEvent.RESERVATION_DETAILS_BOOK_GUEST_TAPPED,
                    AnalyticsData("reservation_id", current.reservation.id)
                )
                // PAS maps to ReservePasAction and both FCFS and OTHER map to ReserveFcfsAction;
                // each action carries the class entity id, not the reservation id.
                val bookGuestAction = when (current.reservation.scheduledClass.classEntity.layoutFormat) {
                    LayoutFormat.PAS -> ReserveAction.ReservePasAction(current.reservation.scheduledClass.classEntity.id)
                    LayoutFormat.FCFS, LayoutFormat.OTHER ->
                        ReserveAction.ReserveFcfsAction(current.reservation.scheduledClass.classEntity.id)
                }
                Logger.logInfo { "postEvent bookGuestEvent=$bookGuestAction" }
                bookGuestEventSender.send(bookGuestAction)
            }
        }

        // This is set on every bind, history rows included. A count of zero sends Buy, a positive
        // count sends Purchased with the history flag, and a negative count sends nothing. Both
        // events read the location with !!, so the scheduled class must have a location by tap
        // time.
        addOnsTitle.setOnClickListener {
            Logger.logInfo { "CLICK: addOnsTitle" }
            if (current.addOnsCount == 0) {
                Logger.logInfo { "postEvent ViewAddons.Buy(${current.reservation.id}, ${current.reservation.scheduledClass.location!!.id})" }
                viewAddonsEventSender.send(
                    CheckoutEvent.Buy(current.reservation.id, current.reservation.scheduledClass.location!!.id)
                )
            } else if (current.addOnsCount > 0) {
                Logger.logInfo { "postEvent ViewAddons.Purchased(${current.reservation.id}, ${current.reservation.scheduledClass.location!!.id})" }
                viewAddonsEventSender.send(
                    CheckoutEvent.Purchased(current.reservation.id, current.reservation.scheduledClass.location!!.id, current.isHistory)
                )
            }
        }

        // The time is taken once per bind, so the in-progress check compares against bind time,
        // not the time of the tap.
        val currentDateTime = DateTime()

        // The checks run in order: booked by someone else comes first, then a start time earlier
        // than now. A null start time falls back to now, which is not earlier than itself, so that
        // reservation counts as cancellable.
        if (!current.reservation.isBookedByMe) {
            // The dimmed button stays clickable, so a tap explains why cancelling is refused
            // instead of doing nothing.
            cancelButton.alpha = 0.25f
            cancelButton.setOnClickListener {
                Logger.logInfo { "CLICK: cancelButton - postEvent CancelReservation.NonCancellable BOOKED-BY-OTHER" }
                val msg = view.context.getString(R.string.cannot_cancel_class_booked_by_other_msg)
                cancelEventSender.send(ReserveModalState.NonCancellable(msg))
            }
        } else if ((current.reservation.scheduledClass.classEntity.startDateTime ?: currentDateTime) < currentDateTime) {
            cancelButton.alpha = 0.25f
            cancelButton.setOnClickListener {
                Logger.logInfo { "CLICK: cancelButton - postEvent CancelReservation.NonCancellable CLASS-IN-PROGRESSS" }
                val msg = view.context.getString(R.string.cannot_cancel_class_in_progress_msg)
                cancelEventSender.send(ReserveModalState.NonCancellable(msg))
            }
        } else {
            // Full opacity restores a button dimmed on an earlier bind. A tap logs analytics and
            // then sends Cancellable with the component id, not the reservation id.
            cancelButton.alpha = 1f
            cancelButton.setOnClickListener {
                Logger.logInfo { "CLICK: cancelButton" }
                eventAnalytics.userTapped(
                    TapEvent.RESERVATION_DETAILS_CANCEL_TAPPED,
                    AnalyticsData("reservation_id", current.reservation.id)
                )
                Logger.logInfo { "postEvent CancelReservation.Cancellable(${current.id})" }
                cancelEventSender.send(ReserveModalState.Cancellable(current.id))
            }
        }
    }
}
