package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.components.ComponentFactory;
import com.caldano.gritty.data.store.UserSettings;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.util.CheckInState;
import com.caldano.gritty.ui.util.EventSink;
import com.caldano.gritty.ui.util.Visibility;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Setters for ReservationDetailsFragment. Each writes one field with no check, so the fragment
 * sees exactly the object passed, null included. References are shared, not copied.
 */
public final class ReserveListFragmentInjector implements MembersInjector<ReservationDetailsFragment> {
  public static void injectAndroidInjector(ReservationDetailsFragment instance,
                                           DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectPreferences(ReservationDetailsFragment instance,
                                       ComponentFactory preferences) {
    instance.componentFactory = preferences;
  }

  /**
   * CheckInState events go to errorBus, and Visibility events go to dialogs through injectDialogs.
   * The type arguments keep the two sinks from being swapped.
   */
  public static void injectErrorBus(ReservationDetailsFragment instance,
      EventSink<CheckInState> errorBus) {
    instance.errorBus = errorBus;
  }

  public static void injectDialogs(ReservationDetailsFragment instance,
                                   EventSink<Visibility> dialogs) {
    instance.dialogs = dialogs;
  }

  public static void injectNavigator(ReservationDetailsFragment instance,
                                     Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPresenter(ReservationDetailsFragment instance,
                                     ReservationDetailsStateMachine presenter) {
    instance.presenter = presenter;
  }

  /**
   * Stores a UserSettings in userSettings, although the parameter is named logger.
   */
  public static void injectLogger(ReservationDetailsFragment instance,
                                  UserSettings logger) {
    instance.userSettings = logger;
  }

  public static void injectEventLogger(ReservationDetailsFragment instance,
      ViewEventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
