/*
 * Exposes the injected ClassHistoryFragment both as a plain Fragment and as the ReserveCallback,
 * so code that asks for either type receives the same fragment instance.
 */
package com.caldano.gritty.di.factory

import androidx.fragment.app.Fragment
import com.caldano.gritty.ui.reserve.ClassHistoryFragment
import com.caldano.gritty.ui.reserve.ReserveCallback
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides

@Module
class ClassHistoryModule {

    init {
        Logger2.logMethod()
    }

    @Provides
    fun provideFragment(classHistoryListFragment: ClassHistoryFragment): Fragment {
        Logger2.logMethod()
        return classHistoryListFragment
    }

    @Provides
    fun provideClassHistoryCallback(classHistoryListFragment: ClassHistoryFragment): ReserveCallback {
        return classHistoryListFragment
    }
}
