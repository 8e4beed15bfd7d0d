package com.caldano.gritty.ui.buy;

import androidx.lifecycle.p;

import com.caldano.gritty.ui.buy.Factory;
import kotlinx.coroutines.i0;

import javax.inject.Provider;

/**
 * Each get() resolves the p owner provider first, then the i0 scope provider, and returns a new
 * ProcessingRelay.
 */
public final class LifecycleFactory implements Factory<ProcessingRelay> {
  private final Provider<p> ownerProvider;

  private final Provider<i0> scopeProvider;

  public LifecycleFactory(Provider<p> ownerProvider, Provider<i0> scopeProvider) {
    this.ownerProvider = ownerProvider;
    this.scopeProvider = scopeProvider;
  }

  public static LifecycleFactory create(Provider<p> ownerProvider,
      Provider<i0> scopeProvider) {
    return new LifecycleFactory(ownerProvider, scopeProvider);
  }

  /**
   * Arguments go to the ProcessingRelay constructor in the same order, owner before scope.
   */
  public static ProcessingRelay newInstance(p owner, i0 scope) {
    return new ProcessingRelay(owner, scope);
  }

  @Override
  public ProcessingRelay get() {
    return newInstance(ownerProvider.get(), scopeProvider.get());
  }
}
