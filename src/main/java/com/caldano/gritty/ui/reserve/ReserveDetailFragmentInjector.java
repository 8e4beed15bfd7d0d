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
 * Each setter stores its argument as is, without null checks. The target fields must stay visible
 * within this package.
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

  /**
   * The EventSink of CheckInState is stored in geoCheckInEventSender, whatever the method is
   * called.
   */
  public static void injectErrors(UpcomingReservationsFragment instance,
                                  EventSink<CheckInState> errors) {
    instance.geoCheckInEventSender = errors;
  }

  /**
   * The EventSink of Visibility is stored in loadingEventSender. The two sinks differ only by type
   * argument, so passing one for the other does not compile.
   */
  public static void injectSnackbars(UpcomingReservationsFragment instance,
      EventSink<Visibility> snackbars) {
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
}
