/*
 * Binds a country selection component to a row view. The row text is formatted from the country
 * name and code, and tapping the row first passes the code to the component's action, then records
 * an analytics tap.
 */
package com.caldano.gritty.components

import android.view.View
import android.widget.TextView
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

class CountrySelectionViewHolder(val view: View, val eventAnalytics: EventAnalytics) : ComponentViewHolder<CountrySelectComponent>(view) {
    init {
        Logger2.logCreate()
    }

    private val countryText: TextView by lazy { view.findViewById<TextView>(R.id.text_country) }

    /**
     * The click listener is set again on every bind, so the lambda captures the current model
     * rather than one from an earlier bind of a reused holder.
     */
    override fun bind(previousModel: CountrySelectComponent?, current: CountrySelectComponent) {
        Logger2.logDebug()
        view.setOnClickListener {
            Logger2.logInfo { "CLICK view" }
            current.countrySelectAction.invoke(current.countryCode)
            eventAnalytics.userTapped(TapEvent.ACCOUNT_COUNTRY_SELECTION_TAPPED)
        }
        countryText.text = view.context.resources.getString(R.string.country_and_code, current.countryName, current.countryCode)
    }
}
