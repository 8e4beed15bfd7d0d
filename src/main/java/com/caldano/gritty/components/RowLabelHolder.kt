/*
 * Binds a ButtonComponent to a labelled button. It sets the label, sends a RowLabelSelected event
 * with the component id on tap, sets the view's end padding, and applies the accent or gray style.
 */
package com.caldano.gritty.components

import android.view.View
import com.caldano.gritty.components2.RowLabelSelected
import com.caldano.gritty.ui.util.DeviceMetrics
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.ui.util.marianaviews.MarianaColor
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

class RowLabelHolder(
    private val view: View,
    private val screenMetrics: DeviceMetrics,
    private val rowLabelEventSender: EventSink<RowLabelSelected>,
) : ComponentViewHolder<ButtonComponent>(
    view
) {

  private val buttonLazy: Lazy<MarianaButton> =
      lazy {
        view.findViewById<MarianaButton>(R.id.mariana_button)
      }

  private val button: MarianaButton
    get() = buttonLazy.value

  init {
    Logger2.logCreate()
  }

  override fun bind(previous: ButtonComponent?, current: ButtonComponent) {
    Logger2.logDebug()
    button.text = current.label
    // Each bind replaces the listener, so a tap reports the id of the component bound last.
    button.setOnClickListener {
      Logger2.logInfo { "postEvent RowLabelEventRelay.Companion.RowLabelSelected(" + current.id + "))" }
      rowLabelEventSender.send(RowLabelSelected(current.id))
    }

    // The padding value is scaled by the screen density
    current.rightPadding?.let {
      // The product is truncated by toInt: 8 × 2.625 gives 21, and 5 × 1.5 gives 7.5, which
      // becomes 7.
      val startPaddingPrd = it * screenMetrics.density
      // Padding goes in the end slot. With no rightPadding all four sides are reset to 0, so
      // padding from an earlier bind of this view does not persist.
      view.setPaddingRelative(0, 0, startPaddingPrd.toInt(), 0)
    } ?: view.setPaddingRelative(0, 0, 0, 0)

    when (current.buttonStyle) {
      ButtonStyle.ACCENT -> button.setButtonStyleFilled(MarianaColor.ACCENT)
      ButtonStyle.GRAY -> button.setButtonStyleOutlined(MarianaColor.THIN_GRAY)
      else -> {}
    }
  }
}
