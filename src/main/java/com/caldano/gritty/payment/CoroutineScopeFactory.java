/*
 * Builds SetupResultChannel instances for Dagger from a Kotlin CoroutineScope provider and an
 * AndroidX Lifecycle provider. The constructor and create store both providers unchanged. get()
 * reads each provider once per call and forwards the values to newInstance, the only path here
 * into the SetupResultChannel constructor.
 */
package com.caldano.gritty.payment;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeFactory implements Factory<SetupResultChannel> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public CoroutineScopeFactory(
      Provider<CoroutineScope> scopeProvider, Provider<Lifecycle> lifecycleProvider) {
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static CoroutineScopeFactory create(
      Provider<CoroutineScope> scopeProvider, Provider<Lifecycle> lifecycleProvider) {
    return new CoroutineScopeFactory(scopeProvider, lifecycleProvider);
  }

  /**
   * Callers that already hold a scope and a lifecycle can use this directly, skipping the
   * providers.
   */
  public static SetupResultChannel newInstance(CoroutineScope coroutineScope, Lifecycle lifecycle) {
    return new SetupResultChannel(coroutineScope, lifecycle);
  }

  @Override
  public SetupResultChannel get() {
    // The CoroutineScope value goes first and the Lifecycle value second, matching the constructor.
    return newInstance(scopeProvider.get(), lifecycleProvider.get());
  }
}
