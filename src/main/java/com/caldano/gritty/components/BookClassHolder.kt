/*
 * Binds the empty-reservations row. Tapping its book-class button first records a home book-class
 * tap with the analytics, then asks the navigator to open the schedule screen. The button is
 * looked up once, lazily, and every bind replaces its click listener.
 */
package com.caldano.gritty.components

import android.view.View
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.navigation.ScheduleActivity
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

class BookClassHolder(
    view: View,
    private val navigator: Navigator,
    private val eventAnalytics: EventAnalytics
) : ComponentViewHolder<EmptyReservationsComponent>(
    view
) {

  /**
   * Resolved on first access, which happens in bind, so the lookup runs at most once per holder.
   */
  private val buttonLazy: Lazy<MarianaButton> =
      lazy {
        view.findViewById<MarianaButton>(R.id.button_book_class)
      }

  private val button: MarianaButton
    get() = buttonLazy.value

  init {
    Logger2.logCreate()
  }

  override fun bind(
      previous: EmptyReservationsComponent?,
      current: EmptyReservationsComponent
  ) {
    Logger2.logDebug()
    button.setOnClickListener {
      Logger2.logInfo { "CLICK: bookClassButton" }

      eventAnalytics.userTapped(TapEvent.HOME_BOOK_CLASS_TAPPED)
      Logger2.logInfo { "navigator.navigateTo(ScheduleActivity)" }
      navigator.navigateTo(ScheduleActivity::class.java)
    }
  }
}
