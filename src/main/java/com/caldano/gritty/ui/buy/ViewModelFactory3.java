/*
 * Builds CreditCardStateMachine instances from seven dependencies: a coroutine scope, a dispatcher
 * provider, a PurchaseAgreementListener, the account repository, Android Resources, a
 * StripeManager and EventAnalytics. The constructor and create() just store the providers. get()
 * resolves them and passes the values to newInstance, which calls the state machine constructor.
 * The StripeManager type here is also injected into the buy flow activity and taken by the
 * checkout payments factory; whether they share one instance depends on the bindings.
 */
package com.caldano.gritty.ui.buy;

import android.content.res.Resources;

import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.repository.AccountRepository;
import com.caldano.gritty.payment.StripeManager;
import com.caldano.gritty.util.DispatcherProvider;

import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class ViewModelFactory3 implements Factory<CreditCardStateMachine> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * The listener is a PurchaseAgreementListener, not the BuyFlowListener that the payment-methods
   * factory takes.
   */
  private final Provider<PurchaseAgreementListener> listenerProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<StripeManager> stripeManagerProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  public ViewModelFactory3(Provider<CoroutineScope> scopeProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<PurchaseAgreementListener> listenerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<Resources> resourcesProvider,
      Provider<StripeManager> stripeManagerProvider,
      Provider<EventAnalytics> eventAnalyticsProvider) {
    this.scopeProvider = scopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.listenerProvider = listenerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.stripeManagerProvider = stripeManagerProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
  }

  public static ViewModelFactory3 create(Provider<CoroutineScope> scopeProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<PurchaseAgreementListener> listenerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<Resources> resourcesProvider,
      Provider<StripeManager> stripeManagerProvider,
      Provider<EventAnalytics> eventAnalyticsProvider) {
    return new ViewModelFactory3(scopeProvider, dispatcherProvider, listenerProvider, accountRepositoryProvider, resourcesProvider, stripeManagerProvider, eventAnalyticsProvider);
  }

  /**
   * The seven positional arguments must stay in the CreditCardStateMachine constructor order: CoroutineScope
   * scope, dispatcher, listener, repository, resources, StripeManager, analytics. The scope comes
   * first here, not fifth as in the payment-methods factory.
   */
  public static CreditCardStateMachine newInstance(CoroutineScope scope, DispatcherProvider dispatcher,
      PurchaseAgreementListener listener, AccountRepository accountRepository,
      Resources resources, StripeManager stripeManager, EventAnalytics eventAnalytics) {
    return new CreditCardStateMachine(scope, dispatcher, listener, accountRepository, resources, stripeManager, eventAnalytics);
  }

  @Override
  public CreditCardStateMachine get() {
    // Every call resolves all seven providers in constructor order and builds a new machine. An
    // exception from any provider stops the build before the constructor runs.
    return newInstance(scopeProvider.get(), dispatcherProvider.get(), listenerProvider.get(), accountRepositoryProvider.get(), resourcesProvider.get(), stripeManagerProvider.get(), eventAnalyticsProvider.get());
  }
}
