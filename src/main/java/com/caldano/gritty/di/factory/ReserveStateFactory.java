/*
 * Exposes a ReserveStore as the MessageSource of UpdatePageAction values. get() takes the store
 * from the provider, and provideReserveState calls the module with it, null-checks it and returns
 * the store cast to the source type, so readers through this binding observe that store object.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.ReserveStore;
import com.caldano.gritty.ui.reserve.ScheduleAction.UpdatePageAction;
import com.caldano.gritty.ui.util.MessageSource;

public final class ReserveStateFactory implements dagger.internal.Factory<MessageSource<UpdatePageAction>> {
  private final ReservationStateModule module;

  private final javax.inject.Provider<ReserveStore> stateSourceProvider;

  public ReserveStateFactory(ReservationStateModule module,
      javax.inject.Provider<ReserveStore> stateSourceProvider) {
    this.module = module;
    this.stateSourceProvider = stateSourceProvider;
  }

  public static ReserveStateFactory create(ReservationStateModule module,
      javax.inject.Provider<ReserveStore> stateSourceProvider) {
    return new ReserveStateFactory(module, stateSourceProvider);
  }

  public static MessageSource<UpdatePageAction> provideReserveState(ReservationStateModule instance,
      ReserveStore stateSource) {
    // Only the store itself becomes the result; the return value of the module call is dropped.
    instance.asReserveOutput(stateSource);
    // Throws NullPointerException if the provider gave null.
    dagger.internal.Preconditions.checkNotNullFromProvides(stateSource);
    // The bound instance itself is provided.
    return (MessageSource<UpdatePageAction>) stateSource;
  }

  @Override
  public MessageSource<UpdatePageAction> get() {
    return provideReserveState(module, stateSourceProvider.get());
  }
}
