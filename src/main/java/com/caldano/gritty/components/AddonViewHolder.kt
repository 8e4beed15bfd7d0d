/*
 * Binds an AddonComponent to its card: fills the name and formatted price, sizes and spaces the
 * card by its selection state, and wires a tap to analytics and then navigation. bind runs on
 * every rebind of a recycled holder, so each call reads everything from the current component.
 */
package com.caldano.gritty.components

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.display.priceDeterminedOnTaxInclusion
import com.caldano.gritty.ui.buy.BuyAction3
import com.caldano.gritty.ui.buy.BuyNavigationPage
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.DeviceMetrics
import com.caldano.gritty.util.CurrencyFormatter
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

/**
 * Shows an add-on's name and price. In the carousel (a selected state) the card takes most of the
 * screen's width so the next one peeks in, with the outer margin on the first and last cards; in
 * the list it spans the row.
 */
class AddonViewHolder(
    private val view: View,
    private val screenMetrics: DeviceMetrics,
    private val navigator: Navigator,
    private val eventAnalytics: EventAnalytics
) : ComponentViewHolder<AddonComponent>(view) {

    init {
        Logger2.logCreate()
    }

    /**
     * Looked up on first use and kept for the holder's life, since the same view is rebound many
     * times.
     */
    private val nameText: TextView by lazy { view.findViewById<TextView>(R.id.text_product_name) }
    private val priceText: TextView by lazy { view.findViewById<TextView>(R.id.text_product_price) }

    override fun bind(previous: AddonComponent?, current: AddonComponent) {
        Logger2.logDebug()
        nameText.text = current.product.name
        // The price text is empty when either the tax-dependent price or the currency code is
        // null; for example, a product with a price but no currency code shows no price.
        priceText.text = current.product.priceDeterminedOnTaxInclusion()?.let { price ->
            current.product.currencyCode?.let { CurrencyFormatter.formatCurrency(price, it) }
        } ?: ""

        // Margins are dp scaled by density and truncated: at density 2.0 the outer margin is 32 px
        // and the inner 16 px; at 1.5 they are 24 and 12.
        val density = screenMetrics.getDensity()
        val outer = (16 * density).toInt()
        val inner = (8 * density).toInt()
        (view.layoutParams as? RecyclerView.LayoutParams)?.let { params ->
            when (current.selectionState) {
                is DialogSelectionState.SelectedState -> {
                    // Eighty percent of the device width, truncated: a 1080 px wide screen gives
                    // 864 px cards.
                    params.width = (screenMetrics.getDeviceWidth() * 0.8).toInt()
                    // SelectedLocationState gets the outer start margin and SelectedRegionState
                    // the outer end margin; any other selected state gets inner margins on both
                    // sides.
                    params.marginStart = if (current.selectionState == DialogSelectionState.SelectedState.SelectedLocationState) outer else inner
                    params.marginEnd = if (current.selectionState == DialogSelectionState.SelectedState.SelectedRegionState) outer else inner
                }
                is DialogSelectionState.UnselectedState -> {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            // Assigning layoutParams back makes the view request a new layout with the changed
            // width and margins.
            view.layoutParams = params
        }

        // Set again on each bind so the listener captures the current component and not one from
        // an earlier binding of this holder.
        view.setOnClickListener {
            Logger2.logInfo { "CLICK: addon ${current.product.id}" }
            eventAnalytics.userTapped(TapEvent.ADDONS_PRODUCT_DETAILS_TAPPED)
            // The tap event is recorded before navigating; the AddOns action takes the reservation
            // id first, then the location id.
            navigator.navigate(
                BuyNavigationPage.ProductPage(
                    BuyAction3.AddOns(current.reservationId, current.locationId),
                    current.product,
                    current.isSinglePurchaseProduct
                )
            )
        }
    }
}
