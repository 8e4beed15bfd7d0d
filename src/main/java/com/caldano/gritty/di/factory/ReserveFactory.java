package com.caldano.gritty.di.factory;

import androidx.lifecycle.p;

import com.caldano.gritty.ui.reserve.RecyclerViewScrollingEventRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.i0;

/**
 * Unlike the RelayModule factories, this takes lifecycleOwner before scope, matching
 * ScheduleModule.provideViewModel. The two types differ, so swapping them fails to compile. Each
 * get() calls provideViewModel again.
 */
public final class ReserveFactory implements Factory<RecyclerViewScrollingEventRelay> {
  private final ScheduleModule module;

  private final Provider<p> lifecycleProvider;

  private final Provider<i0> scopeProvider;

  public ReserveFactory(ScheduleModule module, Provider<p> lifecycleProvider,
      Provider<i0> scopeProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  public static ReserveFactory create(ScheduleModule module,
      Provider<p> lifecycleProvider, Provider<i0> scopeProvider) {
    return new ReserveFactory(module, lifecycleProvider, scopeProvider);
  }

  public static RecyclerViewScrollingEventRelay provide(ScheduleModule module,
      p lifecycleOwner, i0 scope) {
    return Preconditions.e(module.provideViewModel(lifecycleOwner, scope));
  }

  @Override
  public RecyclerViewScrollingEventRelay get() {
    return provide(module, lifecycleProvider.get(), scopeProvider.get());
  }
}
