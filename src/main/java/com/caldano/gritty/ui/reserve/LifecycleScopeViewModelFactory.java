package com.caldano.gritty.ui.reserve;

import androidx.lifecycle.p;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.i0;

/**
 * Builds a ReserveStateStore from a p and an i0. Both providers are queried on every get(), so
 * each call returns a separate ReserveStateStore.
 */
public final class LifecycleScopeViewModelFactory implements Factory<ReserveStateStore> {
  private final Provider<p> lifecycle;

  private final Provider<i0> scope;

  public LifecycleScopeViewModelFactory(Provider<p> lifecycle,
      Provider<i0> scope) {
    this.lifecycle = lifecycle;
    this.scope = scope;
  }

  @Override
  public ReserveStateStore get() {
    return newInstance(lifecycle.get(), scope.get());
  }

  public static LifecycleScopeViewModelFactory create(Provider<p> lifecycle,
      Provider<i0> scope) {
    return new LifecycleScopeViewModelFactory(lifecycle, scope);
  }

  public static ReserveStateStore newInstance(p lifecycle, i0 scope) {
    return new ReserveStateStore(lifecycle, scope);
  }
}
