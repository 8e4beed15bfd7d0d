/*
 * Turns a back or up press into one of two outcomes for the injected activity: it pops one
 * fragment back-stack entry, or it finishes the activity.
 */
package com.caldano.gritty.ui.navigation

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.caldano.gritty.util.logging.Logger2
import javax.inject.Inject

/**
 * Default Behavior for the back stack
 */

class BackHandler @Inject constructor(private val activity: AppCompatActivity) {
    init {
        Logger2.logCreate()
    }

    fun handleBack(): Boolean {
        Logger2.logDebug()

        // With two or more entries it schedules the pop for when the activity is resumed and
        // returns false. With one entry or none it finishes the activity and returns true.
        return when (activity.supportFragmentManager.backStackEntryCount > 1) {
            true -> {
                activity.lifecycleScope.launchWhenResumed {
                    activity.supportFragmentManager.popBackStack()
                }
                false
            }
            false -> {
                activity.finish()
                true
            }
        }
    }
}
