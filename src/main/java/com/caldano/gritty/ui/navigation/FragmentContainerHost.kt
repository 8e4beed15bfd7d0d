/*
 * Exposes the view id of the container that holds an activity's fragments.
 */
package com.caldano.gritty.ui.navigation

import androidx.annotation.IdRes

interface FragmentContainerHost {
    @get:IdRes val fragmentContainerId: Int
}
