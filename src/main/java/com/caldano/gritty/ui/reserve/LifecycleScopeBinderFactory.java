package com.caldano.gritty.ui.reserve;

import androidx.lifecycle.p;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.i0;

/**
 * Builds a ReserveActionStore from a p and an i0. Both providers are queried on every get(), so
 * each call returns a separate ReserveActionStore.
 */
public final class LifecycleScopeBinderFactory implements Factory<ReserveActionStore> {
  private final Provider<p> lifecycle;

  private final Provider<i0> scope;

  public LifecycleScopeBinderFactory(Provider<p> lifecycle,
      Provider<i0> scope) {
    this.lifecycle = lifecycle;
    this.scope = scope;
  }

  @Override
  public ReserveActionStore get() {
    return newInstance(lifecycle.get(), scope.get());
  }

  public static LifecycleScopeBinderFactory create(Provider<p> lifecycle,
      Provider<i0> scope) {
    return new LifecycleScopeBinderFactory(lifecycle, scope);
  }

  public static ReserveActionStore newInstance(p lifecycle, i0 scope) {
    return new ReserveActionStore(lifecycle, scope);
  }
}
