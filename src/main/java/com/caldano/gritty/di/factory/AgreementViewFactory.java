/*
 * Creates the AgreementDrawSignatureStateMachine by forwarding five dependencies to the module's
 * providePresenter method. The factory holds only providers, and get asks each of them once, in a
 * fixed order: repository, state callback, dispatchers, scope, analytics. It then passes the
 * results to the static provide. create wraps providers into a factory, while provide can be
 * called directly with ready values. A null result from the module fails at once instead of
 * reaching the caller.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.account.AgreementRepository;
import com.caldano.gritty.ui.agreement.AgreementDrawSignatureStateMachine;
import com.caldano.gritty.ui.agreement.AgreementStateCallback;
import com.caldano.gritty.util.DispatcherProvider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds the agreement signature state machine from a repository, a state callback, dispatchers,
 * a CoroutineScope and event analytics. This class keeps no built instance between calls.
 */
public final class AgreementViewFactory implements dagger.internal.Factory<AgreementDrawSignatureStateMachine> {
    private final AgreementDrawSignatureModule module;

    private final javax.inject.Provider<AgreementRepository> repositoryProvider;

    /**
     * AgreementPresenterFactory in this package is one factory that yields this type, and it
     * returns the signature fragment itself.
     */
    private final javax.inject.Provider<AgreementStateCallback> stateCallbackProvider;

    private final javax.inject.Provider<DispatcherProvider> dispatcherProvider;

    private final javax.inject.Provider<CoroutineScope> scopeProvider;

    private final javax.inject.Provider<com.caldano.gritty.analytics.EventAnalytics> eventAnalyticsProvider;

    public AgreementViewFactory(AgreementDrawSignatureModule module,
        javax.inject.Provider<AgreementRepository> repositoryProvider,
        javax.inject.Provider<AgreementStateCallback> stateCallbackProvider,
        javax.inject.Provider<DispatcherProvider> dispatcherProvider, javax.inject.Provider<CoroutineScope> scopeProvider,
        javax.inject.Provider<com.caldano.gritty.analytics.EventAnalytics> eventAnalyticsProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.stateCallbackProvider = stateCallbackProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.scopeProvider = scopeProvider;
        this.eventAnalyticsProvider = eventAnalyticsProvider;
    }

    @Override
    public AgreementDrawSignatureStateMachine get() {
        // The providers are called left to right as written, so any provider with side effects
        // runs in that order.
        return provide(module, repositoryProvider.get(), stateCallbackProvider.get(), dispatcherProvider.get(), scopeProvider.get(), eventAnalyticsProvider.get());
    }

    public static AgreementViewFactory create(AgreementDrawSignatureModule module,
        javax.inject.Provider<AgreementRepository> repositoryProvider,
        javax.inject.Provider<AgreementStateCallback> stateCallbackProvider,
        javax.inject.Provider<DispatcherProvider> dispatcherProvider, javax.inject.Provider<CoroutineScope> scopeProvider,
        javax.inject.Provider<com.caldano.gritty.analytics.EventAnalytics> eventAnalyticsProvider) {
        return new AgreementViewFactory(module, repositoryProvider, stateCallbackProvider, dispatcherProvider, scopeProvider, eventAnalyticsProvider);
    }

    public static AgreementDrawSignatureStateMachine provide(AgreementDrawSignatureModule instance,
        AgreementRepository repository, AgreementStateCallback stateCallback,
        DispatcherProvider dispatcherProvider, CoroutineScope scope,
        com.caldano.gritty.analytics.EventAnalytics eventAnalytics) {
        // All construction logic lives in the module; this method only forwards the five arguments
        // in the order it received them.
        AgreementDrawSignatureStateMachine stateMachine = instance.providePresenter(repository, stateCallback, dispatcherProvider, scope, eventAnalytics);
        // A null from providePresenter throws NullPointerException here, so callers never receive
        // a null state machine.
        dagger.internal.Preconditions.checkNotNullFromProvides(stateMachine);
        return stateMachine;
    }
}
