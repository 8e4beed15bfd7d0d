package com.caldano.gritty.di.factory

import com.caldano.gritty.account.AgreementRepository
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.ui.agreement.AgreementDrawSignatureStateMachine
import com.caldano.gritty.ui.agreement.AgreementSignatureFragment
import com.caldano.gritty.ui.agreement.AgreementStateCallback
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.Analytics
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

/**
 * The draw-signature screen reuses AgreementSignatureFragment as its fragment and state callback.
 */
@Module
class AgreementDrawSignatureModule {

    init {
        Analytics.logModuleCall()
    }

    @Provides
    fun provideFragment(agreementDrawSignatureFragment: AgreementSignatureFragment): androidx.fragment.app.Fragment {
        Analytics.logModuleCall()
        return agreementDrawSignatureFragment
    }

    /**
     * The state machine reports to the fragment through this AgreementStateCallback binding.
     */
    @Provides
    fun provideStateCallback(agreementDrawSignatureFragment: AgreementSignatureFragment): AgreementStateCallback  {
        Analytics.logModuleCall()
        return agreementDrawSignatureFragment
    }

    /**
     * Parameter order differs from the classes-completed presenter; the constructor call must
     * follow AgreementDrawSignatureStateMachine's order.
     */
    @Provides
    fun providePresenter(
        agreementRepository: AgreementRepository,
        stateCallback: AgreementStateCallback,
        dispatcher: DispatcherProvider,
        coroutineScope: CoroutineScope,
        eventAnalytics: EventAnalytics
    ): AgreementDrawSignatureStateMachine {
        Analytics.logModuleCall()
        return AgreementDrawSignatureStateMachine(agreementRepository, stateCallback, dispatcher, coroutineScope, eventAnalytics)
    }

}
