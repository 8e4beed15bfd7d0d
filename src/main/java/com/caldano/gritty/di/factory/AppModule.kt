/*
 * Supplies a coroutine scope and a lifecycle taken from whichever Fragment the graph provides, so
 * lifecycle-bound objects can be built from one fragment.
 */
package com.caldano.gritty.di.factory

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
class AppModule {
    init {
        Logger2.logProvide()
    }

    @Provides
    fun lifecycleScopeOf(fragment: Fragment): CoroutineScope {
        Logger2.logProvide()
        // lifecycleScope is cancelled when the fragment is destroyed.
        return fragment.lifecycleScope
    }

    @Provides
    fun lifecycleOf(fragment: Fragment): Lifecycle {
        Logger2.logProvide()
        return fragment.lifecycle
    }
}
