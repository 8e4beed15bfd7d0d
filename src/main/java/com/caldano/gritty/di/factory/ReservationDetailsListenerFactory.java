/*
 * Supplies a ReservationDetailsListener by handing an UpcomingReservationsFragment to
 * UpcomingReservationsModule.provideUpcomingReservationsView. The static
 * bindReservationDetailsListener does the module call and the null check, while get() only
 * resolves the fragment provider first. The create method builds the factory from the module and
 * the provider.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.ReservationDetailsListener;
import com.caldano.gritty.ui.reserve.UpcomingReservationsFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReservationDetailsListenerFactory implements Factory<ReservationDetailsListener> {
  private final UpcomingReservationsModule module;

  private final Provider<UpcomingReservationsFragment> fragmentProvider;

  public ReservationDetailsListenerFactory(UpcomingReservationsModule module,
      Provider<UpcomingReservationsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ReservationDetailsListener get() {
    return bindReservationDetailsListener(module, fragmentProvider.get());
  }

  public static ReservationDetailsListenerFactory create(UpcomingReservationsModule module,
      Provider<UpcomingReservationsFragment> fragmentProvider) {
    return new ReservationDetailsListenerFactory(module, fragmentProvider);
  }

  // A null result from the module raises a NullPointerException.
  public static ReservationDetailsListener bindReservationDetailsListener(UpcomingReservationsModule instance,
      UpcomingReservationsFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideUpcomingReservationsView(fragment));
  }
}
