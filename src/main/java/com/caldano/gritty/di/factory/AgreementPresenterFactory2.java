package com.caldano.gritty.di.factory;

import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.account.AgreementRepository;
import com.caldano.gritty.ui.agreement.AgreementSigningStateMachine;
import com.caldano.gritty.ui.agreement.AgreementStateCallback;
import com.caldano.gritty.util.DispatcherProvider;
import h.c.d;
import h.c.g_2;
import i.a.a_2;
import kotlinx.coroutines.i0;

/**
 * Supplies AgreementSigningStateMachine by forwarding five resolved dependencies to
 * AgreementSigningModule.providePresenter.
 */
public final class AgreementPresenterFactory2 implements d<AgreementSigningStateMachine> {
  private final AgreementSigningModule module;

  private final a_2<AgreementRepository> agreementRepositoryProvider;

  private final a_2<AgreementStateCallback> viewProvider;

  private final a_2<DispatcherProvider> dispatcherProvider2Provider;

  private final a_2<i0> coroutineScopeProvider;

  private final a_2<EventAnalytics> eventAnalyticsProvider;

  /**
   * The constructor only stores the module and the providers. None of them is resolved until get()
   * runs.
   */
  public AgreementPresenterFactory2(AgreementSigningModule module,
      a_2<AgreementRepository> agreementRepositoryProvider,
      a_2<AgreementStateCallback> viewProvider,
      a_2<DispatcherProvider> dispatcherProvider2Provider, a_2<i0> coroutineScopeProvider,
      a_2<EventAnalytics> eventAnalyticsProvider) {
    this.module = module;
    this.agreementRepositoryProvider = agreementRepositoryProvider;
    this.viewProvider = viewProvider;
    this.dispatcherProvider2Provider = dispatcherProvider2Provider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
  }

  /**
   * Resolves all five providers on every call and caches nothing. Java evaluates arguments left to
   * right, so the repository is resolved first and analytics last.
   */
  @Override
  public AgreementSigningStateMachine get() {
    return proxyProvideAgreement(module, agreementRepositoryProvider.get(), viewProvider.get(), dispatcherProvider2Provider.get(), coroutineScopeProvider.get(), eventAnalyticsProvider.get());
  }

  public static AgreementPresenterFactory2 create(AgreementSigningModule module,
      a_2<AgreementRepository> agreementRepositoryProvider,
      a_2<AgreementStateCallback> viewProvider,
      a_2<DispatcherProvider> dispatcherProvider2Provider, a_2<i0> coroutineScopeProvider,
      a_2<EventAnalytics> eventAnalyticsProvider) {
    return new AgreementPresenterFactory2(module, agreementRepositoryProvider, viewProvider, dispatcherProvider2Provider, coroutineScopeProvider, eventAnalyticsProvider);
  }

  /**
   * Arguments reach providePresenter in the order received. The state machine passed to g_2.e is
   * the one returned.
   */
  public static AgreementSigningStateMachine proxyProvideAgreement(AgreementSigningModule instance,
      AgreementRepository agreementRepository, AgreementStateCallback view,
      DispatcherProvider dispatcherProvider2, i0 coroutineScope, EventAnalytics eventAnalytics) {
    AgreementSigningStateMachine stateMachine = instance.providePresenter(agreementRepository, view, dispatcherProvider2, coroutineScope, eventAnalytics);
    g_2.e(stateMachine);
    return stateMachine;
  }
}
