/*
 * Supplies an EventSink of Visibility events by taking a VisibilityEventChannel from its provider,
 * calling RelayModule's asDateInput with it, and returning the channel itself as the sink.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.util.EventSink;
import com.caldano.gritty.ui.util.Visibility;
import com.caldano.gritty.ui.util.VisibilityEventChannel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScreenEventsFactory implements Factory<EventSink<Visibility>> {
  private final RelayModule module;

  private final Provider<VisibilityEventChannel> screenVisibilityProvider;

  public ScreenEventsFactory(RelayModule module,
      Provider<VisibilityEventChannel> screenVisibilityProvider) {
    this.module = module;
    this.screenVisibilityProvider = screenVisibilityProvider;
  }

  @Override
  public EventSink<Visibility> get() {
    return proxyProvideScreenEvents(module, screenVisibilityProvider.get());
  }

  public static ScreenEventsFactory create(RelayModule module,
      Provider<VisibilityEventChannel> screenVisibilityProvider) {
    return new ScreenEventsFactory(module, screenVisibilityProvider);
  }

  public static EventSink<Visibility> proxyProvideScreenEvents(RelayModule instance,
      VisibilityEventChannel screenVisibility) {
    // the channel itself is bound as the sink
    instance.asDateInput(screenVisibility);
    // The channel from the provider is checked, not asDateInput's result, so a null channel throws
    // NullPointerException.
    Preconditions.checkNotNullFromProvides(screenVisibility);
    // At runtime the cast checks only that the channel is an EventSink, because the Visibility
    // type argument is erased.
    return (EventSink<Visibility>) screenVisibility;
  }
}
