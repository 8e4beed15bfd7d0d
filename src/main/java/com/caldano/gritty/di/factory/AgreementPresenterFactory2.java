/*
 * Supplies AgreementSigningStateMachine instances by asking five providers for a repository, a
 * state callback, a dispatcher provider, a coroutine scope and analytics, then passing them with
 * the stored AgreementSigningModule to its providePresenter method. The constructor and create
 * only store the module and the providers, so no dependency is resolved until get runs. get hands
 * everything to the static proxyProvideAgreement, which can also be called directly with
 * ready-made arguments.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.account.AgreementRepository;
import com.caldano.gritty.ui.agreement.AgreementSigningStateMachine;
import com.caldano.gritty.ui.agreement.AgreementStateCallback;
import com.caldano.gritty.util.DispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class AgreementPresenterFactory2 implements Factory<AgreementSigningStateMachine> {
  /**
   * Module whose providePresenter builds the state machine; the same module object is used on
   * every get.
   */
  private final AgreementSigningModule module;

  private final Provider<AgreementRepository> agreementRepositoryProvider;

  /**
   * Yields the AgreementStateCallback passed second to providePresenter, as its view argument.
   */
  private final Provider<AgreementStateCallback> viewProvider;

  private final Provider<DispatcherProvider> dispatcherProvider2Provider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  public AgreementPresenterFactory2(AgreementSigningModule module,
      Provider<AgreementRepository> agreementRepositoryProvider,
      Provider<AgreementStateCallback> viewProvider,
      Provider<DispatcherProvider> dispatcherProvider2Provider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<EventAnalytics> eventAnalyticsProvider) {
    this.module = module;
    this.agreementRepositoryProvider = agreementRepositoryProvider;
    this.viewProvider = viewProvider;
    this.dispatcherProvider2Provider = dispatcherProvider2Provider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
  }

  @Override
  public AgreementSigningStateMachine get() {
    // Providers are asked left to right in parameter order, and each call asks all five again and
    // calls providePresenter again, so two calls can yield two different state machines.
    return proxyProvideAgreement(module, agreementRepositoryProvider.get(), viewProvider.get(), dispatcherProvider2Provider.get(), coroutineScopeProvider.get(), eventAnalyticsProvider.get());
  }

  /**
   * Adds no checks of its own: a null module or provider is stored and only fails with
   * NullPointerException once get uses it.
   */
  public static AgreementPresenterFactory2 create(AgreementSigningModule module,
      Provider<AgreementRepository> agreementRepositoryProvider,
      Provider<AgreementStateCallback> viewProvider,
      Provider<DispatcherProvider> dispatcherProvider2Provider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<EventAnalytics> eventAnalyticsProvider) {
    return new AgreementPresenterFactory2(module, agreementRepositoryProvider, viewProvider, dispatcherProvider2Provider, coroutineScopeProvider, eventAnalyticsProvider);
  }

  /**
   * Arguments reach providePresenter in the order received. The state machine passed to checkNotNullFromProvides is
   * the one returned.
   */
  public static AgreementSigningStateMachine proxyProvideAgreement(AgreementSigningModule instance,
      AgreementRepository agreementRepository, AgreementStateCallback view,
      DispatcherProvider dispatcherProvider2, CoroutineScope coroutineScope, EventAnalytics eventAnalytics) {
    AgreementSigningStateMachine stateMachine = instance.providePresenter(agreementRepository, view, dispatcherProvider2, coroutineScope, eventAnalytics);
    // Throws NullPointerException when providePresenter returned null, so get never hands out
    // null.
    Preconditions.checkNotNullFromProvides(stateMachine);
    return stateMachine;
  }
}
