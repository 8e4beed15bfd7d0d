package com.caldano.gritty.payment;

import androidx.lifecycle.p;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.i0;

/**
 * Factory for SetupResultChannel. Each get() resolves both providers and builds a new channel;
 * nothing is cached here.
 */
public final class CoroutineScopeFactory implements Factory<SetupResultChannel> {
  private final Provider<i0> scopeProvider;

  private final Provider<p> lifecycleProvider;

  public CoroutineScopeFactory(
      Provider<i0> scopeProvider, Provider<p> lifecycleProvider) {
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static CoroutineScopeFactory create(
      Provider<i0> scopeProvider, Provider<p> lifecycleProvider) {
    return new CoroutineScopeFactory(scopeProvider, lifecycleProvider);
  }

  /**
   * Builds directly from resolved values, without the providers.
   */
  public static SetupResultChannel newInstance(i0 coroutineScope, p lifecycle) {
    return new SetupResultChannel(coroutineScope, lifecycle);
  }

  @Override
  public SetupResultChannel get() {
    // The i0 value goes first and the p value second, matching the constructor.
    return newInstance(scopeProvider.get(), lifecycleProvider.get());
  }
}
