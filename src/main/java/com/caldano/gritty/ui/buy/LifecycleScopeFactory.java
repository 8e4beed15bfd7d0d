package com.caldano.gritty.ui.buy;

import androidx.lifecycle.p;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.i0;

/**
 * Supplies BuyPagePresenter, built new on every get() from the current lifecycle and scope
 * providers.
 */
public final class LifecycleScopeFactory implements Factory<BuyPagePresenter> {
  private final Provider<p> lifecycleProvider;

  private final Provider<i0> scopeProvider;

  public LifecycleScopeFactory(Provider<p> lifecycleProvider,
      Provider<i0> scopeProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public BuyPagePresenter get() {
    return newInstance(lifecycleProvider.get(), scopeProvider.get());
  }

  public static LifecycleScopeFactory create(Provider<p> lifecycleProvider,
      Provider<i0> scopeProvider) {
    return new LifecycleScopeFactory(lifecycleProvider, scopeProvider);
  }

  /**
   * Lifecycle comes first here, the reverse of BuyStateFactory's parameter order.
   */
  public static BuyPagePresenter newInstance(p lifecycle, i0 scope) {
    return new BuyPagePresenter(lifecycle, scope);
  }
}
