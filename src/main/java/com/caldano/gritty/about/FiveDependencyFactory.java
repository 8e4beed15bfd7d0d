/*
 * Builds a CommunicationSettingsStateMachine from five dependencies for Dagger. get pulls one
 * value from each stored provider and passes them to newInstance, which calls the state machine
 * constructor in a fixed argument order. create is a static shortcut for the constructor.
 */
package com.caldano.gritty.about;

import com.caldano.gritty.repository.AccountRepository;
import com.caldano.gritty.account.TenantRepository;
import com.caldano.gritty.util.DispatcherProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Field names do not match their types: resourcesProvider yields AccountRepository, dataProvider
 * yields DispatcherProvider, and dispatcherProvider yields CoroutineScope. Go by the types when wiring.
 */
public final class FiveDependencyFactory implements Factory<CommunicationSettingsStateMachine> {
  private final Provider<AccountRepository> resourcesProvider;

  private final Provider<TenantRepository> userProvider;

  private final Provider<DispatcherProvider> dataProvider;

  /**
   * Supplies the AboutStateListener, which is the fourth constructor argument.
   */
  private final Provider<AboutStateListener> stateProvider;

  private final Provider<CoroutineScope> dispatcherProvider;

  public FiveDependencyFactory(Provider<AccountRepository> resourcesProvider,
      Provider<TenantRepository> userProvider, Provider<DispatcherProvider> dataProvider,
      Provider<AboutStateListener> stateProvider, Provider<CoroutineScope> dispatcherProvider) {
    this.resourcesProvider = resourcesProvider;
    this.userProvider = userProvider;
    this.dataProvider = dataProvider;
    this.stateProvider = stateProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CommunicationSettingsStateMachine get() {
    // Each get call queries all five providers once, in field order, and builds a new state
    // machine. The factory keeps no instance of its own between calls.
    return newInstance(resourcesProvider.get(), userProvider.get(), dataProvider.get(), stateProvider.get(), dispatcherProvider.get());
  }

  public static FiveDependencyFactory create(Provider<AccountRepository> resourcesProvider,
      Provider<TenantRepository> userProvider, Provider<DispatcherProvider> dataProvider,
      Provider<AboutStateListener> stateProvider,
      Provider<CoroutineScope> dispatcherProvider) {
    return new FiveDependencyFactory(resourcesProvider, userProvider, dataProvider, stateProvider, dispatcherProvider);
  }

  /**
   * Arguments reach the constructor in this order: account repository, tenant repository,
   * dispatcher provider, listener, scope. All five parameter types differ, so an argument placed
   * out of order is a compile error rather than a silent swap.
   */
  public static CommunicationSettingsStateMachine newInstance(
      AccountRepository resourcesProvider, TenantRepository userProvider,
      DispatcherProvider dataProvider, AboutStateListener stateProvider,
      CoroutineScope dispatcherProvider) {
    return new CommunicationSettingsStateMachine(resourcesProvider, userProvider, dataProvider, stateProvider, dispatcherProvider);
  }
}
