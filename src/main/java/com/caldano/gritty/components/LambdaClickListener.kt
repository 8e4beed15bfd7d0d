/*
 * Adapts a Kotlin lambda to View.OnClickListener, passing each clicked view straight through.
 */
package com.caldano.gritty.components

import android.view.View

class LambdaClickListener(private val action: (view: View?) -> Unit) : View.OnClickListener {

    override fun onClick(view: View?) {
        action(view)
    }
}
