package com.caldano.gritty.ui.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.caldano.gritty.util.logging.Logger2

fun View.setOnClickListenerWithHideKeyboard(action: () -> Unit) {
    Logger2.logDebug()
    val view = rootView
    // The token is read when the listener is set, not at click time.
    val mToken = view.windowToken
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    setOnClickListener {
        Logger2.logInfo { "CLICK: (invoke action, then hide keyboard)" }
        // The action runs first, and the keyboard is hidden after it returns.
        action.invoke()
        inputMethodManager.hideSoftInputFromWindow(mToken, 0);
    }
}
