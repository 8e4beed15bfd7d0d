package com.caldano.gritty.ui.reserve;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a ReserveActionStore from a Lifecycle and a CoroutineScope. Both providers are queried on every get(), so
 * each call returns a separate ReserveActionStore.
 */
public final class LifecycleScopeBinderFactory implements Factory<ReserveActionStore> {
  private final Provider<Lifecycle> lifecycle;

  private final Provider<CoroutineScope> scope;

  public LifecycleScopeBinderFactory(Provider<Lifecycle> lifecycle,
      Provider<CoroutineScope> scope) {
    this.lifecycle = lifecycle;
    this.scope = scope;
  }

  @Override
  public ReserveActionStore get() {
    return newInstance(lifecycle.get(), scope.get());
  }

  public static LifecycleScopeBinderFactory create(Provider<Lifecycle> lifecycle,
      Provider<CoroutineScope> scope) {
    return new LifecycleScopeBinderFactory(lifecycle, scope);
  }

  public static ReserveActionStore newInstance(Lifecycle lifecycle, CoroutineScope scope) {
    return new ReserveActionStore(lifecycle, scope);
  }
}
