package com.caldano.gritty.ui.reserve

import com.caldano.gritty.getThemePersistence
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
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.util.withArguments
import com.caldano.sofit305.R

/**
 * Inflates the layout given at construction and positions its window in onResume. The layout
 * travels in the arguments, so a dialog that the system recreates inflates it again.
 */
class ReserveDialogFragment() : DialogFragment() {

    constructor(layoutResId: Int) : this() {
        withArguments("LAYOUT_RES_ID_KEY" to layoutResId)
    }

    private val layoutResId: Int by lazy { requireArguments().getInt("LAYOUT_RES_ID_KEY") }

    init {
        Logger2.logCreate()
    }

    val screenHelper: DeviceMetrics by lazy {
        DeviceMetrics(requireActivity())
    }

    private val appComponent: ThemeStore by lazy {
        (requireContext().applicationContext as GrittyApplication).getThemePersistence()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger2.logDebug()

        val view = inflater.inflate(layoutResId, container, false)
        // requestFeature must run before the window content is added, which happens after
        // onCreateView returns.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return view
    }

    override fun onResume() {
        Logger2.logDebug()
        // Sizing happens here because the dialog window exists by now.
        super.onResume()

        // Size the dialog from the width dimen and center it horizontally
        val widthValue = TypedValue()
        // START|TOP makes x and y absolute offsets from the top-left corner.
        dialog?.window?.setGravity(Gravity.START or Gravity.TOP)
        requireActivity().resources.getValue(R.dimen.map_key_dialog_width, widthValue, true)
        // The dimen is read unscaled and multiplied by density. For example, 300 × 2.0 = 600 px;
        // on a 1080 px screen, x = (1080 − 600) / 2 = 240.
        val width = widthValue.float * screenHelper.density

        val layoutParams = this.dialog?.window?.attributes
        // 38 scaled by density, so 76 px at density 2.0.
        layoutParams?.y = (screenHelper.density * 38).toInt()
        layoutParams?.x = ((screenHelper.getDeviceWidth() - width) / 2).toInt()
        layoutParams?.width = width.toInt()
        this.dialog?.window?.attributes = layoutParams as WindowManager.LayoutParams
    }

    // This event is triggered soon after onCreateView().
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onViewCreated(view, savedInstanceState)
    }

    // This method is called by the framework when the views in the fragment are being destroyed
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
