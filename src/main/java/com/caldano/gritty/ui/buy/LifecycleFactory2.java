package com.caldano.gritty.ui.buy;

import androidx.lifecycle.p;

import com.caldano.gritty.ui.buy.Factory;
import kotlinx.coroutines.i0;

import javax.inject.Provider;

/**
 * Each get() resolves the p owner provider first, then the i0 scope provider, and returns a new
 * OneTimePaymentRelay.
 */
public final class LifecycleFactory2 implements Factory<OneTimePaymentRelay> {
  private final Provider<p> ownerProvider;

  private final Provider<i0> scopeProvider;

  public LifecycleFactory2(Provider<p> ownerProvider, Provider<i0> scopeProvider) {
    this.ownerProvider = ownerProvider;
    this.scopeProvider = scopeProvider;
  }

  public static LifecycleFactory2 create(Provider<p> ownerProvider,
      Provider<i0> scopeProvider) {
    return new LifecycleFactory2(ownerProvider, scopeProvider);
  }

  /**
   * Arguments go to the OneTimePaymentRelay constructor in the same order, owner before scope.
   */
  public static OneTimePaymentRelay newInstance(p owner, i0 scope) {
    return new OneTimePaymentRelay(owner, scope);
  }

  @Override
  public OneTimePaymentRelay get() {
    return newInstance(ownerProvider.get(), scopeProvider.get());
  }
}
