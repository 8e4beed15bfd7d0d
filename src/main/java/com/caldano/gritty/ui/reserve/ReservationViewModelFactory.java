/*
 * Builds a ScheduleFilterStateMachine from eight Providers as a Dagger Factory. Construction
 * stores the Providers; get() resolves all eight and passes them to newInstance, which calls the
 * state machine's constructor in the same order. Each get() builds a new state machine, and
 * whether its dependencies are shared depends on how each Provider is scoped.
 */
package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.components2.RowLabelEventRelay;
import com.caldano.gritty.ui.navigation.Navigator;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class ReservationViewModelFactory implements Factory<ScheduleFilterStateMachine> {
  /**
   * Holds a Provider of ReserveFilterDispatcher, despite its field name.
   */
  private final Provider<ReserveFilterDispatcher> api;

  private final Provider<RowLabelEventRelay> classRepository;

  private final Provider<Navigator> navigator;

  /**
   * Holds a Provider of ScheduleFilterComponentsBuilder.
   */
  private final Provider<ScheduleFilterComponentsBuilder> reservationInteractor;

  /**
   * If this Provider is backed by LifecycleScopeViewModelFactory with no scope, each state machine
   * built here gets its own new ReserveStateStore.
   */
  private final Provider<ReserveStateStore> detailsPresenter;

  /**
   * Holds a Provider of ReserveStateListener.
   */
  private final Provider<ReserveStateListener> mapper;

  private final Provider<EventAnalytics> analytics;

  private final Provider<CoroutineScope> scope;

  /**
   * All eight Provider type arguments differ, so passing them in the wrong order fails to compile.
   */
  public ReservationViewModelFactory(Provider<ReserveFilterDispatcher> api,
      Provider<RowLabelEventRelay> classRepository, Provider<Navigator> navigator,
      Provider<ScheduleFilterComponentsBuilder> reservationInteractor,
      Provider<ReserveStateStore> detailsPresenter, Provider<ReserveStateListener> mapper,
      Provider<EventAnalytics> analytics, Provider<CoroutineScope> scope) {
    this.api = api;
    this.classRepository = classRepository;
    this.navigator = navigator;
    this.reservationInteractor = reservationInteractor;
    this.detailsPresenter = detailsPresenter;
    this.mapper = mapper;
    this.analytics = analytics;
    this.scope = scope;
  }

  @Override
  public ScheduleFilterStateMachine get() {
    // Arguments are evaluated left to right; a throwing provider stops the build before any later
    // provider is asked.
    return newInstance(api.get(), classRepository.get(), navigator.get(), reservationInteractor.get(), detailsPresenter.get(), mapper.get(), analytics.get(), scope.get());
  }

  public static ReservationViewModelFactory create(Provider<ReserveFilterDispatcher> api,
      Provider<RowLabelEventRelay> classRepository, Provider<Navigator> navigator,
      Provider<ScheduleFilterComponentsBuilder> reservationInteractor,
      Provider<ReserveStateStore> detailsPresenter, Provider<ReserveStateListener> mapper,
      Provider<EventAnalytics> analytics, Provider<CoroutineScope> scope) {
    return new ReservationViewModelFactory(api, classRepository, navigator, reservationInteractor, detailsPresenter, mapper, analytics, scope);
  }

  /**
   * The argument order must match ScheduleFilterStateMachine's constructor parameter by parameter.
   */
  public static ScheduleFilterStateMachine newInstance(ReserveFilterDispatcher api,
      RowLabelEventRelay classRepository, Navigator navigator,
      ScheduleFilterComponentsBuilder reservationInteractor, ReserveStateStore detailsPresenter,
      ReserveStateListener mapper, EventAnalytics analytics, CoroutineScope scope) {
    return new ScheduleFilterStateMachine(api, classRepository, navigator, reservationInteractor, detailsPresenter, mapper, analytics, scope);
  }
}
