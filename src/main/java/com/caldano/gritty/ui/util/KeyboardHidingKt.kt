package com.caldano.gritty.ui.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.caldano.gritty.util.logging.Logger2

fun View.setOnClickListenerWithHideKeyboard(action: () -> Unit) {
    Logger2.logDebug()
    val view = rootView
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    setOnClickListener {
        Logger2.logInfo { "CLICK: (invoke action, then hide keyboard)" }
        // The action runs first, and the keyboard is hidden after it returns. The token is read at
        // click time: a view that is set up before it is attached has none yet.
        val mToken = view.windowToken
        action.invoke()
        inputMethodManager.hideSoftInputFromWindow(mToken, 0);
    }
}
