/*
 * Builds PaymentSelectReceiver objects bound to a Lifecycle and a coroutine scope. create() only
 * stores the two providers, so nothing is resolved until get().
 */
package com.caldano.gritty.ui.buy;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

/**
 * Each get() resolves the Lifecycle owner provider first, then the CoroutineScope scope provider, and returns a new
 * PaymentSelectReceiver.
 */
public final class LifecycleFactory3 implements Factory<PaymentSelectReceiver> {
  private final Provider<Lifecycle> ownerProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public LifecycleFactory3(Provider<Lifecycle> ownerProvider, Provider<CoroutineScope> scopeProvider) {
    this.ownerProvider = ownerProvider;
    this.scopeProvider = scopeProvider;
  }

  public static LifecycleFactory3 create(Provider<Lifecycle> ownerProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new LifecycleFactory3(ownerProvider, scopeProvider);
  }

  public static PaymentSelectReceiver newInstance(Lifecycle owner, CoroutineScope scope) {
    // newInstance does no provider lookup, so other code can pass a Lifecycle and a scope
    // directly, owner first and scope second.
    return new PaymentSelectReceiver(owner, scope);
  }

  @Override
  public PaymentSelectReceiver get() {
    return newInstance(ownerProvider.get(), scopeProvider.get());
  }
}
