/*
 * Produces CountryStateMachine objects, fetching a scope, a CountryRepository, a
 * DispatcherProvider, a CountryStateCallback and an EventAnalytics from their providers on each
 * get() call.
 */
package com.caldano.gritty.locationselect;

import com.caldano.gritty.account.CountryRepository;
import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.util.DispatcherProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds CountryStateMachine. Unlike the location-select factories, it also takes a CoroutineScope from
 * scopeProvider and a CountryStateCallback.
 */
public final class PresenterFactory implements Factory<CountryStateMachine> {
  /**
   * The scope comes from this provider on every get(), so machines built by one factory share a
   * scope only if the provider returns the same one.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<CountryStateCallback> countryStateCallbackProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  public PresenterFactory(Provider<CoroutineScope> scopeProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<CountryStateCallback> countryStateCallbackProvider,
      Provider<EventAnalytics> eventAnalyticsProvider) {
    this.scopeProvider = scopeProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.countryStateCallbackProvider = countryStateCallbackProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
  }

  @Override
  public CountryStateMachine get() {
    // The provider calls run left to right in argument order, so the scope is fetched before the
    // repository. This order must match newInstance's parameters, since they are passed by
    // position.
    return newInstance(scopeProvider.get(), countryRepositoryProvider.get(), dispatcherProvider.get(), countryStateCallbackProvider.get(), eventAnalyticsProvider.get());
  }

  public static PresenterFactory create(Provider<CoroutineScope> scopeProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<CountryStateCallback> countryStateCallbackProvider,
      Provider<EventAnalytics> eventAnalyticsProvider) {
    return new PresenterFactory(scopeProvider, countryRepositoryProvider, dispatcherProvider, countryStateCallbackProvider, eventAnalyticsProvider);
  }

  /**
   * Builds the machine without providers; get() goes through here, so both ways build the machine
   * the same way.
   */
  public static CountryStateMachine newInstance(CoroutineScope scope,
      CountryRepository countryRepository, DispatcherProvider dispatcher,
      CountryStateCallback countryStateCallback, EventAnalytics eventAnalytics) {
    return new CountryStateMachine(scope, countryRepository, dispatcher, countryStateCallback, eventAnalytics);
  }
}
