/*
 * Base dialog fragment that inflates a shared dialog layout with pull-to-refresh turned off. On
 * every resume it resizes the dialog window to the screen size minus margins read from dimension
 * resources. The screen metrics are created lazily, so they are first built in onResume, once a
 * context is attached.
 */
package com.caldano.gritty.locationselect

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldano.gritty.ui.util.DeviceMetrics
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R

abstract class ComposableDialogFragment : DialogFragment() {

    private val screenMetrics: DeviceMetrics by lazy {
        DeviceMetrics(
            this.requireContext()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger2.logDebug()
        val rootView = inflater.inflate(R.layout.fragment_composable_dialog, container, false)
        // Requests a window without a title bar; Android requires requestFeature to be called
        // before the window's content is set.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // Disabling the layout's SwipeRefreshLayout turns off its pull-to-refresh gesture.
        rootView.findViewById<SwipeRefreshLayout>(R.id.dialog_swipe_to_refresh).isEnabled = false
        return rootView
    }

    override fun onResume() {
        Logger2.logDebug()
        super.onResume()
        val width = TypedValue()
        val height = TypedValue()

        // Passing true makes getValue follow resource references to their final value.
        requireActivity().resources.getValue(R.dimen.dialog_width_margin, width, true)
        requireActivity().resources.getValue(R.dimen.dialog_height_margin, height, true)

        // Size the dialog to the screen minus the configured margins, scaled by density
        val params = dialog?.window?.attributes
        // On a 1080 px wide screen at density 3 with a width margin of 16, the dialog is 1080 − 48
        // = 1032 px wide.
        params?.width = screenMetrics.deviceWidth - (width.float * screenMetrics.density).toInt()
        params?.height = screenMetrics.deviceHeight - (height.float * screenMetrics.density).toInt()

        // The changed attributes are written back to the window so the new size takes effect.
        dialog?.window?.setAttributes(params as WindowManager.LayoutParams)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
