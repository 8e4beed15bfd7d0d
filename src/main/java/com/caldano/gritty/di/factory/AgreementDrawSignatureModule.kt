/*
 * Supplies the Dagger bindings for the draw-signature agreement screen. The injected
 * AgreementSignatureFragment is exposed both as a plain Fragment and as the
 * AgreementStateCallback, and providePresenter builds the AgreementDrawSignatureStateMachine
 * around that callback. As a result, the state machine is constructed with the very fragment
 * instance Dagger injected as its state callback.
 */
package com.caldano.gritty.di.factory

import com.caldano.gritty.account.AgreementRepository
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.ui.agreement.AgreementDrawSignatureStateMachine
import com.caldano.gritty.ui.agreement.AgreementSignatureFragment
import com.caldano.gritty.ui.agreement.AgreementStateCallback
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
class AgreementDrawSignatureModule {

    init {
        Logger2.logProvide()
    }

    @Provides
    fun provideFragment(agreementDrawSignatureFragment: AgreementSignatureFragment): androidx.fragment.app.Fragment {
        Logger2.logProvide()
        return agreementDrawSignatureFragment
    }

    @Provides
    fun provideStateCallback(agreementDrawSignatureFragment: AgreementSignatureFragment): AgreementStateCallback  {
        Logger2.logProvide()
        return agreementDrawSignatureFragment
    }

    @Provides
    fun providePresenter(
        agreementRepository: AgreementRepository,
        stateCallback: AgreementStateCallback,
        dispatcher: DispatcherProvider,
        coroutineScope: CoroutineScope,
        eventAnalytics: EventAnalytics
    ): AgreementDrawSignatureStateMachine {
        Logger2.logProvide()
        return AgreementDrawSignatureStateMachine(agreementRepository, stateCallback, dispatcher, coroutineScope, eventAnalytics)
    }

}
