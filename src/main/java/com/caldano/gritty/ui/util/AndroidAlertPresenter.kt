/*
 * Shows an AlertDialog through one builder that is created lazily and then reused. A call made off
 * the main thread is posted back to the main looper and run there. The call sets the title,
 * message and buttons, shows the dialog, and then restyles the dialog's message text.
 */
package com.caldano.gritty.ui.util

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R

class AndroidAlertPresenter(private val context: Context, private val styleResId: Int = R.style.AlertDialogStyle) : AlertPresenter {

    /**
     * Created on first use and kept, so each call overwrites the settings that the previous call
     * left on this same builder.
     */
    val dialogBuilder by lazy {
        AlertDialog.Builder(context, styleResId)
    }

    init {
        Logger2.logCreate()
    }

    override fun showAlert(title: String, message: String, affirmText: String, action: (() -> Unit)?, cancelText: String?) {
        Logger2.logDebug()
        // A dialog is shown from the main thread: a call from another thread is handed to it.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { showAlert(title, message, affirmText, action, cancelText) }
            return
        }
        with(dialogBuilder) {
            setTitle(title)
            setMessage(message)
            if(cancelText != null) {
                setNegativeButton(cancelText) { dialog, _ ->
                    dialog.dismiss()
                }
            } else {
                // The builder is shared, so this clears a cancel button that an earlier call set.
                setNegativeButton(null, null)
            }

            // The action runs before the dialog is dismissed, and only when the affirm button is
            // pressed.
            setPositiveButton(affirmText) { dialog, _ ->
                action?.invoke()
                dialog.dismiss()
            }
            show()
        }.run {
            val message = findViewById<TextView>(android.R.id.message)
            message?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            message?.setTextColor(Color.DKGRAY)
        }
    }
}
