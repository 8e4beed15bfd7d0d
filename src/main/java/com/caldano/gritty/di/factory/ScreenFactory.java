/*
 * Supplies a MessageSource of SelectionState by taking a StateChannelObserver, the type
 * PresenterFactory3 builds, calling RelayModule's asHistoryOutput with it, and returning that same
 * relay as the source.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.locationselect.SelectionState;
import com.caldano.gritty.locationselect.StateChannelObserver;
import com.caldano.gritty.ui.util.MessageSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScreenFactory implements Factory<MessageSource<SelectionState>> {
  private final RelayModule module;

  private final Provider<StateChannelObserver> historyRelayProvider;

  public ScreenFactory(RelayModule module,
      Provider<StateChannelObserver> historyRelayProvider) {
    this.module = module;
    this.historyRelayProvider = historyRelayProvider;
  }

  @Override
  public MessageSource<SelectionState> get() {
    return proxyProvideScreen(module, historyRelayProvider.get());
  }

  public static ScreenFactory create(RelayModule module,
      Provider<StateChannelObserver> historyRelayProvider) {
    return new ScreenFactory(module, historyRelayProvider);
  }

  public static MessageSource<SelectionState> proxyProvideScreen(RelayModule instance,
      StateChannelObserver historyRelay) {
    // the relay itself is bound as the source
    instance.asHistoryOutput(historyRelay);
    // The relay from the provider is checked here, not asHistoryOutput's result, so a null relay
    // fails with NullPointerException.
    Preconditions.checkNotNullFromProvides(historyRelay);
    // The cast checks only the raw MessageSource type at runtime, because the SelectionState type
    // argument is erased.
    return (MessageSource<SelectionState>) historyRelay;
  }
}
