package com.caldano.gritty.payment;

import androidx.lifecycle.p;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.i0;

/**
 * Factory for PaymentOutcomeChannel. Each get() resolves both providers and builds a new channel,
 * so nothing is cached between calls.
 */
public final class CoroutineViewModelFactory implements Factory<PaymentOutcomeChannel> {
  private final Provider<i0> scopeProvider;

  private final Provider<p> lifecycleProvider;

  public CoroutineViewModelFactory(
      Provider<i0> scopeProvider, Provider<p> lifecycleProvider) {
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static CoroutineViewModelFactory create(
      Provider<i0> scopeProvider, Provider<p> lifecycleProvider) {
    return new CoroutineViewModelFactory(scopeProvider, lifecycleProvider);
  }

  /**
   * Builds directly from resolved values, without the providers.
   */
  public static PaymentOutcomeChannel newInstance(i0 coroutineScope, p lifecycle) {
    return new PaymentOutcomeChannel(coroutineScope, lifecycle);
  }

  @Override
  public PaymentOutcomeChannel get() {
    // The i0 value goes first and the p value second, matching the constructor.
    return newInstance(scopeProvider.get(), lifecycleProvider.get());
  }
}
