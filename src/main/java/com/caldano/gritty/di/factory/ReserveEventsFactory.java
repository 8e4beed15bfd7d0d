/*
 * Exposes a ReserveStateHolder as a MessageSource of CheckoutEvent. get() resolves the holder from
 * its Provider and asks RelayModule for the output view of it. Each call repeats this, and the
 * factory keeps only the module and the Provider.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.CheckoutEvent;
import com.caldano.gritty.ui.reserve.ReserveStateHolder;
import com.caldano.gritty.ui.util.MessageSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReserveEventsFactory implements Factory<MessageSource<CheckoutEvent>> {
  private final RelayModule module;

  private final Provider<ReserveStateHolder> reserveStateHolderProvider;

  public ReserveEventsFactory(RelayModule module,
      Provider<ReserveStateHolder> reserveStateHolderProvider) {
    this.module = module;
    this.reserveStateHolderProvider = reserveStateHolderProvider;
  }

  public static ReserveEventsFactory create(RelayModule module,
      Provider<ReserveStateHolder> reserveStateHolderProvider) {
    return new ReserveEventsFactory(module, reserveStateHolderProvider);
  }

  public static MessageSource<CheckoutEvent> provide(RelayModule module,
      ReserveStateHolder reserveStateHolder) {
    // Throws NullPointerException if the module returns null, so consumers of the CheckoutEvent
    // source never receive null.
    return Preconditions.checkNotNullFromProvides(module.asPaymentOutput(reserveStateHolder));
  }

  @Override
  public MessageSource<CheckoutEvent> get() {
    return provide(module, reserveStateHolderProvider.get());
  }
}
