/*
 * Renders a live stream row in one of two states chosen by the window type. Outside the window it
 * shows a booking message and hides the link. Inside the window it hides the message and shows a
 * themed link that opens the stream URL in the browser. Both text views are found lazily on first
 * bind and switched between VISIBLE and GONE on every bind, so a rebound holder shows only the
 * view for its current state.
 */
package com.caldano.gritty.components

import com.caldano.gritty.data.getPrimaryForegroundColor
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.gritty.util.logging.Logger2.logInfo
import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder
import com.caldano.gritty.components.NavigationEvent as LiveStreamWindow

class LiveStreamViewHolder(
    private val view: View,
    private val navigator: Navigator,
    private val themePersistence: ThemeStore
) : ComponentViewHolder<LiveStreamComponent>(view) {

    private val linkView: TextView by lazy { view.findViewById<TextView>(R.id.label_live_stream_link) }

    private val detailsView: TextView by lazy { view.findViewById<TextView>(R.id.label_live_stream_details) }

    init {
        logCreate()
    }

    override fun bind(previous: LiveStreamComponent?, current: LiveStreamComponent) {
        logDebug()

        when (val liveStreamWindow = current.liveStreamWindow) {
            is LiveStreamWindow.Out -> {
                logInfo { "LiveStreamWindow.Out" }

                // A null bookingWindowMins falls back to the generic message; otherwise the
                // minutes fill the placeholder of the specific string, e.g. 30 is formatted into
                // it.
                val bookingWindowMsg = when (val mins = liveStreamWindow.bookingWindowMins) {
                    null -> view.context.getString(R.string.live_stream_booking_window_generic_msg)
                    else -> view.context.getString(R.string.live_stream_booking_window_msg, mins)
                        ?: view.context.getString(R.string.live_stream_booking_window_generic_msg)
                }

                detailsView.visibility = VISIBLE
                linkView.visibility = GONE

                detailsView.text = bookingWindowMsg
            }

            is LiveStreamWindow.In -> {
                logInfo { "LiveStreamWindow.In" }
                detailsView.visibility = GONE
                linkView.visibility = VISIBLE

                // The colour is read from the theme store on each bind, so a theme change appears
                // on the next rebind.
                linkView.setTextColor(themePersistence.getPrimaryForegroundColor())
                linkView.text = view.context.getString(R.string.link, liveStreamWindow.url)

                logInfo { "setOnClickListener { navigator.openInBrowser(${liveStreamWindow.url}) }" }
                // The lambda captures this bind's URL; a later bind in the In state replaces the
                // listener with one for the new URL.
                linkView.setOnClickListener { navigator.openInBrowser(liveStreamWindow.url) }

            }
        }
    }
}
