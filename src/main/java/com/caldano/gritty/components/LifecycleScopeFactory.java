package com.caldano.gritty.components;

import androidx.lifecycle.p;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.i0;

/**
 * Dagger factory for ComponentStateHost. It holds providers rather than values, so each dependency
 * is resolved only when get() runs.
 */
public final class LifecycleScopeFactory implements Factory<ComponentStateHost> {
  private final Provider<p> lifecycleProvider;

  private final Provider<i0> scopeProvider;

  public LifecycleScopeFactory(Provider<p> lifecycleProvider,
      Provider<i0> scopeProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public ComponentStateHost get() {
    // No caching: every call resolves both providers and builds a new ComponentStateHost.
    return newInstance(lifecycleProvider.get(), scopeProvider.get());
  }

  public static LifecycleScopeFactory create(Provider<p> lifecycleProvider,
      Provider<i0> scopeProvider) {
    return new LifecycleScopeFactory(lifecycleProvider, scopeProvider);
  }

  public static ComponentStateHost newInstance(p lifecycle, i0 scope) {
    return new ComponentStateHost(lifecycle, scope);
  }
}
