/*
 * Shows a dialog that lists the variant options for one option type, marks options that are not
 * available as sold out, and checks the current selection. A tap on a row passes that row's id to
 * the listener and closes the dialog. newInstance stores the type, the full option list, the
 * available subset and the current selection as arguments, and the lazy properties read them back.
 * onAttach builds the adapter, then onViewCreated binds it and fills the rows. Row taps go from
 * each view holder through the shared relay to a collector tied to the view lifecycle.
 */
package com.caldano.gritty.purchasedaddons

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.components2.ColorValue
import com.caldano.gritty.components2.Icon
import com.caldano.gritty.components2.RowLabelComponent
import com.caldano.gritty.components2.RowLabelEventRelay
import com.caldano.gritty.components2.RowLabelViewHolder2
import com.caldano.gritty.locationselect.BaseDialogFragment
import com.caldano.gritty.ui.util.DeviceMetrics
import com.caldano.gritty.util.applyArguments
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lib.components.adapter.Component
import lib.components.adapter.ComponentAdapter
import lib.components.adapter.ComponentViewHolder
import lib.components.adapter.ComponentViewHolderFactory
import com.caldano.sofit305.R.id as ViewIds

class VariantSelectionDialogFragment : BaseDialogFragment() {

    init {
        Logger2.logMethod()
    }

    /**
     * This is only used to tint the check mark, and its first access needs an attached context.
     */
    private val component: ThemeStore by lazy {
        (requireContext().applicationContext as GrittyApplication).themePersistence
    }

    /**
     * The !! throws if the fragment was not built through newInstance.
     */
    private val options: ArrayList<String> by lazy {
        requireArguments()
            .getStringArrayList(OPTIONS_KEY)!!
    }

    private val optionType: String by lazy {
        requireArguments()
            .getString(OPTION_TYPE_KEY)!!
    }

    private val availableOptions: ArrayList<String> by lazy {
        requireArguments()
            .getStringArrayList(AVAILABLE_OPTIONS_KEY)!!
    }

    /**
     * This is null when nothing is selected, so no row gets the check mark or Subtitle1.
     */
    private val currentSelection: String? by lazy {
        requireArguments()
            .getString(CURRENT_SELECTION_KEY)
    }

    /**
     * The listener lives only in memory, not in the arguments. While it is null, a tap just
     * dismisses the dialog.
     */
    var selectionListener: ((String) -> Unit)? = null

    // The call form the variant row sets the listener with.
    @JvmName("setSelectionListenerOf")
    fun setSelectionListener(listener: (String) -> Unit) {
        selectionListener = listener
    }

    /**
     * One relay is shared by every view holder the factory creates, so all row events arrive in
     * one stream.
     */
    private val presenter = RowLabelEventRelay(lifecycleScope, lifecycle)
    private lateinit var componentAdapter: ComponentAdapter
    private val componentAdapterFactory by lazy {
        object : ComponentViewHolderFactory {
            init {
                Logger2.logMethod()
            }

            override fun createViewHolder(viewType: Int, view: View): ComponentViewHolder<out Component> {
                return RowLabelViewHolder2(view, DeviceMetrics(requireContext()), presenter)
            }
        }
    }

    override fun onAttach(context: Context) {
        Logger2.logDebug()
        super.onAttach(context)
        // The adapter is created here so it already exists when onViewCreated sets it on the
        // RecyclerView; reading the lateinit earlier throws.
        componentAdapter = ComponentAdapter(componentAdapterFactory)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(ViewIds.dialogRecyclerView).also {
            it.adapter = componentAdapter
        }
        requireView().findViewById<TextView>(ViewIds.dialogTitle).also {
            it.text = optionType
        }

        // Each option becomes one row, in list order. Example: options [S, M, L], available [S,
        // L], current L. M gets the sold_out_template label in secondary gray, S and L are black,
        // and only L gets the check mark and Subtitle1.
        componentAdapter.setComponents(options.map { s ->
            Logger2.logVerbose { "map: id String=$s" }
            val label = if (availableOptions.contains(s)) s else getString(R.string.sold_out_template, s)
            val colorId = if (availableOptions.contains(s)) android.R.color.black
            else R.color.secondary_gray
            val icon = if (s == currentSelection) Icon(
                iconId = R.drawable.ic_check_mark,
                tint = ColorValue.HexColor(component.primaryForegroundColor2)
            ) else null

            RowLabelComponent(
                id = s,
                label,
                icon,
                ColorValue.ResColor(colorId),
                if (s == currentSelection) R.style.Subtitle1 else R.style.Subtitle2
            )
        })

        // Collecting in the view lifecycle scope stops when the view is destroyed. Each event
        // reports its row id, then dismisses the dialog.
        presenter.events()
            .onEach {
                Logger2.logVerbose { "onEach: $it" }
                selectionListener?.invoke(it.id)
                dismiss()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        private const val OPTION_TYPE_KEY = "OPTION_TYPE_KEY"
        private const val OPTIONS_KEY = "OPTIONS_KEY"
        private const val AVAILABLE_OPTIONS_KEY = "AVAILABLE_OPTIONS_KEY"
        private const val CURRENT_SELECTION_KEY = "CURRENT_SELECTION_KEY"

        fun newInstance(
            optionType: String,
            options: List<String>,
            availableOptions: List<String>,
            currentSelection: String?,
        ): VariantSelectionDialogFragment {
            Logger2.logDebug { "optionType=$optionType, currentSelection=$currentSelection" }
            return VariantSelectionDialogFragment().also {
                // The lists are copied into ArrayLists to match the getStringArrayList reads in
                // the lazy properties.
                applyArguments(
                    it,
                    OPTION_TYPE_KEY to optionType,
                    OPTIONS_KEY to ArrayList(options),
                    AVAILABLE_OPTIONS_KEY to ArrayList(availableOptions),
                    CURRENT_SELECTION_KEY to currentSelection
                )
            }
        }
    }
}
