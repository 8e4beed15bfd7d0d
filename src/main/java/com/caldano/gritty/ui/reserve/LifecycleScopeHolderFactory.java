package com.caldano.gritty.ui.reserve;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a ReserveViewModel from a Lifecycle and a CoroutineScope. Both providers are queried on every get(), so each
 * call returns a separate ReserveViewModel.
 */
public final class LifecycleScopeHolderFactory implements Factory<ReserveViewModel> {
  private final Provider<Lifecycle> lifecycle;

  private final Provider<CoroutineScope> scope;

  public LifecycleScopeHolderFactory(Provider<Lifecycle> lifecycle,
      Provider<CoroutineScope> scope) {
    this.lifecycle = lifecycle;
    this.scope = scope;
  }

  @Override
  public ReserveViewModel get() {
    return newInstance(lifecycle.get(), scope.get());
  }

  public static LifecycleScopeHolderFactory create(Provider<Lifecycle> lifecycle,
      Provider<CoroutineScope> scope) {
    return new LifecycleScopeHolderFactory(lifecycle, scope);
  }

  public static ReserveViewModel newInstance(Lifecycle lifecycle, CoroutineScope scope) {
    return new ReserveViewModel(lifecycle, scope);
  }
}
