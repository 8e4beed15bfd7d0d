package com.caldano.gritty.ui.buy;

import androidx.lifecycle.p;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.i0;

/**
 * Supplies BuyViewModel. Each get() resolves both providers again and builds a new view model, so
 * nothing is cached here.
 */
public final class BuyStateFactory implements Factory<BuyViewModel> {
  private final Provider<i0> scopeProvider;

  private final Provider<p> lifecycleProvider;

  public BuyStateFactory(Provider<i0> scopeProvider,
      Provider<p> lifecycleProvider) {
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public BuyViewModel get() {
    return newInstance(scopeProvider.get(), lifecycleProvider.get());
  }

  public static BuyStateFactory create(Provider<i0> scopeProvider,
      Provider<p> lifecycleProvider) {
    return new BuyStateFactory(scopeProvider, lifecycleProvider);
  }

  /**
   * Arguments reach the constructor in this order: scope first, then lifecycle.
   */
  public static BuyViewModel newInstance(i0 scope, p lifecycle) {
    return new BuyViewModel(scope, lifecycle);
  }
}
