/*
 * Builds UpcomingReservationsStateMachine objects for Dagger. The factory stores six providers.
 * get resolves every one of them and passes the values, in constructor order, to newInstance,
 * which calls the state machine's constructor. newInstance is static and takes ready values, so
 * callers that already hold the dependencies can build a state machine without any provider.
 */
package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.repository.AccountRepository;
import com.caldano.gritty.ui.util.MessageSource;
import com.caldano.gritty.ui.util.Visibility;
import com.caldano.gritty.ui.util.CheckInState;
import com.caldano.gritty.util.DispatcherProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReserveHeaderFactory implements Factory<UpcomingReservationsStateMachine> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<AccountRepository> repository;

  private final Provider<ReservationDetailsListener> listener;

  /**
   * Named dispatcher but typed as a kotlinx CoroutineScope, which becomes the fourth constructor
   * argument.
   */
  private final Provider<kotlinx.coroutines.CoroutineScope> dispatcher;

  /**
   * The two MessageSource providers differ only in element type, so CheckInState events and
   * Visibility events reach the state machine as separate sources.
   */
  private final Provider<MessageSource<CheckInState>> zoneEvents;

  private final Provider<MessageSource<Visibility>> dialogEvents;

  public ReserveHeaderFactory(Provider<DispatcherProvider> dispatcherProvider,
                              Provider<AccountRepository> repository,
                              Provider<ReservationDetailsListener> listener,
                              Provider<kotlinx.coroutines.CoroutineScope> dispatcher, Provider<MessageSource<CheckInState>> zoneEvents, Provider<MessageSource<Visibility>> dialogEvents) {
    this.dispatcherProvider = dispatcherProvider;
    this.repository = repository;
    this.listener = listener;
    this.dispatcher = dispatcher;
    this.zoneEvents = zoneEvents;
    this.dialogEvents = dialogEvents;
  }

  /**
   * A new UpcomingReservationsStateMachine is constructed on every get call, while its arguments
   * may be shared depending on how their providers are scoped. Each of the six providers is asked
   * once per call.
   */
  @Override
  public UpcomingReservationsStateMachine get() {
    return newInstance(dispatcherProvider.get(), repository.get(), listener.get(), dispatcher.get(), zoneEvents.get(), dialogEvents.get());
  }

  public static ReserveHeaderFactory create(Provider<DispatcherProvider> dispatcherProvider,
                                            Provider<AccountRepository> repository,
                                            Provider<ReservationDetailsListener> listener,
                                            Provider<kotlinx.coroutines.CoroutineScope> dispatcher,
                                            Provider<MessageSource<CheckInState>> zoneEvents, Provider<MessageSource<Visibility>> dialogEvents) {
    return new ReserveHeaderFactory(dispatcherProvider, repository, listener, dispatcher, zoneEvents, dialogEvents);
  }

  public static UpcomingReservationsStateMachine newInstance(DispatcherProvider dispatcherProvider, AccountRepository repository, ReservationDetailsListener listener, kotlinx.coroutines.CoroutineScope dispatcher, MessageSource<CheckInState> zoneEvents, MessageSource<Visibility> dialogEvents) {
    return new UpcomingReservationsStateMachine(dispatcherProvider, repository, listener, dispatcher, zoneEvents, dialogEvents);
  }
}
