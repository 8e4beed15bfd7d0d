/*
 * Wires the agreement-signing screen for Dagger. AgreementSigningFragment is bound as both
 * Fragment and AgreementStateCallback. providePresenter hands that callback, along with the
 * repository, dispatcher, scope and analytics, to a new AgreementSigningStateMachine. The state
 * machine therefore receives the single fragment instance in the graph as its callback.
 */
package com.caldano.gritty.di.factory

import com.caldano.gritty.account.AgreementRepository
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.ui.agreement.AgreementSigningFragment
import com.caldano.gritty.ui.agreement.AgreementSigningStateMachine
import com.caldano.gritty.ui.agreement.AgreementStateCallback
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
class AgreementSigningModule {

    init {
        Logger2.logProvide()
    }

    @Provides
    fun provideFragment(agreementSigningFragment: AgreementSigningFragment): androidx.fragment.app.Fragment {
        Logger2.logProvide()
        return agreementSigningFragment
    }

    @Provides
    fun provideStateCallback(agreementSigningFragment: AgreementSigningFragment): AgreementStateCallback  {
        Logger2.logProvide()
        return agreementSigningFragment
    }

    /**
     * The method is unscoped, so Dagger runs it and creates a fresh AgreementSigningStateMachine
     * for each place that requests one; its stateCallback argument comes from provideStateCallback
     * above.
     */
    @Provides
    fun providePresenter(
        agreementRepository: AgreementRepository,
        stateCallback: AgreementStateCallback,
        dispatcher: DispatcherProvider,
        coroutineScope: CoroutineScope,
        eventAnalytics: EventAnalytics
    )
    : AgreementSigningStateMachine {
        Logger2.logProvide()
        return AgreementSigningStateMachine(
            agreementRepository,
            stateCallback,
            dispatcher ,
            coroutineScope,
            eventAnalytics
        )
    }

}
