/*
 * Shows a dialog whose button sends the user to this app's system settings page and then closes
 * the dialog. The layout is inflated in onCreateView. The window background is made transparent in
 * onStart. The button listener is attached in onViewCreated, once the synthetic view reference to
 * the inflated layout can be resolved.
 */
package com.caldano.gritty.locationselect

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.ui.util.setThrottledClickListener
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import kotlinx.android.synthetic.main.dialog_fragment_location_settings.*

/**
 * Dialog with location settings operations
 */
class LocationSettingsDialogFragment : DialogFragment(), Injectable {

    init {
        Logger2.logCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger2.logDebug()
        return inflater.inflate(R.layout.dialog_fragment_location_settings, container)
    }

    override fun onStart() {
        super.onStart()
        Logger2.logDebug()
        // Replaces the default dialog window background so only the inflated layout is drawn. The
        // safe calls skip this when no dialog or window exists.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger2.logDebug()
        openSettingsButton.setThrottledClickListener {
            Logger2.logInfo { "CLICK! Open settings" }
            // Open settings on the device
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // NEW_TASK starts the settings screen in its own task rather than stacking it on this
            // one.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Builds a package-scheme URI holding this app's package name, so the settings screen
            // opens on this app's details page instead of a general list.
            val uri = Uri.fromParts("package", requireContext().packageName, null)
            intent.data = uri
            startActivity(intent)
            // Closes the dialog right after launching settings, so it is gone when the user
            // returns.
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
