/*
 * Builds a long-duration Snackbar for the message inside the given CoordinatorLayout and passes it
 * to showSnackbarWithMaxLines. The class has no scope and no state, so each injection gets a new
 * instance.
 */
package com.caldano.gritty.ui.util

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.util.logging.Logger2
import javax.inject.Inject

class SnackbarPresenter @Inject constructor() {

    init {
        Logger2.logCreate()
    }

    suspend fun showSnackbar(message: String, rootLayout: CoordinatorLayout) {
        Logger2.logDebug()

        val snackbar = Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG)

        snackbar.showSnackbarWithMaxLines()
    }
}
