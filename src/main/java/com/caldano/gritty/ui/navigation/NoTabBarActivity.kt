/*
 * Base for screens using the no-tab-bar layout; subclasses must name their fragment container.
 */
package com.caldano.gritty.ui.navigation

import com.caldano.sofit305.R

abstract class NoTabBarActivity : InjectableActivity(R.layout.activity_notab_bar),
    FragmentContainerHost {
}
