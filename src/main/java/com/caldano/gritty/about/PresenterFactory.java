/*
 * Creates an AboutStateMachine, the type NavigationInjector places into AboutFragment. Its inputs
 * are a coroutine scope, a DispatcherProvider, a StateObserver, a TenantRepository and a
 * MessageSource of LabeledBase. get reads the five providers in field order and calls newInstance,
 * which passes the values to the constructor in that same order. create is a static shortcut for
 * the constructor.
 */
package com.caldano.gritty.about;

import com.caldano.gritty.account.TenantRepository;
import com.caldano.gritty.ui.util.LabeledBase;
import com.caldano.gritty.ui.util.MessageSource;
import com.caldano.gritty.util.DispatcherProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class PresenterFactory implements Factory<AboutStateMachine> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<StateObserver> stateObserverProvider;

  private final Provider<TenantRepository> tenantRepositoryProvider;

  /**
   * The only generic input, whose LabeledBase type argument must match the constructor's
   * parameter.
   */
  private final Provider<MessageSource<LabeledBase>> messageSourceProvider;

  public PresenterFactory(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<StateObserver> stateObserverProvider,
      Provider<TenantRepository> tenantRepositoryProvider,
      Provider<MessageSource<LabeledBase>> messageSourceProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.stateObserverProvider = stateObserverProvider;
    this.tenantRepositoryProvider = tenantRepositoryProvider;
    this.messageSourceProvider = messageSourceProvider;
  }

  @Override
  public AboutStateMachine get() {
    // This class caches nothing, so every call yields a distinct state machine.
    return newInstance(coroutineScopeProvider.get(), dispatcherProvider.get(), stateObserverProvider.get(), tenantRepositoryProvider.get(), messageSourceProvider.get());
  }

  public static PresenterFactory create(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<StateObserver> stateObserverProvider,
      Provider<TenantRepository> tenantRepositoryProvider,
      Provider<MessageSource<LabeledBase>> messageSourceProvider) {
    return new PresenterFactory(coroutineScopeProvider, dispatcherProvider, stateObserverProvider, tenantRepositoryProvider, messageSourceProvider);
  }

  /**
   * Although their names end in Provider, these parameters are the resolved values, not Provider
   * wrappers. Their types are all distinct, so an out-of-order call fails to compile.
   */
  public static AboutStateMachine newInstance(CoroutineScope coroutineScopeProvider,
      DispatcherProvider dispatcherProvider, StateObserver stateObserverProvider,
      TenantRepository tenantRepositoryProvider, MessageSource<LabeledBase> messageSourceProvider) {
    return new AboutStateMachine(coroutineScopeProvider, dispatcherProvider, stateObserverProvider, tenantRepositoryProvider, messageSourceProvider);
  }
}
