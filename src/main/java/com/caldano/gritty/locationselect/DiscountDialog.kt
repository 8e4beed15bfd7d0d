/*
 * Shows a dialog whose content comes entirely from the discount layout, with no logic beyond
 * logging its construction and inflating that layout into the given container.
 */
package com.caldano.gritty.locationselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R

class DiscountDialog : DialogFragment() {

    init {
        Logger2.logCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_fragment_discount, container)
    }
}
