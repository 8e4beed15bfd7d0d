package com.caldano.gritty.ui.buy;

import androidx.lifecycle.p;

import com.caldano.gritty.ui.buy.Factory;
import kotlinx.coroutines.i0;

import javax.inject.Provider;

/**
 * Each get() resolves the p owner provider first, then the i0 scope provider, and returns a new
 * PaymentSelectReceiver.
 */
public final class LifecycleFactory3 implements Factory<PaymentSelectReceiver> {
  private final Provider<p> ownerProvider;

  private final Provider<i0> scopeProvider;

  public LifecycleFactory3(Provider<p> ownerProvider, Provider<i0> scopeProvider) {
    this.ownerProvider = ownerProvider;
    this.scopeProvider = scopeProvider;
  }

  public static LifecycleFactory3 create(Provider<p> ownerProvider,
      Provider<i0> scopeProvider) {
    return new LifecycleFactory3(ownerProvider, scopeProvider);
  }

  /**
   * Arguments go to the PaymentSelectReceiver constructor in the same order, owner before scope.
   */
  public static PaymentSelectReceiver newInstance(p owner, i0 scope) {
    return new PaymentSelectReceiver(owner, scope);
  }

  @Override
  public PaymentSelectReceiver get() {
    return newInstance(ownerProvider.get(), scopeProvider.get());
  }
}
