/*
 * Supplies AlertPresenter to the graph as an AndroidAlertPresenter built from the injected
 * Context.
 */
package com.caldano.gritty.di.factory

import android.content.Context
import com.caldano.gritty.ui.util.AlertPresenter
import com.caldano.gritty.ui.util.AndroidAlertPresenter
import com.caldano.gritty.util.logging.Logger2 as Analytics
import dagger.Module
import dagger.Provides

@Module
class AlertManagerModule {

    init {
        Analytics.logCreate()
    }

    @Provides
    fun provideAlertManager(context: Context): AlertPresenter {
        Analytics.logDebug()
        // The provider has no scope annotation, so every request creates a new presenter.
        return AndroidAlertPresenter(context)
    }
}
