/*
 * Supplies a MessageSource of ReserveAction by passing a ReserveActionStore to
 * ReservationStateModule.asRegistrationOutput. get() resolves the store from its provider and
 * defers to the static provideReserveActionSource, which can also be called with a store that
 * already exists.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.ReserveAction;
import com.caldano.gritty.ui.reserve.ReserveActionStore;
import com.caldano.gritty.ui.util.MessageSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReserveActionSourceFactory implements Factory<MessageSource<ReserveAction>> {
  private final ReservationStateModule module;

  private final Provider<ReserveActionStore> viewModelProvider;

  public ReserveActionSourceFactory(ReservationStateModule module,
      Provider<ReserveActionStore> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public MessageSource<ReserveAction> get() {
    return provideReserveActionSource(module, viewModelProvider.get());
  }

  public static ReserveActionSourceFactory create(ReservationStateModule module,
      Provider<ReserveActionStore> viewModelProvider) {
    return new ReserveActionSourceFactory(module, viewModelProvider);
  }

  // Raises a NullPointerException when the module returns null.
  public static MessageSource<ReserveAction> provideReserveActionSource(ReservationStateModule instance,
      ReserveActionStore viewModel) {
    return Preconditions.checkNotNullFromProvides(instance.asRegistrationOutput(viewModel));
  }
}
