/*
 * Actions for the cookie settings screen; every instance logs its creation from the base
 * initializer.
 */
package com.caldano.gritty.about

import com.caldano.gritty.util.logging.Logger2 as Analytics

sealed class CookieSettingsAction {
    init {
        Analytics.logCreate()
    }

    /**
     * Both expansion flags default to false, so omitting one collapses that section.
     */
    data class UpdateComponentsAction(
        val isStrictlyNecessaryExpanded: Boolean = false,
        val isPerformanceTrackingExpanded: Boolean = false
    ) : CookieSettingsAction()

    object SaveAction : CookieSettingsAction()

    object ResetAction : CookieSettingsAction()
}
