/*
 * Fills the dependency fields of an UpcomingReservationsFragment by pulling one value from each of
 * seven javax.inject Providers and assigning it straight to a field of the fragment. The
 * constructor or create stores the providers. injectMembers then calls get on each provider in a
 * fixed order and hands the result to one of the static inject methods, each of which performs a
 * single field write. The static methods touch only their arguments, so other code can call them
 * directly to set one field without building this injector. No value is checked for null before it
 * is stored.
 */
package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.components.ComponentFactory;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.util.EventSink;
import com.caldano.gritty.ui.util.CheckInState;
import com.caldano.gritty.ui.util.Visibility;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Implements Dagger's MembersInjector contract: the fragment instance already exists and only its
 * fields are set, so no object is created here.
 */
public final class ReserveDetailFragmentInjector implements MembersInjector<UpcomingReservationsFragment> {
  public static void injectAndroidInjector(UpcomingReservationsFragment instance,
                                           DispatchingAndroidInjector<Object> androidInjector) {
    instance.childFragmentInjector = androidInjector;
  }

  public static void injectPreferences(UpcomingReservationsFragment instance,
      ComponentFactory preferences) {
    instance.componentFactory = preferences;
  }

  public static void injectAnalytics(UpcomingReservationsFragment instance,
                                     EventAnalytics analytics) {
    instance.eventAnalytics = analytics;
  }

  public static void injectErrors(UpcomingReservationsFragment instance,
                                  EventSink<CheckInState> errors) {
    // The EventSink of CheckInState passed as errors is stored in the geoCheckInEventSender field.
    instance.geoCheckInEventSender = errors;
  }

  public static void injectSnackbars(UpcomingReservationsFragment instance,
      EventSink<Visibility> snackbars) {
    // The EventSink of Visibility passed as snackbars is stored in loadingEventSender.
    instance.loadingEventSender = snackbars;
  }

  public static void injectNavigator(UpcomingReservationsFragment instance,
                                     Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModel(UpcomingReservationsFragment instance,
                                     UpcomingReservationsStateMachine viewModel) {
    instance.upcomingReservationsStateMachine = viewModel;
  }

  /**
   * Providers are held instead of values so that each injectMembers call fetches its own results.
   * Whether get returns a shared or a new object depends on how each binding is scoped, not on
   * this class.
   */
  private final javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
  private final javax.inject.Provider<ComponentFactory> preferencesProvider;
  private final javax.inject.Provider<EventAnalytics> analyticsProvider;
  private final javax.inject.Provider<EventSink<CheckInState>> errorsProvider;
  private final javax.inject.Provider<EventSink<Visibility>> snackbarsProvider;
  private final javax.inject.Provider<Navigator> navigatorProvider;
  private final javax.inject.Provider<UpcomingReservationsStateMachine> viewModelProvider;

  public ReserveDetailFragmentInjector(javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, javax.inject.Provider<ComponentFactory> preferencesProvider, javax.inject.Provider<EventAnalytics> analyticsProvider, javax.inject.Provider<EventSink<CheckInState>> errorsProvider, javax.inject.Provider<EventSink<Visibility>> snackbarsProvider, javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<UpcomingReservationsStateMachine> viewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.errorsProvider = errorsProvider;
    this.snackbarsProvider = snackbarsProvider;
    this.navigatorProvider = navigatorProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static ReserveDetailFragmentInjector create(javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, javax.inject.Provider<ComponentFactory> preferencesProvider, javax.inject.Provider<EventAnalytics> analyticsProvider, javax.inject.Provider<EventSink<CheckInState>> errorsProvider, javax.inject.Provider<EventSink<Visibility>> snackbarsProvider, javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<UpcomingReservationsStateMachine> viewModelProvider) {
    return new ReserveDetailFragmentInjector(androidInjectorProvider, preferencesProvider, analyticsProvider, errorsProvider, snackbarsProvider, navigatorProvider, viewModelProvider);
  }

  /**
   * Each provider is asked exactly once per call, in field order. If one get throws, the earlier
   * fields keep their new values and the later ones stay unset.
   */
  @Override
  public void injectMembers(UpcomingReservationsFragment instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectErrors(instance, errorsProvider.get());
    injectSnackbars(instance, snackbarsProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }
}
