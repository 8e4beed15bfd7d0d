/*
 * Builds a ReserveStateHolder by passing a coroutine scope and a Lifecycle to RelayModule. get()
 * resolves the scope Provider before the Lifecycle Provider and forwards both to provide(). No
 * instance is cached, so each call reaches the module again.
 */
package com.caldano.gritty.di.factory;

import androidx.lifecycle.Lifecycle;

import com.caldano.gritty.ui.reserve.ReserveStateHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ReserveStateHolderFactory implements Factory<ReserveStateHolder> {
  private final RelayModule module;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public ReserveStateHolderFactory(RelayModule module, Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static ReserveStateHolderFactory create(RelayModule module,
      Provider<CoroutineScope> scopeProvider, Provider<Lifecycle> lifecycleProvider) {
    return new ReserveStateHolderFactory(module, scopeProvider, lifecycleProvider);
  }

  public static ReserveStateHolder provide(RelayModule module, CoroutineScope scope,
      Lifecycle lifecycleOwner) {
    // The argument order here is scope, then Lifecycle, the reverse of ReserveFactory's provide();
    // a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createPaymentRelay(scope, lifecycleOwner));
  }

  @Override
  public ReserveStateHolder get() {
    return provide(module, scopeProvider.get(), lifecycleProvider.get());
  }
}
