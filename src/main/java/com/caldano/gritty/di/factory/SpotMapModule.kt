/*
 * Binds SpotMapFragment as Fragment and as the reserve SpotStateCallback, imported here as
 * ReserveCallback2. It also supplies RESERVATION_PICK_YOUR_SPOT_VIEWED as the screen's ViewEvent
 * and binds ReserveStateMachine to ActionHandler<ClassDetailAction>.
 */
package com.caldano.gritty.di.factory

import androidx.fragment.app.Fragment
import com.caldano.gritty.analytics.ViewEvent
import com.caldano.gritty.ui.reserve.SpotStateCallback as ReserveCallback2
import com.caldano.gritty.ui.reserve.SpotMapFragment
import com.caldano.gritty.ui.reserve.ActionHandler
import com.caldano.gritty.ui.reserve.ClassDetailAction
import com.caldano.gritty.ui.reserve.ReserveStateMachine
import com.caldano.gritty.util.logging.Logger2 as Analytics
import dagger.Module
import dagger.Provides

@Module
class SpotMapModule {

    init {
        Analytics.logDebug()
    }

    @Provides
    fun provideViewedEvent(): ViewEvent {
        Analytics.logDebug()
        return ViewEvent.RESERVATION_PICK_YOUR_SPOT_VIEWED
    }

    @Provides
    fun provideFragment(spotMapFragment: SpotMapFragment): Fragment {
        Analytics.logDebug()
        return spotMapFragment
    }

    @Provides
    fun provideSpotMapView(spotMapFragment: SpotMapFragment): ReserveCallback2 {
        Analytics.logDebug()
        return spotMapFragment
    }

    /**
     * The spot map drives its ReserveStateMachine through the ActionHandler it implements.
     */
    @Provides
    fun provideSpotStateMachine(stateMachine: ReserveStateMachine): ActionHandler<ClassDetailAction> {
        Analytics.logDebug()
        return stateMachine
    }
}
