/*
 * Supplies an EventSink that accepts ScheduleAction.UpdatePageAction by asking RelayModule for the
 * input side of a ReserveStore. get() resolves the store from its Provider on every call and
 * returns the module's sink.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.ScheduleAction;
import com.caldano.gritty.ui.reserve.ReserveStore;
import com.caldano.gritty.ui.util.EventSink;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReserveUiStateFactory implements Factory<EventSink<ScheduleAction.UpdatePageAction>> {
  private final RelayModule module;

  private final Provider<ReserveStore> reserveStoreProvider;

  public ReserveUiStateFactory(RelayModule module, Provider<ReserveStore> reserveStoreProvider) {
    this.module = module;
    this.reserveStoreProvider = reserveStoreProvider;
  }

  public static ReserveUiStateFactory create(RelayModule module,
      Provider<ReserveStore> reserveStoreProvider) {
    return new ReserveUiStateFactory(module, reserveStoreProvider);
  }

  public static EventSink<ScheduleAction.UpdatePageAction> provide(RelayModule module, ReserveStore reserveStore) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so the
    // sink binding is never null.
    return Preconditions.checkNotNullFromProvides(module.asReserveInput(reserveStore));
  }

  @Override
  public EventSink<ScheduleAction.UpdatePageAction> get() {
    return provide(module, reserveStoreProvider.get());
  }
}
