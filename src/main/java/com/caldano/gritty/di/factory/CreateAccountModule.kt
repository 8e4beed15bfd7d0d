/*
 * Exposes the injected CreateAccountActivity as AppCompatActivity and as CreateAccountListener,
 * and supplies the sign-up viewed event as the activity's ViewEvent.
 */
package com.caldano.gritty.di.factory

import androidx.appcompat.app.AppCompatActivity
import com.caldano.gritty.analytics.ViewEvent
import com.caldano.gritty.ui.onboarding.CreateAccountActivity
import com.caldano.gritty.ui.onboarding.CreateAccountListener
import com.caldano.gritty.util.logging.Logger2 as Analytics
import dagger.Module
import dagger.Provides
import com.caldano.gritty.di.ForActivity

@Module
class CreateAccountModule {

    init {
        Analytics.logDebug()
    }

    @Provides
    fun provideDialog(createAccountActivity: CreateAccountActivity): AppCompatActivity {
        Analytics.logDebug { "createAccountActivity" }
        return createAccountActivity
    }

    @Provides
    fun provideCreateAccountView(createAccountActivity: CreateAccountActivity): CreateAccountListener {
        Analytics.logDebug { "createAccountActivity" }
        return createAccountActivity
    }

    @Provides
    @ForActivity
    fun provideViewedEvent(): ViewEvent {
        Analytics.logDebug { "ViewEvent.SIGN_UP_VIEWED" }
        return ViewEvent.SIGN_UP_VIEWED
    }
}
