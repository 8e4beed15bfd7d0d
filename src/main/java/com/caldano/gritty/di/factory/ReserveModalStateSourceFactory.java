/*
 * Supplies a MessageSource of ReserveModalState by passing a ReserveViewModel to
 * ReservationStateModule.asWaiverOutput. get() resolves the view model and delegates to the static
 * provideReserveModalStateSource, and create wires the factory from the module and the provider.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.ReserveModalState;
import com.caldano.gritty.ui.reserve.ReserveViewModel;
import com.caldano.gritty.ui.util.MessageSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReserveModalStateSourceFactory implements Factory<MessageSource<ReserveModalState>> {
  private final ReservationStateModule module;

  private final Provider<ReserveViewModel> viewModelProvider;

  public ReserveModalStateSourceFactory(ReservationStateModule module,
      Provider<ReserveViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public MessageSource<ReserveModalState> get() {
    return provideReserveModalStateSource(module, viewModelProvider.get());
  }

  public static ReserveModalStateSourceFactory create(ReservationStateModule module,
      Provider<ReserveViewModel> viewModelProvider) {
    return new ReserveModalStateSourceFactory(module, viewModelProvider);
  }

  // A null source from the module raises a NullPointerException.
  public static MessageSource<ReserveModalState> provideReserveModalStateSource(ReservationStateModule instance,
      ReserveViewModel viewModel) {
    return Preconditions.checkNotNullFromProvides(instance.asWaiverOutput(viewModel));
  }
}
