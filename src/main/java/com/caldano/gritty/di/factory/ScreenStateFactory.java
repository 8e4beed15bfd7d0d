/*
 * Exposes a ComponentStateHost as the MessageSource of ComponentState values, the reading side of
 * the same host type that LiveEventFactory exposes as a sink. get() fetches the host from the
 * provider; provideEventLiveData calls the module, null-checks the host and returns it cast to the
 * source type.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.components.ComponentState;
import com.caldano.gritty.components.ComponentStateHost;
import com.caldano.gritty.ui.util.MessageSource;

public final class ScreenStateFactory implements dagger.internal.Factory<MessageSource<ComponentState>> {
  private final ReservationStateModule module;

  private final javax.inject.Provider<ComponentStateHost> stateProvider;

  public ScreenStateFactory(ReservationStateModule module,
      javax.inject.Provider<ComponentStateHost> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static MessageSource<ComponentState> provideEventLiveData(ReservationStateModule instance,
      ComponentStateHost state) {
    // The return value of the module call is not used; the host passed in becomes the result.
    instance.asNotificationOutput(state);
    dagger.internal.Preconditions.checkNotNullFromProvides(state);
    // The bound instance itself is provided.
    return (MessageSource<ComponentState>) state;
  }

  public static ScreenStateFactory create(ReservationStateModule module,
      javax.inject.Provider<ComponentStateHost> stateProvider) {
    return new ScreenStateFactory(module, stateProvider);
  }

  @Override
  public MessageSource<ComponentState> get() {
    return provideEventLiveData(module, stateProvider.get());
  }
}
