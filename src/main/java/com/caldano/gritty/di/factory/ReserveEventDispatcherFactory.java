/*
 * Supplies a ReserveEventDispatcher through ReservationStateModule.createBookingRelay, which
 * receives a CoroutineScope and a Lifecycle. Both come from injected providers when get() runs.
 * The static provideReserveEventDispatcher makes the module call, so callers that already hold
 * both values can skip the providers.
 */
package com.caldano.gritty.di.factory;

import androidx.lifecycle.Lifecycle;
import com.caldano.gritty.ui.reserve.ReserveEventDispatcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReserveEventDispatcherFactory implements Factory<ReserveEventDispatcher> {
  private final ReservationStateModule module;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public ReserveEventDispatcherFactory(ReservationStateModule module, Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public ReserveEventDispatcher get() {
    return provideReserveEventDispatcher(module, scopeProvider.get(), lifecycleProvider.get());
  }

  public static ReserveEventDispatcherFactory create(ReservationStateModule module,
      Provider<CoroutineScope> scopeProvider, Provider<Lifecycle> lifecycleProvider) {
    return new ReserveEventDispatcherFactory(module, scopeProvider, lifecycleProvider);
  }

  // Throws a NullPointerException if the module returns null.
  public static ReserveEventDispatcher provideReserveEventDispatcher(ReservationStateModule instance,
      CoroutineScope scope, Lifecycle lifecycle) {
    return Preconditions.checkNotNullFromProvides(instance.createBookingRelay(scope, lifecycle));
  }
}
