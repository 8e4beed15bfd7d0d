package com.caldano.gritty.di.factory;

import androidx.lifecycle.p;

import com.caldano.gritty.ui.reserve.ScheduledClassesFeed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.i0;

/**
 * Creates the ScheduledClassesFeed through createScheduleRelay from scope and lifecycleOwner. Each
 * get() runs createScheduleRelay again, so the input and output factories share one feed only if
 * this binding is scoped.
 */
public final class ReserveViewModelFactory3 implements Factory<ScheduledClassesFeed> {
  private final RelayModule module;

  private final Provider<i0> scopeProvider;

  private final Provider<p> lifecycleProvider;

  public ReserveViewModelFactory3(RelayModule module, Provider<i0> scopeProvider,
      Provider<p> lifecycleProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  public static ScheduledClassesFeed provide(RelayModule module, i0 scope,
      p lifecycleOwner) {
    return Preconditions.e(module.createScheduleRelay(scope, lifecycleOwner));
  }

  public static ReserveViewModelFactory3 create(RelayModule module,
      Provider<i0> scopeProvider, Provider<p> lifecycleProvider) {
    return new ReserveViewModelFactory3(module, scopeProvider, lifecycleProvider);
  }

  @Override
  public ScheduledClassesFeed get() {
    return provide(module, scopeProvider.get(), lifecycleProvider.get());
  }
}
