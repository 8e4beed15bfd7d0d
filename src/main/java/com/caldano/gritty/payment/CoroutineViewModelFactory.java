/*
 * Builds PaymentOutcomeChannel instances for Dagger from a Kotlin CoroutineScope provider and an
 * AndroidX Lifecycle provider, in the same shape as the SetupResultChannel factory. get() reads
 * each provider once per call and forwards both values to newInstance, which calls the
 * PaymentOutcomeChannel constructor.
 */
package com.caldano.gritty.payment;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineViewModelFactory implements Factory<PaymentOutcomeChannel> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public CoroutineViewModelFactory(
      Provider<CoroutineScope> scopeProvider, Provider<Lifecycle> lifecycleProvider) {
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static CoroutineViewModelFactory create(
      Provider<CoroutineScope> scopeProvider, Provider<Lifecycle> lifecycleProvider) {
    return new CoroutineViewModelFactory(scopeProvider, lifecycleProvider);
  }

  /**
   * Static, so a PaymentOutcomeChannel can be built directly from an existing scope and lifecycle,
   * bypassing the providers.
   */
  public static PaymentOutcomeChannel newInstance(CoroutineScope coroutineScope, Lifecycle lifecycle) {
    return new PaymentOutcomeChannel(coroutineScope, lifecycle);
  }

  @Override
  public PaymentOutcomeChannel get() {
    // The CoroutineScope value goes first and the Lifecycle value second, matching the constructor.
    return newInstance(scopeProvider.get(), lifecycleProvider.get());
  }
}
