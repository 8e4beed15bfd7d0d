/*
 * Builds ProcessingRelay objects tied to an androidx Lifecycle and a coroutine scope. create()
 * captures the two providers, and newInstance builds a relay from values that are already
 * resolved.
 */
package com.caldano.gritty.ui.buy;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

/**
 * Each get() resolves the Lifecycle owner provider first, then the CoroutineScope scope provider, and returns a new
 * ProcessingRelay.
 */
public final class LifecycleFactory implements Factory<ProcessingRelay> {
  private final Provider<Lifecycle> ownerProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public LifecycleFactory(Provider<Lifecycle> ownerProvider, Provider<CoroutineScope> scopeProvider) {
    this.ownerProvider = ownerProvider;
    this.scopeProvider = scopeProvider;
  }

  public static LifecycleFactory create(Provider<Lifecycle> ownerProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new LifecycleFactory(ownerProvider, scopeProvider);
  }

  public static ProcessingRelay newInstance(Lifecycle owner, CoroutineScope scope) {
    // The parameter order is Lifecycle then scope, the reverse of the product detail dispatcher's
    // factory.
    return new ProcessingRelay(owner, scope);
  }

  @Override
  public ProcessingRelay get() {
    return newInstance(ownerProvider.get(), scopeProvider.get());
  }
}
