/*
 * Base activity that reads the theme colour from the application's theme persistence during
 * creation. Only when that colour equals black does it set the light-status-bar flag on the
 * window's decor view.
 */
package com.caldano.gritty.ui.navigation

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.util.logging.Logger2

/**
 * Requests a light status bar when the persisted theme colour is black.
 */

abstract class GrittyBaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onCreate(savedInstanceState)
        when ((application as GrittyApplication).themePersistence.themeColor) {
            Color.BLACK -> {
                window.decorView.apply {
                    // This is an assignment, so it replaces any other system UI visibility flags
                    // instead of adding to them.
                    systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        }
    }
}
