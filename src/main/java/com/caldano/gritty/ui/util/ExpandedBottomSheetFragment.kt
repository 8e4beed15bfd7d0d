/*
 * Shows a bottom sheet dialog that stays fully expanded. Once the view exists, it gets the
 * dialog's sheet behavior, turns off dragging and sets the state to expanded, so the user cannot
 * drag the sheet down. Subclasses get this setup by extending the open class.
 */
package com.caldano.gritty.ui.util

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caldano.gritty.util.logging.Logger2 as Logger

/**
 * Use this class for displaying bottom sheet dialogs that are expanded
 */
open class ExpandedBottomSheetFragment : BottomSheetDialogFragment() {
    init {
        Logger.logCreate()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logDebug()
        super.onViewCreated(view, savedInstanceState)
        // The type check skips the setup when the dialog is null or is not a BottomSheetDialog,
        // and the safe call skips it when there is no behavior.
        when (val dialog = dialog) {
            is BottomSheetDialog -> {
                dialog.behavior?.let { bottomSheetBehavior ->
                    bottomSheetBehavior.isDraggable = false
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
