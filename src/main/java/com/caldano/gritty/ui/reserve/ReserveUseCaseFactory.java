/*
 * Builds a ClassHistoryStateMachine from a DispatcherProvider, an AccountRepository, a
 * ReserveCallback and a CoroutineScope. get resolves the four providers and hands the values to
 * newInstance, which calls the constructor with them in the same order.
 */
package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.repository.AccountRepository;
import com.caldano.gritty.util.DispatcherProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReserveUseCaseFactory implements Factory<ClassHistoryStateMachine> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<AccountRepository> repository;

  /**
   * helper supplies the ReserveCallback, the third constructor argument.
   */
  private final Provider<ReserveCallback> helper;

  /**
   * dispatcher is a CoroutineScope provider, separate from dispatcherProvider.
   */
  private final Provider<kotlinx.coroutines.CoroutineScope> dispatcher;

  public ReserveUseCaseFactory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<AccountRepository> repository, Provider<ReserveCallback> helper,
      Provider<kotlinx.coroutines.CoroutineScope> dispatcher) {
    this.dispatcherProvider = dispatcherProvider;
    this.repository = repository;
    this.helper = helper;
    this.dispatcher = dispatcher;
  }

  /**
   * Each get builds a new ClassHistoryStateMachine. A throwing provider ends the call before the
   * constructor runs.
   */
  @Override
  public ClassHistoryStateMachine get() {
    return newInstance(dispatcherProvider.get(), repository.get(), helper.get(), dispatcher.get());
  }

  public static ReserveUseCaseFactory create(Provider<DispatcherProvider> dispatcherProvider,
      Provider<AccountRepository> repository, Provider<ReserveCallback> helper,
      Provider<kotlinx.coroutines.CoroutineScope> dispatcher) {
    return new ReserveUseCaseFactory(dispatcherProvider, repository, helper, dispatcher);
  }

  public static ClassHistoryStateMachine newInstance(DispatcherProvider dispatcherProvider,
      AccountRepository repository, ReserveCallback helper,
      kotlinx.coroutines.CoroutineScope dispatcher) {
    return new ClassHistoryStateMachine(dispatcherProvider, repository, helper, dispatcher);
  }
}
