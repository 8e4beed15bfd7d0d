/*
 * Creates a new BuyPagePresenter on every get by pulling a lifecycle and a coroutine scope from
 * its providers. create is the static way to build the factory, and newInstance holds the single
 * constructor call that get relies on.
 */
package com.caldano.gritty.ui.buy;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class LifecycleScopeFactory implements Factory<BuyPagePresenter> {
  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public LifecycleScopeFactory(Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public BuyPagePresenter get() {
    return newInstance(lifecycleProvider.get(), scopeProvider.get());
  }

  public static LifecycleScopeFactory create(Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new LifecycleScopeFactory(lifecycleProvider, scopeProvider);
  }

  /**
   * Takes lifecycle first and scope second, the reverse order of BuyStateFactory.newInstance.
   */
  public static BuyPagePresenter newInstance(Lifecycle lifecycle, CoroutineScope scope) {
    return new BuyPagePresenter(lifecycle, scope);
  }
}
