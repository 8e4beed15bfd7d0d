/*
 * Builds a ComponentStateHost from a Lifecycle and a CoroutineScope, taking each from its own
 * provider when get() runs.
 */
package com.caldano.gritty.components;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class LifecycleScopeFactory implements Factory<ComponentStateHost> {
  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public LifecycleScopeFactory(Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public ComponentStateHost get() {
    // Asks both providers on every call, lifecycle first, so each new ComponentStateHost gets
    // whatever those providers hand out at that moment.
    return newInstance(lifecycleProvider.get(), scopeProvider.get());
  }

  public static LifecycleScopeFactory create(Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new LifecycleScopeFactory(lifecycleProvider, scopeProvider);
  }

  /**
   * Builds the host directly, without the providers, for a caller that already holds a Lifecycle
   * and a scope; get() also ends up here.
   */
  public static ComponentStateHost newInstance(Lifecycle lifecycle, CoroutineScope scope) {
    return new ComponentStateHost(lifecycle, scope);
  }
}
