/*
 * Base for screens that show one fixed layout: the resource id passed to the constructor becomes
 * the content view when the activity is created, then the status bar is colored primary.
 */
package com.caldano.gritty.ui.navigation

import android.os.Bundle

import androidx.annotation.LayoutRes
import com.caldano.gritty.di2.applyStatusBarColor
import com.caldano.gritty.ui.util.marianaviews.ColorStyle
import com.caldano.gritty.util.logging.Logger2.logDebug

/**
 * [LayoutActivity] that just loads content for a simple layout.
 */
abstract class LayoutActivity(
    @LayoutRes private val layoutResId: Int,
) : GrittyBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        logDebug()
        super.onCreate(savedInstanceState)
        setContentView(layoutResId)
        applyStatusBarColor(ColorStyle.PRIMARY)
    }
}
