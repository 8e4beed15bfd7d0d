/*
 * Exposes a ComponentStateHost as the EventSink for ComponentState values. get() pulls the host
 * from the provider, and provideLiveEvent calls the module, null-checks the host and returns it
 * cast to the sink type, so whatever is written through this binding reaches that host object.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.components.ComponentState;
import com.caldano.gritty.components.ComponentStateHost;
import com.caldano.gritty.ui.util.EventSink;

public final class LiveEventFactory implements dagger.internal.Factory<EventSink<ComponentState>> {
  private final ReservationStateModule module;

  private final javax.inject.Provider<ComponentStateHost> stateProvider;

  public LiveEventFactory(ReservationStateModule module,
      javax.inject.Provider<ComponentStateHost> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static EventSink<ComponentState> provideLiveEvent(ReservationStateModule instance,
      ComponentStateHost state) {
    // The module result is ignored; the host passed in is what gets returned.
    instance.asNotificationInput(state);
    dagger.internal.Preconditions.checkNotNullFromProvides(state);
    // The bound instance itself is provided.
    return (EventSink<ComponentState>) state;
  }

  public static LiveEventFactory create(ReservationStateModule module,
      javax.inject.Provider<ComponentStateHost> stateProvider) {
    return new LiveEventFactory(module, stateProvider);
  }

  @Override
  public EventSink<ComponentState> get() {
    return provideLiveEvent(module, stateProvider.get());
  }
}
