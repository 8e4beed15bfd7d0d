/*
 * Builds a PersonalInformationFormStateMachine, the type SettingsInjector places into
 * PersonalInformationFragment. It takes seven dependencies: a coroutine scope, a
 * DispatcherProvider, a ViewStateListener, account and country repositories, Android Resources and
 * EventAnalytics. get pulls one value from each stored provider and passes them to newInstance,
 * which forwards them to the constructor in the same order. create is a static shortcut for the
 * constructor.
 */
package com.caldano.gritty.about;

import android.content.res.Resources;
import com.caldano.gritty.repository.AccountRepository;
import com.caldano.gritty.account.CountryRepository;
import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.util.DispatcherProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class ServiceFactory implements Factory<PersonalInformationFormStateMachine> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<ViewStateListener> viewStateListenerProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * Unlike the other factories in this package, this one also needs a CountryRepository.
   */
  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  /**
   * Parameter order here, in create and in newInstance must stay identical, because get relies on
   * newInstance taking values in field order.
   */
  public ServiceFactory(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ViewStateListener> viewStateListenerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<Resources> resourcesProvider,
      Provider<EventAnalytics> eventAnalyticsProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.viewStateListenerProvider = viewStateListenerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
  }

  @Override
  public PersonalInformationFormStateMachine get() {
    // All seven providers are read on each call, in field order, and a new state machine is
    // returned. An exception from any provider stops construction before the constructor runs.
    return newInstance(coroutineScopeProvider.get(), dispatcherProvider.get(), viewStateListenerProvider.get(), accountRepositoryProvider.get(), countryRepositoryProvider.get(), resourcesProvider.get(), eventAnalyticsProvider.get());
  }

  public static ServiceFactory create(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ViewStateListener> viewStateListenerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<Resources> resourcesProvider,
      Provider<EventAnalytics> eventAnalyticsProvider) {
    return new ServiceFactory(coroutineScopeProvider, dispatcherProvider, viewStateListenerProvider, accountRepositoryProvider, countryRepositoryProvider, resourcesProvider, eventAnalyticsProvider);
  }

  /**
   * The parameters keep provider-style names but hold plain values. All seven types differ, so an
   * argument out of place fails to compile.
   */
  public static PersonalInformationFormStateMachine newInstance(CoroutineScope coroutineScopeProvider,
      DispatcherProvider dispatcherProvider, ViewStateListener viewStateListenerProvider,
      AccountRepository accountRepositoryProvider, CountryRepository countryRepositoryProvider,
      Resources resourcesProvider, EventAnalytics eventAnalyticsProvider) {
    return new PersonalInformationFormStateMachine(coroutineScopeProvider, dispatcherProvider, viewStateListenerProvider, accountRepositoryProvider, countryRepositoryProvider, resourcesProvider, eventAnalyticsProvider);
  }
}
