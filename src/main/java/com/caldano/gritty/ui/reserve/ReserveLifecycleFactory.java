/*
 * Creates a ReservationsLoadingFlow from a CoroutineScope and an AndroidX Lifecycle. get resolves
 * both providers and delegates to the static newInstance, which calls the constructor.
 */
package com.caldano.gritty.ui.reserve;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReserveLifecycleFactory implements Factory<ReservationsLoadingFlow> {
  private final Provider<kotlinx.coroutines.CoroutineScope> scope;

  private final Provider<androidx.lifecycle.Lifecycle> lifecycle;

  public ReserveLifecycleFactory(Provider<kotlinx.coroutines.CoroutineScope> scope,
      Provider<androidx.lifecycle.Lifecycle> lifecycle) {
    this.scope = scope;
    this.lifecycle = lifecycle;
  }

  /**
   * Every get returns a new ReservationsLoadingFlow, so callers that need one shared flow must
   * rely on scoping outside this class.
   */
  @Override
  public ReservationsLoadingFlow get() {
    return newInstance(scope.get(), lifecycle.get());
  }

  public static ReserveLifecycleFactory create(Provider<kotlinx.coroutines.CoroutineScope> scope,
      Provider<androidx.lifecycle.Lifecycle> lifecycle) {
    return new ReserveLifecycleFactory(scope, lifecycle);
  }

  public static ReservationsLoadingFlow newInstance(kotlinx.coroutines.CoroutineScope scope,
      androidx.lifecycle.Lifecycle lifecycle) {
    return new ReservationsLoadingFlow(scope, lifecycle);
  }
}
