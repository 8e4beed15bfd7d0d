/*
 * Provides the home screen's bindings: HomeFragment as Fragment and as ScreenEventListener, plus
 * one RecyclerViewScrollingEventRelay built from the injected Lifecycle and CoroutineScope.
 */
package com.caldano.gritty.di.factory

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.home.HomeFragment
import com.caldano.gritty.home.ScreenEventListener
import com.caldano.gritty.ui.reserve.RecyclerViewScrollingEventRelay
import com.caldano.gritty.util.logging.Logger2
import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import com.caldano.gritty.di.FragmentScope

@Module
class HomeModule {

    init {
        Logger2.logProvide()
    }

    @Provides
    fun provideFragment(homeFragment: HomeFragment): Fragment {
        Logger2.logProvide()
        return homeFragment
    }

    /**
     * The FragmentScope annotation makes Dagger create this relay once per scoped component and
     * hand that same instance to every requester within it, so all consumers share one relay.
     */
    @Provides
    @FragmentScope
    fun provideViewModel(lifecycle: Lifecycle, coroutineScope: CoroutineScope): RecyclerViewScrollingEventRelay {
        Logger2.logProvide()
        return RecyclerViewScrollingEventRelay(lifecycle, coroutineScope)
    }

    @Provides
    fun provideStateCallback(homeFragment: HomeFragment): ScreenEventListener {
        Logger2.logProvide()
        return homeFragment
    }

}
