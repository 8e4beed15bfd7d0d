/*
 * Hosts the reservation-details screen. onCreate reads the class id from the launching intent and
 * pushes the details fragment into the container. Back and up presses go to the injected
 * BackHandler. The injected fields are lateinit and must be set before onCreate reads navigator.
 */
package com.caldano.gritty.ui.reserve

import android.os.Bundle
import com.caldano.gritty.ui.navigation.BackHandler
import com.caldano.gritty.ui.navigation.FragmentContainerHost
import com.caldano.gritty.ui.navigation.InjectableActivity
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.LabeledBase
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import javax.inject.Inject

class ReservationDetailsActivity(
    override val fragmentContainerId: Int = R.id.reservation_details_container
) : InjectableActivity(R.layout.activity_reservation_details), FragmentContainerHost {

    init {
        Logger2.logCreate()
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var backHandler: BackHandler

    @Inject
    lateinit var activityEventSender: EventSink<LabeledBase>

    /**
     * super is not called, so back presses skip the default handling and BackHandler decides what
     * happens.
     */
    override fun onBackPressed() {
        Logger2.logDebug()
        backHandler.handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onCreate(savedInstanceState)
        // The extra is keyed by this class's simple name; a missing id is logged and thrown as
        // IllegalStateException.
        val classId: String = intent.getStringExtra(ReservationDetailsActivity::class.java.simpleName).also { id ->
            if (id == null) {
                val error = IllegalStateException("Cannot start reserve flow with null class id")
                Logger2.logError(error)
                throw error
            }
        }
        Logger2.logInfo { "navigator.push(ReservationDetailsFragment(classId))" }
        // Pushing only on a fresh start avoids stacking a second fragment when the activity is
        // recreated.
        if (savedInstanceState == null) navigator.push(ReservationDetailsFragment.newInstance(classId))
    }

    override fun onSupportNavigateUp(): Boolean {
        Logger2.logDebug()
        return backHandler.handleBack()
    }
}
