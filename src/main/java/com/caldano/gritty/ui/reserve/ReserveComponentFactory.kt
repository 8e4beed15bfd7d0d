/*
 * Builds the list components and text for the add-ons area of a reservation screen, reading
 * strings from the given Resources. getAddOnComponents turns a reservation's prior orders into a
 * block with a spacer, a divider and a buy row. getSuggestedAddOns turns up to three products from
 * product sections into an add-ons section, and getReservationTitle picks the heading text. The
 * methods share no mutable state, so they can be called in any order.
 */
package com.caldano.gritty.ui.reserve

import android.content.res.Resources
import com.caldano.gritty.display.orderQuantity
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.components.AddonComponent
import com.caldano.gritty.components.AddonsSectionComponent
import com.caldano.gritty.components.DialogSelectionState
import com.caldano.gritty.components2.ColorValue
import com.caldano.gritty.components2.Icon
import com.caldano.gritty.components2.RowLabelComponent
import com.caldano.gritty.components2.TextComponent
import com.caldano.gritty.components3.DividerComponent
import com.caldano.gritty.components3.SpacerComponent
import com.caldano.sofit305.R
import lib.components.adapter.Component

/**
 * Add Ons UI components factory
 */
class ReserveComponentFactory(
    private val resources: Resources) {

    init {
        Logger2.logCreate()
    }

    /**
     * An empty list gives the plain buy prompt; otherwise the count string is formatted with
     * orderQuantity() of the orders.
     */
    private fun buildAddOnsLabel(addOns: List<Order>): String {
        Logger2.logDebug()
        return if (addOns.isEmpty()) {
            resources.getString(R.string.buy_an_addon)
        } else {
            resources.getString(R.string.addons_with_count, addOns.orderQuantity())
        }
    }

    /**
     * Returns one of two literal strings, not resources, chosen only by whether the list is empty.
     */
    private fun buildPriorAddOnsTitle(subReservationProducts: List<Order>): String {
        Logger2.logDebug()
        return if (subReservationProducts.isEmpty()) {
            "NO Prior Add Ons Title"
        } else {
            "With Prior Add Ons Title"
        }
    }

    fun getAddOnComponents(subReservationProducts: List<Order>?): List<Component> {
        Logger2.logDebug()
        // Null means there is no add-on data, so no rows are shown at all, unlike an empty list.
        if (subReservationProducts == null) {
            return emptyList()
        }

        // An empty list yields three components (spacer, divider, buy row); a non-empty one yields
        // five, adding the subtitle and the bottom spacer. Ids are fixed strings, so each id
        // appears only once in the result.
        return mutableListOf<Component>().apply {
            add(
                SpacerComponent("Add Ons Spacer Id",
                    16,
                    ColorValue.ResColor(R.color.space_gray)
                )
            )
            // top divider
            add(
                DividerComponent("Add Ons Divider Id",
                    startPaddingDp = 16,
                    endPaddingDp = 16,
                    dividerColor = ColorValue.ResColor(R.color.divider_gray))
            )
            // add on buy button row
            add(RowLabelComponent(
                buildPriorAddOnsTitle(subReservationProducts),
                buildAddOnsLabel(subReservationProducts),
                Icon(R.drawable.ic_chevron),
                backgroundColorId = ColorValue.ResColor(R.color.space_gray),
                verticalPadding = 12))
            if (subReservationProducts.isNotEmpty()) {
                // "view order details" prompt
                add(TextComponent(
                    "View Add Ons Subtitle Id",
                    resources.getString(R.string.view_order_details),
                    backgroundColorId = ColorValue.ResColor(R.color.space_gray),
                    textColorId = ColorValue.ResColor(R.color.secondary_gray)
                ))
                // bottom spacer
                add(
                    SpacerComponent("View Add Ons Subtitle Bottom Margin",
                        16,
                        ColorValue.ResColor(R.color.space_gray)
                    )
                )
            }
        }
    }

    fun getReservationTitle(reservation: Reservation): String {
        Logger2.logDebug()
        val confirmForString = if (reservation.isBookedForMe) {
            resources.getString(R.string.youre)
        } else {
            resources.getString(R.string.guest)
        }
        // Waitlist reservations ignore the booked-for-me word: a known position is formatted into
        // the position message, and a null position falls back to the plain waitlist message.
        return if (reservation.isWaitlistReservation) {
            reservation.waitlistPosition?.let {
                resources.getString(R.string.wait_list_position_msg, it) ?: resources.getString(R.string.wait_list_msg)
            } ?: resources.getString(R.string.wait_list_msg)
        } else {
            // Other reservations are formatted with the you're or guest string chosen above.
            resources.getString(R.string.reserve_confirmation_title, confirmForString)

        }
    }

    fun getSuggestedAddOns(reservation: Reservation,
                           addOnSections: List<ProductSection>?): List<Component> {
        Logger2.logDebug()
        // Without a location id there is no regionId to pass, so no suggestions are built even
        // when sections exist.
        val regionId = reservation.scheduledClass.location?.id ?: return emptyList()
        // Products from all sections are joined in section order and cut to the first three; a
        // null section list gives no products.
        val products = addOnSections?.map {
            Logger2.logInfo { "map: ProductSection=$it" }
            it.products
        }?.flatten()?.take(3) ?: emptyList()

        // when takes the first matching branch, so one product gets SelectedLocationState, two get
        // Location then Region, and three get Location, Deselected, Region.
        val components = products.mapIndexed { index, product ->
            AddonComponent(product,
                when (index) {
                    0 -> {
                        DialogSelectionState.SelectedState.SelectedLocationState
                    }
                    products.lastIndex -> {
                        DialogSelectionState.SelectedState.SelectedRegionState
                    }
                    else -> {
                        DialogSelectionState.SelectedState.DeselectedState
                    }
                },
                regionId,
                reservationId = reservation.id,
                isSinglePurchaseProduct = true)
                }
            .let {
                // Because let is inline, this return leaves getSuggestedAddOns itself and skips
                // the log below; otherwise a top spacer and one section component holding all
                // addons are returned.
                if (it.isEmpty()) {
                    return emptyList()
                } else {
                    listOf<Component>(
                        SpacerComponent("Suggested Add-Ons top spacer", 6, ColorValue.ResColor(R.color.space_gray)),
                        AddonsSectionComponent("Suggested Addons Section", it)
                    )
                }
            }
        Logger2.logInfo { "components=$components" }
        return components
    }
}
