/*
 * Creates a ScheduledClassesFeed from a coroutine scope and a Lifecycle through RelayModule. get()
 * resolves the scope Provider, then the Lifecycle Provider, and forwards both to provide(). Each
 * call builds the feed anew, and the factory stores only the module and two Providers.
 */
package com.caldano.gritty.di.factory;

import androidx.lifecycle.Lifecycle;

import com.caldano.gritty.ui.reserve.ScheduledClassesFeed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ReserveViewModelFactory3 implements Factory<ScheduledClassesFeed> {
  private final RelayModule module;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public ReserveViewModelFactory3(RelayModule module, Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static ScheduledClassesFeed provide(RelayModule module, CoroutineScope scope,
      Lifecycle lifecycleOwner) {
    // Same parameter order as ReserveStateHolderFactory, scope first and Lifecycle second; a null
    // from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createScheduleRelay(scope, lifecycleOwner));
  }

  public static ReserveViewModelFactory3 create(RelayModule module,
      Provider<CoroutineScope> scopeProvider, Provider<Lifecycle> lifecycleProvider) {
    return new ReserveViewModelFactory3(module, scopeProvider, lifecycleProvider);
  }

  @Override
  public ScheduledClassesFeed get() {
    return provide(module, scopeProvider.get(), lifecycleProvider.get());
  }
}
