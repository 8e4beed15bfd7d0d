/*
 * Binds a TextComponent into a right-aligned text view, applying dp padding converted by screen
 * density, text style, colour, background tint and content. Every field is taken from the current
 * component, so previous is unused.
 */
package com.caldano.gritty.components2

import android.view.View
import android.widget.TextView
import com.caldano.gritty.ui.util.DeviceMetrics
import com.caldano.gritty.ui.util.setBackgroundTint
import com.caldano.gritty.ui.util.setTextColor
import com.caldano.gritty.ui.util.setTextStyle
import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder

class RightAlignedTextViewHolder(private val view: View,
                                 private val screenMetrics: DeviceMetrics)
    : ComponentViewHolder<TextComponent>(view) {

    private val textView: TextView by lazy {
        view.findViewById<TextView>(R.id.text_view_right_aligned)
    }

    init {
        logCreate()
    }

    override fun bind(previous: TextComponent?, current: TextComponent) {
        logDebug { "current.content=$current.content}" }
        // Both paddings truncate toward zero after scaling, so 10 dp at density 1.5 gives 15 px
        // and 1 dp at 0.75 gives 0.
        val verticalPaddingInPixels = (current.verticalPadding * screenMetrics.density).toInt()
        val horizontalPaddingInPixels = (current.horizontalPadding * screenMetrics.density).toInt()

        // A horizontalPaddingEnd of -1 means no separate end padding, so the end side reuses
        // horizontalPadding. Any other value, 0 included, sets the end side alone: 8 dp at density
        // 2.0 gives 16 px.
        if (current.horizontalPaddingEnd != -1) {
            val horizontalPaddingEndInPixels = (current.horizontalPaddingEnd * screenMetrics.density).toInt()
            textView.setPadding(horizontalPaddingInPixels,
                    verticalPaddingInPixels,
                    horizontalPaddingEndInPixels,
                    verticalPaddingInPixels)
        } else {
            textView.setPadding(horizontalPaddingInPixels,
                    verticalPaddingInPixels,
                    horizontalPaddingInPixels,
                    verticalPaddingInPixels)
        }

        textView.setTextStyle(current.textStyle)
        textView.setTextColor(current.textColorId)
        textView.setBackgroundTint(current.backgroundColorId)

        textView.text = current.content
    }
}
