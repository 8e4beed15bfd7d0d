/*
 * Creates a RecyclerViewScrollingEventRelay from a Lifecycle and a coroutine scope through
 * ScheduleModule. get() resolves the Lifecycle Provider first and the scope Provider second, then
 * lets provide() call the module. Nothing is cached between calls.
 */
package com.caldano.gritty.di.factory;

import androidx.lifecycle.Lifecycle;

import com.caldano.gritty.ui.reserve.RecyclerViewScrollingEventRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ReserveFactory implements Factory<RecyclerViewScrollingEventRelay> {
  private final ScheduleModule module;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public ReserveFactory(ScheduleModule module, Provider<Lifecycle> lifecycleProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
    this.scopeProvider = scopeProvider;
  }

  public static ReserveFactory create(ScheduleModule module,
      Provider<Lifecycle> lifecycleProvider, Provider<CoroutineScope> scopeProvider) {
    return new ReserveFactory(module, lifecycleProvider, scopeProvider);
  }

  public static RecyclerViewScrollingEventRelay provide(ScheduleModule module,
      Lifecycle lifecycleOwner, CoroutineScope scope) {
    // The Lifecycle is passed as the module's first argument and the scope as its second; a null
    // return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideViewModel(lifecycleOwner, scope));
  }

  @Override
  public RecyclerViewScrollingEventRelay get() {
    return provide(module, lifecycleProvider.get(), scopeProvider.get());
  }
}
