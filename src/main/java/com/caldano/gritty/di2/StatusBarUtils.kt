/*
 * Sets the window status bar color from the application's stored theme colors, picked by
 * ColorStyle. Two extra entry points forward to the same extension.
 */
package com.caldano.gritty.di2

import android.app.Activity
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.ui.util.marianaviews.ColorStyle
import com.caldano.gritty.util.logging.Logger2 as Logger

fun Activity.setStatusBarColor(colorAttribute: ColorStyle) {

    Logger.logDebug()

    // This cast throws unless the running Application is a GrittyApplication.
    val app = application as GrittyApplication
    val store = app.themePersistence

    val colorInt = when (colorAttribute) {
        ColorStyle.PRIMARY -> store.primaryColor
        ColorStyle.SECONDARY -> store.secondaryColor
    }

    with(this.window) {
        statusBarColor = colorInt
    }
}

/**
 * The names the screens call the helper above by.
 */
fun Activity.applyStatusBarColor(colorAttribute: ColorStyle) = setStatusBarColor(colorAttribute)

object StatusBarUtils {
    fun applyStatusBarColor(activity: Activity, colorAttribute: ColorStyle) = activity.setStatusBarColor(colorAttribute)
}
