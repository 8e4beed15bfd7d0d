/*
 * Binds one variant type row: the type name, plus either the value chosen so far or a gray prompt
 * when none is chosen. Tapping the row logs an analytics tap and opens a selection dialog for that
 * type. When the dialog reports a value, the holder sends a copy of the whole VariantSelection
 * with that entry replaced and the pick recorded as newlySelectedOption. The holder keeps no
 * selection state of its own, so each bind works only from the component it is given.
 */
package com.caldano.gritty.components

import android.view.View
import android.widget.TextView
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.components2.ColorValue
import com.caldano.gritty.purchasedaddons.VariantSelectionDialogFragment
import com.caldano.gritty.ui.buy.VariantSelection
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.setTextColor
import com.caldano.gritty.ui.util.setTextStyle
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentViewHolder
import com.caldano.gritty.util.logging.Logger2 as LoggerKt
import com.caldano.gritty.components.SelectVariantComponent as VariantSelectionComponent

class VariantSelectionViewHolder(private val view: View, private val navigator: Navigator,
                                 private val variantSelectionEventSender: EventSink<VariantSelection>,
                                private val eventAnalytics: EventAnalytics
                                ) : ComponentViewHolder<VariantSelectionComponent>(view) {

    init {
        Logger2.logCreate()
    }

    /**
     * Both labels are looked up on first use and reused for later binds of the same holder.
     */
    private val selectedValueLabel: TextView by lazy { view.findViewById<TextView>(R.id.label_variant_selected_value) }
    private val typeLabel: TextView by lazy { view.findViewById<TextView>(R.id.label_variant_type) }

    override fun bind(previousComponent: VariantSelectionComponent?, current: VariantSelectionComponent) {

        LoggerKt.logMethod()


        // current.id serves as both the label text and the key into selectedOptionsMap.
        typeLabel.setText(current.id)

        // This is null when the key is missing or maps to null; for example, id "Size" with
        // {"Size" to null} shows the choose_one string.
        val selectedVariant = current.variantSelections.selectedOptionsMap[current.id]
        selectedValueLabel.text = selectedVariant ?: view.resources.getString(R.string.choose_one)

        // Both branches set color and style, because a reused holder may still carry the other
        // look from an earlier bind.
        if (selectedVariant == null) {
            selectedValueLabel.setTextColor(ColorValue.ResColor(R.color.secondary_gray))
            selectedValueLabel.setTextStyle(R.style.Body2)
        } else {
            selectedValueLabel.setTextColor(ColorValue.ResColor(android.R.color.black))
            selectedValueLabel.setTextStyle(R.style.Subtitle3)
        }

        // The listener is replaced on each bind, so it captures this bind's component and
        // selectedVariant.
        view.setOnClickListener {

            LoggerKt.logDebug {"CLICK: view"}

            eventAnalytics.userTapped(TapEvent.ADDONS_SELECT_PRODUCT_TAPPED)

            val variantSelectionDialogFragment =
                VariantSelectionDialogFragment.newInstance(
                    optionType = current.id,
                    options = current.options,
                    availableOptions = current.availableOptions,
                    currentSelection = selectedVariant
                )

            // Only keys already in the map are rewritten. With {"Size" to "M", "Color" to null}
            // and a pick of "L" for "Size", the sent map is {"Size" to "L", "Color" to null}. A
            // key missing from the map is not added and shows up only in newlySelectedOption.
            variantSelectionDialogFragment.setSelectionListener { newOptionValue ->
                val selectedOptionsMap =  current.variantSelections.selectedOptionsMap

                // Replace the value for this variant type, keep all others
                val newVariantSelection = current.variantSelections.copy(
                        selectedOptionsMap = selectedOptionsMap.map {
                            LoggerKt.logDebug {"map: Map.Entry<String, String?>=$it"}

                            if (current.id == it.key) it.key to newOptionValue else it.key to it.value
                        }.toMap(),
                    newlySelectedOption = Pair(current.id, newOptionValue)
                )


                LoggerKt.logDebug {"postEvent newVariantSelection=$newVariantSelection"}
                variantSelectionEventSender.send(newVariantSelection)
            }
            // The selection listener is attached before navigation, so it is already in place when
            // the dialog is shown.
            navigator.navigateTo(variantSelectionDialogFragment)
        }
    }
}
