package com.caldano.gritty.ui.reserve;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() resolves the scope and lifecycle providers and returns a new ReservationsLoadingFlow.
 * ReserveSearchFactory takes this type through its viewModel provider.
 */
public final class ReserveLifecycleFactory implements Factory<ReservationsLoadingFlow> {
  private final Provider<kotlinx.coroutines.i0> scope;

  private final Provider<androidx.lifecycle.p> lifecycle;

  public ReserveLifecycleFactory(Provider<kotlinx.coroutines.i0> scope,
      Provider<androidx.lifecycle.p> lifecycle) {
    this.scope = scope;
    this.lifecycle = lifecycle;
  }

  @Override
  public ReservationsLoadingFlow get() {
    return newInstance(scope.get(), lifecycle.get());
  }

  public static ReserveLifecycleFactory create(Provider<kotlinx.coroutines.i0> scope,
      Provider<androidx.lifecycle.p> lifecycle) {
    return new ReserveLifecycleFactory(scope, lifecycle);
  }

  public static ReservationsLoadingFlow newInstance(kotlinx.coroutines.i0 scope,
      androidx.lifecycle.p lifecycle) {
    return new ReservationsLoadingFlow(scope, lifecycle);
  }
}
