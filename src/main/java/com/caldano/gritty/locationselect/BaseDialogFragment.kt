/*
 * Base for dialog fragments that inflate one shared dialog layout; subclasses such as the quantity
 * dialog look up its title and list views after inflation. On each resume the window width is set
 * to 280dp converted to pixels, so the size is applied again after rotation or return.
 */
package com.caldano.gritty.locationselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.caldano.gritty.ui.util.DeviceMetrics
import com.caldano.gritty.util.logging.Logger2 as Analytics
import com.caldano.sofit305.R

abstract class BaseDialogFragment : DialogFragment() {
    /**
     * Lazy because requireContext only succeeds once the fragment is attached, which is true by
     * onResume where this is first read.
     */
    private val screenScalerLazy: DeviceMetrics by lazy {
        DeviceMetrics(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Analytics.logDebug()
        val rootView: View = inflater.inflate(R.layout.fragment_truncated_composable_dialog, container, false)
        // Must be requested before the dialog's content view is set, which happens after
        // onCreateView, or the window rejects the feature.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return rootView
    }

    override fun onResume() {
        Analytics.logDebug()
        super.onResume()

        val layoutParams: ViewGroup.LayoutParams? = dialog?.window?.attributes
        // Dialog is 280dp wide
        layoutParams?.width = (screenScalerLazy.density * 280.0f).toInt()

        // Reassigning the attributes is what makes the window apply the changed width.
        dialog?.window?.attributes = layoutParams as WindowManager.LayoutParams

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
