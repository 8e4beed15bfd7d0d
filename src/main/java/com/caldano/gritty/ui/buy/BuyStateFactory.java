/*
 * Builds BuyViewModel instances from a coroutine scope and a lifecycle, fetched from two providers
 * each time get is called. create wraps the providers in a factory, and newInstance is the direct
 * constructor path that get delegates to.
 */
package com.caldano.gritty.ui.buy;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class BuyStateFactory implements Factory<BuyViewModel> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public BuyStateFactory(Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public BuyViewModel get() {
    return newInstance(scopeProvider.get(), lifecycleProvider.get());
  }

  public static BuyStateFactory create(Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    return new BuyStateFactory(scopeProvider, lifecycleProvider);
  }

  /**
   * Argument order is scope then lifecycle, the reverse of LifecycleScopeFactory.newInstance.
   */
  public static BuyViewModel newInstance(CoroutineScope scope, Lifecycle lifecycle) {
    return new BuyViewModel(scope, lifecycle);
  }
}
