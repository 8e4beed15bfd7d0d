/*
 * Shows quantities from 1 up to a maximum as rows and marks the one whose text equals the current
 * quantity. newInstance stores both values as arguments, and lazy properties read them back once
 * the view exists. Tapping a row passes that row's text to onQuantityChanged and closes the
 * dialog, so the listener must be set beforehand.
 */
package com.caldano.gritty.locationselect

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.caldano.gritty.components.QuantityComponent
import com.caldano.gritty.components.QuantityHolder
import com.caldano.gritty.util.applyArguments
import com.caldano.gritty.util.logging.Logger2 as Analytics
import com.caldano.sofit305.R.id as ViewIds
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentAdapter
import lib.components.adapter.ComponentViewHolder
import lib.components.adapter.ComponentViewHolderFactory

class QuantityDialogFragment : BaseDialogFragment() {
    init {
        Analytics.logCreate()
    }

    companion object {
        private const val QUANTITY_KEY = "QUANTITY_KEY"
        private const val MAX_QUANTITY_KEY = "MAX_QUANTITY_KEY"

        fun newInstance(
            quantity: String,
            maxQuantity: Int? = null
        ): QuantityDialogFragment {
            Analytics.logDebug { "quantity=${quantity}, maxQuantity=${maxQuantity}" }
            return QuantityDialogFragment()
                .applyArguments(
                    QUANTITY_KEY to quantity,
                    MAX_QUANTITY_KEY to maxQuantity
                )
        }
    }

    /**
     * Null means a tapped row only dismisses the dialog and the chosen value is dropped.
     */
    var onQuantityChanged: ((String) -> Unit)? = null

    // The call form the quantity row sets the listener with.
    @JvmName("setQuantityChangedListener")
    fun setOnQuantityChanged(listener: (String) -> Unit) {
        onQuantityChanged = listener
    }

    private val quantityLazy: String by lazy {
        // A missing quantity becomes "0", which matches no row because rows start at 1, so nothing
        // shows as selected.
        requireArguments().getString(QUANTITY_KEY) ?: "0"
    }

    private val maxQuantityLazy: Int by lazy {
        // Without an Int stored under the key, seven rows are shown.
        requireArguments().getInt(MAX_QUANTITY_KEY, 7)
    }

    private val componentFactoryLazy: ComponentViewHolderFactory by lazy {
        object : ComponentViewHolderFactory {
            init {
                Analytics.logCreate()
            }

            /**
             * Every view type gets a QuantityHolder, so the adapter must only hold
             * QuantityComponent items.
             */
            override fun createViewHolder(viewType: Int, view: View): ComponentViewHolder<out Component> {
                Analytics.logDebug()
                return QuantityHolder(view)
            }
        }
    }

    private val adapterLazy: ComponentAdapter by lazy {
        ComponentAdapter(componentFactoryLazy)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        Analytics.logDebug()

        super.onViewCreated(view, bundle)

        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.dialogRecyclerView)
        recyclerView.adapter = adapterLazy

        val dialogTitle = requireView().findViewById<MaterialTextView>(ViewIds.dialogTitle)
        dialogTitle.text = getText(R.string.quantity)

        // With max 3 and quantity "2", rows "1", "2" and "3" are built, with only "2" selected; a
        // max below 1 gives an empty range and no rows.
        val components = (1..maxQuantityLazy).map { quantity ->
            Analytics.logInfo { "map: quantity Int=$quantity" }
            val qty = "$quantity"
            // Selection is plain string equality, so a stored quantity like "02" or " 2" selects
            // nothing.
            QuantityComponent(qty, qty == quantityLazy) { qty ->
                Analytics.logInfo { "qty=$qty" }
                onQuantityChanged?.invoke(qty)
                // Dismisses after the callback so the listener sees the value before the dialog
                // goes away.
                dismiss()
            }
        }
        adapterLazy.setComponents(components)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
