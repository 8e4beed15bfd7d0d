/*
 * Shows the maintenance-mode screen inside a no-tab-bar activity and passes each tap on its
 * try-again button to the injected navigator.
 */
package com.caldano.gritty

import android.os.Bundle
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.ui.navigation.NoTabBarActivity
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import javax.inject.Inject
import com.caldano.sofit305.R.id as ViewIds

class MaintenanceModeActivity : NoTabBarActivity(), Injectable {
    @Inject
    lateinit var navigator: Navigator

    override val fragmentContainerId = R.id.maintenance_mode_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance_mode)

        // The lateinit navigator is read only when the button is clicked, not while the listener
        // is being set up.
        findViewById<MarianaButton>(ViewIds.tryAgainButton).setOnClickListener {
            Logger2.logDebug { "CLICK: try again" }
            navigator.tryAgain()
        }
    }
}
