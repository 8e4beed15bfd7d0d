/*
 * Builds OneTimePaymentRelay objects from a Lifecycle and a coroutine scope. The buy flow
 * activity's injector stores such a relay, and this factory yields a new one per get(), so any
 * sharing must come from the binding.
 */
package com.caldano.gritty.ui.buy;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

/**
 * Each get() resolves the Lifecycle owner provider first, then the CoroutineScope scope provider, and returns a new
 * OneTimePaymentRelay.
 */
public final class LifecycleFactory2 implements Factory<OneTimePaymentRelay> {
  private final Provider<Lifecycle> ownerProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public LifecycleFactory2(Provider<Lifecycle> ownerProvider, Provider<CoroutineScope> scopeProvider) {
    this.ownerProvider = ownerProvider;
    this.scopeProvider = scopeProvider;
  }

  public static LifecycleFactory2 create(Provider<Lifecycle> ownerProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new LifecycleFactory2(ownerProvider, scopeProvider);
  }

  public static OneTimePaymentRelay newInstance(Lifecycle owner, CoroutineScope scope) {
    // Uses the same Lifecycle-then-scope order as the other lifecycle factories in this package.
    return new OneTimePaymentRelay(owner, scope);
  }

  @Override
  public OneTimePaymentRelay get() {
    return newInstance(ownerProvider.get(), scopeProvider.get());
  }
}
