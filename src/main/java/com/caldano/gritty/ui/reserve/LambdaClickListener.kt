/*
 * Adapts a Kotlin lambda to View.OnClickListener, passing each clicked view to it.
 */
package com.caldano.gritty.ui.reserve

import android.view.View

internal class LambdaClickListener internal constructor(private val callback: (view: View) -> Unit) :
    View.OnClickListener {
    override fun onClick(view: View) {
        callback(view)
    }
}
