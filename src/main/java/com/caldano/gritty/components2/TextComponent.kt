/*
 * Describes a block of text with paddings in dp, colors and a text style, shown with the
 * component_text layout. The companion offers two invoke forms that forward to the constructor.
 * One takes the content as a String named text. The other takes any CharSequence named content and
 * turns it into plain text with toString, so styling spans are not kept.
 */
package com.caldano.gritty.components2

import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentLayout

@ComponentLayout(
    layoutId = R.layout.component_text
)
data class TextComponent(
    override val id: String,
    val content: String,
    val verticalPadding: Int = 0,
    val horizontalPadding: Int = 16,
    val horizontalPaddingEnd: Int = -1,
    val backgroundColorId: ColorValue = ColorValue.ResColor(R.color.space_gray),
    val textColorId: ColorValue = ColorValue.ResColor(android.R.color.black),
    val textStyle: Int = R.style.Body2
) : Component {

    init {
        Logger2.logCreate()
    }

    /**
     * The argument names the screens build a TextComponent with: the content as text, or the id
     * as componentId.
     */
    companion object {
        /**
         * These defaults repeat the constructor's, so a change to one set must be copied to the
         * constructor and to the second form for all call forms to agree.
         */
        operator fun invoke(
            id: String,
            text: String,
            verticalPadding: Int = 0,
            horizontalPadding: Int = 16,
            horizontalPaddingEnd: Int = -1,
            backgroundColorId: ColorValue = ColorValue.ResColor(R.color.space_gray),
            textColorId: ColorValue = ColorValue.ResColor(android.R.color.black),
            textStyle: Int = R.style.Body2
        ) = TextComponent(id, text, verticalPadding, horizontalPadding, horizontalPaddingEnd, backgroundColorId, textColorId, textStyle)

        // The id as componentId (the content typed CharSequence only to tell this form apart).
        operator fun invoke(
            componentId: String,
            content: CharSequence,
            verticalPadding: Int = 0,
            horizontalPadding: Int = 16,
            horizontalPaddingEnd: Int = -1,
            backgroundColorId: ColorValue = ColorValue.ResColor(R.color.space_gray),
            textColorId: ColorValue = ColorValue.ResColor(android.R.color.black),
            textStyle: Int = R.style.Body2
        ) = TextComponent(componentId, content.toString(), verticalPadding, horizontalPadding, horizontalPaddingEnd, backgroundColorId, textColorId, textStyle)
    }

    // True when the other component is an equal TextComponent.
    override fun isContentSame(otherComponent: Any): Boolean {
        Logger2.logDebug()
        // Equality is the data class comparison over all eight properties, so any change, such as
        // to padding, marks the content as changed. Another type casts to null and compares false.
        return (otherComponent as? TextComponent) == this
    }
}

