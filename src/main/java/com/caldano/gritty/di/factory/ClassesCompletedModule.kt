/*
 * Sets up the classes-completed screen. The ClassesCompletedFragment is bound as Fragment and as
 * AchievementsStateListener, and providePresenter creates a ClassesCompletedStateMachine from the
 * coroutine scope, dispatcher, that listener, and the achievements and location repositories. The
 * ViewEvent binding tags the screen as HOME_CLASSES_COMPLETED_VIEWED.
 */
package com.caldano.gritty.di.factory

import androidx.fragment.app.Fragment
import com.caldano.gritty.account.AchievementsRepository
import com.caldano.gritty.account.LocationRepository
import com.caldano.gritty.analytics.ViewEvent
import com.caldano.gritty.about.AchievementsStateListener
import com.caldano.gritty.about.ClassesCompletedFragment
import com.caldano.gritty.about.ClassesCompletedStateMachine
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
class ClassesCompletedModule {

    init {
        Logger2.logProvide()
    }

    @Provides
    fun provideFragment(classesCompletedFragment: ClassesCompletedFragment): Fragment {
        Logger2.logProvide()
        return classesCompletedFragment
    }

    @Provides
    fun provideStateCallback(classesCompletedFragment: ClassesCompletedFragment): AchievementsStateListener {
        Logger2.logProvide()
        return classesCompletedFragment
    }

    /**
     * The stateCallback parameter is resolved through provideStateCallback above, so the state
     * machine gets the same fragment instance Dagger injected. Arguments follow the constructor's
     * order: scope, dispatcher, listener, then the two repositories.
     */
    @Provides
    fun providePresenter(
        coroutineScope: CoroutineScope,
        dispatcher: DispatcherProvider,
        stateCallback: AchievementsStateListener,
        achievementsRepository: AchievementsRepository,
        locationRepository: LocationRepository,
    )
    : ClassesCompletedStateMachine {

        return ClassesCompletedStateMachine(
            coroutineScope,
            dispatcher ,
            stateCallback,
            achievementsRepository,
            locationRepository
        )
    }

    @Provides
    fun provideViewedEvent(): ViewEvent {
        Logger2.logProvide()
        return ViewEvent.HOME_CLASSES_COMPLETED_VIEWED
    }

}
