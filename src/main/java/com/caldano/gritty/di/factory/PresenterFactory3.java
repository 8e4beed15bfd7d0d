/*
 * Supplies a StateChannelObserver built by RelayModule's createHistoryRelay from a coroutine scope
 * and an androidx Lifecycle, both fetched from providers on each get. Because this factory keeps
 * no instance, every get creates a new observer through the module.
 */
package com.caldano.gritty.di.factory;

import androidx.lifecycle.Lifecycle;
import com.caldano.gritty.locationselect.StateChannelObserver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class PresenterFactory3 implements Factory<StateChannelObserver> {
  private final RelayModule module;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * Despite its name, it supplies a Lifecycle, not a LifecycleOwner; it is the second argument to
   * createHistoryRelay.
   */
  private final Provider<Lifecycle> lifecycleOwnerProvider;

  public PresenterFactory3(RelayModule module, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<Lifecycle> lifecycleOwnerProvider) {
    this.module = module;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
  }

  @Override
  public StateChannelObserver get() {
    // The scope is fetched before the lifecycle, matching the order of createHistoryRelay's
    // parameters.
    return proxyProvidePresenter(module, coroutineScopeProvider.get(), lifecycleOwnerProvider.get());
  }

  public static PresenterFactory3 create(RelayModule module,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<Lifecycle> lifecycleOwnerProvider) {
    return new PresenterFactory3(module, coroutineScopeProvider, lifecycleOwnerProvider);
  }

  public static StateChannelObserver proxyProvidePresenter(RelayModule instance,
      CoroutineScope coroutineScope, Lifecycle lifecycleOwner) {
    StateChannelObserver historyRelay = instance.createHistoryRelay(coroutineScope, lifecycleOwner);
    // Throws NullPointerException when createHistoryRelay returns null, so callers always receive
    // an observer.
    Preconditions.checkNotNullFromProvides(historyRelay);
    return historyRelay;
  }
}
