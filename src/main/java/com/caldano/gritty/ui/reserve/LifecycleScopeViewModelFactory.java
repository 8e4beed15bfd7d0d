package com.caldano.gritty.ui.reserve;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a ReserveStateStore from a Lifecycle and a CoroutineScope. Both providers are queried on every get(), so
 * each call returns a separate ReserveStateStore.
 */
public final class LifecycleScopeViewModelFactory implements Factory<ReserveStateStore> {
  private final Provider<Lifecycle> lifecycle;

  private final Provider<CoroutineScope> scope;

  public LifecycleScopeViewModelFactory(Provider<Lifecycle> lifecycle,
      Provider<CoroutineScope> scope) {
    this.lifecycle = lifecycle;
    this.scope = scope;
  }

  @Override
  public ReserveStateStore get() {
    return newInstance(lifecycle.get(), scope.get());
  }

  public static LifecycleScopeViewModelFactory create(Provider<Lifecycle> lifecycle,
      Provider<CoroutineScope> scope) {
    return new LifecycleScopeViewModelFactory(lifecycle, scope);
  }

  public static ReserveStateStore newInstance(Lifecycle lifecycle, CoroutineScope scope) {
    return new ReserveStateStore(lifecycle, scope);
  }
}
