package com.caldano.gritty.ui.reserve;

import androidx.lifecycle.p;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.i0;

/**
 * Builds a ReserveViewModel from a p and an i0. Both providers are queried on every get(), so each
 * call returns a separate ReserveViewModel.
 */
public final class LifecycleScopeHolderFactory implements Factory<ReserveViewModel> {
  private final Provider<p> lifecycle;

  private final Provider<i0> scope;

  public LifecycleScopeHolderFactory(Provider<p> lifecycle,
      Provider<i0> scope) {
    this.lifecycle = lifecycle;
    this.scope = scope;
  }

  @Override
  public ReserveViewModel get() {
    return newInstance(lifecycle.get(), scope.get());
  }

  public static LifecycleScopeHolderFactory create(Provider<p> lifecycle,
      Provider<i0> scope) {
    return new LifecycleScopeHolderFactory(lifecycle, scope);
  }

  public static ReserveViewModel newInstance(p lifecycle, i0 scope) {
    return new ReserveViewModel(lifecycle, scope);
  }
}
