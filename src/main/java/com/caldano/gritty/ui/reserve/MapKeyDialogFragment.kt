/*
 * Shows a dialog holding a legend of spot states, with each SpotView set to one look: available,
 * unavailable, selected or inscribed. onCreateView inflates the layout and drops the window title.
 * onViewCreated styles the four spots. onResume sizes and places the window using DeviceMetrics,
 * which is built lazily from the host activity on first use.
 */
package com.caldano.gritty.ui.reserve

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.ui.util.DeviceMetrics
import com.caldano.gritty.ui.util.SpotView
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import com.caldano.sofit305.R.id as ViewIds

class MapKeyDialogFragment : DialogFragment() {
    init {
        Logger2.logCreate()
    }

    /**
     * Lazy because the activity is only reachable once attached; the first read happens in
     * onResume.
     */
    val screenMetrics: DeviceMetrics by lazy {
        DeviceMetrics(requireActivity())
    }
    private val appComponent: ThemeStore by lazy {
        val app = requireContext().applicationContext as GrittyApplication
        app.themePersistence
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger2.logDebug()
        val rootView = inflater.inflate(R.layout.dialog_fragment_map_key, container, false)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return rootView
    }

    override fun onResume() {
        Logger2.logDebug()
        super.onResume()
        val dialogWidth = TypedValue()
        val dialogHeight = TypedValue()
        // With START|TOP gravity the x and y offsets count from the window's top-left, so the
        // horizontal centering below is computed by hand.
        val gravity = Gravity.START or Gravity.TOP
        dialog?.window?.setGravity(gravity)
        requireActivity().resources.getValue(R.dimen.map_key_dialog_width, dialogWidth, true)
        requireActivity().resources.getValue(R.dimen.map_key_dialog_height, dialogHeight, true)

        // Resource values are scaled by density into pixels; for example, a width of 300 at
        // density 2 gives 600.
        val desiredDialogWidth = dialogWidth.float * screenMetrics.density
        val desiredDialogHeight = dialogHeight.float * screenMetrics.density

        // Position the dialog horizontally centered near the top and apply the desired size
        val window = dialog?.window?.attributes
        window?.y = (screenMetrics.density * 38).toInt()
        // Example: a device width of 1080 and a dialog width of 600 give x = (1080 - 600) / 2 =
        // 240, and at density 2 y is 38 * 2 = 76.
        window?.x = ((screenMetrics.deviceWidth - desiredDialogWidth) / 2).toInt()
        window?.width = desiredDialogWidth.toInt()
        window?.height = desiredDialogHeight.toInt()
        dialog?.window?.attributes = window as WindowManager.LayoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SpotView>(ViewIds.availableSpot).showAvailable()

        requireView().findViewById<SpotView>(ViewIds.unavailableSpot).showUnavailable()

        requireView().findViewById<SpotView>(ViewIds.selectedSpot).showSelected()

        requireView().findViewById<SpotView>(ViewIds.inscribedSpot).showInscribed()
    }
}
