/*
 * Provides ThemeStore as a ThemePersistence built from the graph's Context and Gson, both of which
 * must be bound by another module.
 */
package com.caldano.gritty.di.factory

import android.content.Context
import com.google.gson.Gson
import com.caldano.gritty.data.ThemePersistence
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.util.logging.Logger2 as Analytics
import dagger.Module
import dagger.Provides

@Module
class GsonStoreModule {

    init {
        Analytics.logCreate()
    }

    @Provides
    fun provideKeyValueStore(context: Context, gson: Gson): ThemeStore {
        Analytics.logDebug()
        // Unscoped, so each request builds a new store.
        return ThemePersistence(context, gson)
    }
}
