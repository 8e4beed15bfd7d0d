/*
 * Builds a CreateAccountStateMachine from seven dependencies: a CreateAccountListener, a coroutine
 * scope, a DispatcherProvider, an AccountRepository, a TenantConfigLoader, analytics and
 * ConfigPreferences. get pulls one value from every provider on each call and passes them to
 * newInstance, which calls the constructor, so every get yields a new state machine. create is the
 * static path to a factory holding the providers.
 */
package com.caldano.gritty.ui.onboarding;

import com.caldano.gritty.repository.AccountRepository;
import com.caldano.gritty.account.TenantConfigLoader;
import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.util.ConfigPreferences;
import com.caldano.gritty.util.DispatcherProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class OnboardingPresenterFactory implements Factory<CreateAccountStateMachine> {
  /**
   * Field names differ from their types: navigatorProvider yields the CreateAccountListener,
   * userProvider the DispatcherProvider, sessionProvider the AccountRepository and
   * repositoryProvider the TenantConfigLoader; check types, not names, when rewiring.
   */
  private final Provider<CreateAccountListener> navigatorProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<DispatcherProvider> userProvider;

  private final Provider<AccountRepository> sessionProvider;

  private final Provider<TenantConfigLoader> repositoryProvider;

  private final Provider<EventAnalytics> analyticsProvider;

  private final Provider<ConfigPreferences> prefsProvider;

  public OnboardingPresenterFactory(Provider<CreateAccountListener> navigatorProvider,
      Provider<CoroutineScope> scopeProvider, Provider<DispatcherProvider> userProvider,
      Provider<AccountRepository> sessionProvider,
      Provider<TenantConfigLoader> repositoryProvider,
      Provider<EventAnalytics> analyticsProvider, Provider<ConfigPreferences> prefsProvider) {
    this.navigatorProvider = navigatorProvider;
    this.scopeProvider = scopeProvider;
    this.userProvider = userProvider;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public CreateAccountStateMachine get() {
    // Providers are called left to right in constructor order; if one throws, the later ones are
    // not called and no instance is built.
    return newInstance(navigatorProvider.get(), scopeProvider.get(), userProvider.get(), sessionProvider.get(), repositoryProvider.get(), analyticsProvider.get(), prefsProvider.get());
  }

  public static OnboardingPresenterFactory create(
      Provider<CreateAccountListener> navigatorProvider,
      Provider<CoroutineScope> scopeProvider, Provider<DispatcherProvider> userProvider,
      Provider<AccountRepository> sessionProvider,
      Provider<TenantConfigLoader> repositoryProvider,
      Provider<EventAnalytics> analyticsProvider, Provider<ConfigPreferences> prefsProvider) {
    return new OnboardingPresenterFactory(navigatorProvider, scopeProvider, userProvider, sessionProvider, repositoryProvider, analyticsProvider, prefsProvider);
  }

  /**
   * The DispatcherProvider parameter is named config; arguments go straight to the constructor in
   * this order.
   */
  public static CreateAccountStateMachine newInstance(CreateAccountListener navigator,
      CoroutineScope scope, DispatcherProvider config, AccountRepository session,
      TenantConfigLoader repository, EventAnalytics analytics, ConfigPreferences prefs) {
    return new CreateAccountStateMachine(navigator, scope, config, session, repository, analytics, prefs);
  }
}
