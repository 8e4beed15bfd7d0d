/*
 * Binds one advertisement component to an image tile. Bind computes a target size from the screen
 * width, has Picasso load and resize the image into the lazily found ImageView, then makes it
 * visible and attaches a click listener. A tap first records an analytics tap event and then
 * forwards the bound advertisement to the event sink, which leaves the redirect to whatever
 * listens on that sink.
 */
package com.caldano.gritty.components

import android.view.View
import android.view.View.VISIBLE
import android.widget.ImageView
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.dpToPx
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.gritty.util.logging.Logger2.logInfo
import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.sofit305.R
import com.squareup.picasso.Picasso
import lib.components.adapter.ComponentViewHolder

class AdvertisementViewHolder(
    view: View,
    private val eventAnalytics: EventAnalytics,
    private val picasso: Picasso,
    private val advertisementEventSender: EventSink<Advertisement>
) : ComponentViewHolder<AdvertisementComponent>(view) {

    /**
     * Looked up on first access rather than at construction, and every later bind reuses the same
     * view.
     */
    private val imageView: ImageView by lazy { view.findViewById<ImageView>(R.id.image_advertisement) }

    init {
        logCreate()
    }

    override fun bind(previous: AdvertisementComponent?, current: AdvertisementComponent) {
        logDebug { "imageUrl=${current.advertisement.imageUrl}, redirectUrl=${current.advertisement.redirectUrl}" }

        current.advertisement.imageUrl

        // The width is the screen width less four 8 dp gaps; e.g. with a width of 1080 and
        // dpToPx(8) giving 24, widthPx is 1080 - 96 = 984.
        val widthPx = current.screenMetrics.width - dpToPx(8) * 4

        // fixed width / height ratio of the advertisement image
        val heightPx = widthPx / 1.8808777f
        logInfo { "width=$widthPx, height=$heightPx" }

        // Continuing the example, heightPx is 984 / 1.8808777 ≈ 523.2, and toInt truncates the
        // pair to 984 x 523 before resizing.
        picasso.load(current.advertisement.imageUrl)
            .resize(widthPx.toInt(), heightPx.toInt())
            .into(imageView)

        imageView.visibility = VISIBLE
        // The lambda captures current, so rebinding a recycled holder replaces the listener and a
        // tap reports the latest advertisement.
        imageView.setOnClickListener {
            logInfo { "CLICK: advertisingImage" }
            eventAnalytics.userTapped(TapEvent.ADVERTISEMENT_TAPPED)

            logInfo { "event to open redirectUrl=${current.advertisement.redirectUrl}" }
            advertisementEventSender.send(current.advertisement)
        }
    }
}
