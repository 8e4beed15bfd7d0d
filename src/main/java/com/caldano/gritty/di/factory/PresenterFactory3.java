package com.caldano.gritty.di.factory;

import androidx.lifecycle.p;
import com.caldano.gritty.locationselect.StateChannelObserver;
import h.c.d;
import h.c.g_2;
import i.a.a_2;
import kotlinx.coroutines.i0;

/**
 * Supplies the StateChannelObserver that RelayModule.createHistoryRelay builds from coroutineScope
 * and lifecycleOwner.
 */
public final class PresenterFactory3 implements d<StateChannelObserver> {
  private final RelayModule module;

  private final a_2<i0> coroutineScopeProvider;

  private final a_2<p> lifecycleOwnerProvider;

  public PresenterFactory3(RelayModule module, a_2<i0> coroutineScopeProvider,
      a_2<p> lifecycleOwnerProvider) {
    this.module = module;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
  }

  /**
   * Java evaluates arguments left to right, so coroutineScopeProvider is resolved before
   * lifecycleOwnerProvider. Each call reaches createHistoryRelay again.
   */
  @Override
  public StateChannelObserver get() {
    return proxyProvidePresenter(module, coroutineScopeProvider.get(), lifecycleOwnerProvider.get());
  }

  public static PresenterFactory3 create(RelayModule module,
      a_2<i0> coroutineScopeProvider, a_2<p> lifecycleOwnerProvider) {
    return new PresenterFactory3(module, coroutineScopeProvider, lifecycleOwnerProvider);
  }

  public static StateChannelObserver proxyProvidePresenter(RelayModule instance,
      i0 coroutineScope, p lifecycleOwner) {
    StateChannelObserver historyRelay = instance.createHistoryRelay(coroutineScope, lifecycleOwner);
    g_2.e(historyRelay);
    return historyRelay;
  }
}
