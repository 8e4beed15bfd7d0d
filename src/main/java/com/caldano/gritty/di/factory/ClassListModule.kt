/*
 * Exposes ClassListFragment in two roles: as the ClassListListener, and, under the
 * ForChildFragment qualifier, through its lifecycleScope as a CoroutineScope. Coroutines started
 * in that scope are cancelled when the fragment's lifecycle is destroyed.
 */
package com.caldano.gritty.di.factory

import androidx.lifecycle.lifecycleScope
import com.caldano.gritty.ui.reserve.ClassListFragment
import com.caldano.gritty.ui.reserve.ClassListListener
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import dagger.Module
import dagger.Provides
import com.caldano.gritty.di.ForChildFragment

@Module
class ClassListModule {
    init {
        Logger2.logProvide()
    }

    @Provides
    fun provideClassListView(classListFragment: ClassListFragment): ClassListListener {
        Logger2.logProvide()
        return classListFragment
    }

    @Provides
    @ForChildFragment
    fun provideLifecycleScope(classListFragment: ClassListFragment): CoroutineScope {
        Logger2.logProvide()
        return classListFragment.lifecycleScope
    }
}
