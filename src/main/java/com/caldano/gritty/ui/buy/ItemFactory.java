/*
 * Builds PaymentMethodsStateMachine instances from a BuyViewModel, a dispatcher provider, the
 * account repository, a BuyFlowListener, a coroutine scope and Resources. create() and the
 * constructor only store the six providers. get() resolves all of them and passes the values to
 * newInstance, which calls the state machine constructor.
 */
package com.caldano.gritty.ui.buy;

import android.content.res.Resources;

import com.caldano.gritty.repository.AccountRepository;
import com.caldano.gritty.util.DispatcherProvider;

import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class ItemFactory implements Factory<PaymentMethodsStateMachine> {
  /**
   * The view model arrives through a Provider, so the factory can be created before any
   * BuyViewModel exists.
   */
  private final Provider<BuyViewModel> buyViewModelProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<BuyFlowListener> buyFlowListenerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<Resources> resourcesProvider;

  public ItemFactory(Provider<BuyViewModel> buyViewModelProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<BuyFlowListener> buyFlowListenerProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<Resources> resourcesProvider) {
    this.buyViewModelProvider = buyViewModelProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.buyFlowListenerProvider = buyFlowListenerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static ItemFactory create(Provider<BuyViewModel> buyViewModelProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<BuyFlowListener> buyFlowListenerProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<Resources> resourcesProvider) {
    return new ItemFactory(buyViewModelProvider, dispatcherProvider, accountRepositoryProvider, buyFlowListenerProvider, coroutineScopeProvider, resourcesProvider);
  }

  public static PaymentMethodsStateMachine newInstance(BuyViewModel buyViewModel,
      DispatcherProvider dispatcher, AccountRepository accountRepository,
      BuyFlowListener buyFlowListener, CoroutineScope coroutineScope, Resources resources) {
    // The positional order is view model, dispatcher, repository, listener, coroutine scope, then
    // resources. The scope is fifth here, unlike the credit card factory, where it comes first.
    return new PaymentMethodsStateMachine(buyViewModel, dispatcher, accountRepository, buyFlowListener, coroutineScope, resources);
  }

  @Override
  public PaymentMethodsStateMachine get() {
    // Every call resolves the six providers left to right and constructs a new machine. A throwing
    // provider aborts the build before the constructor runs.
    return newInstance(buyViewModelProvider.get(), dispatcherProvider.get(), accountRepositoryProvider.get(), buyFlowListenerProvider.get(), coroutineScopeProvider.get(), resourcesProvider.get());
  }
}
