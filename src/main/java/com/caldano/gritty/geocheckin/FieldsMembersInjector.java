/*
 * Fills three fields of a GeoCheckInWarningDialog: the check-in state sink, the loading visibility
 * sink and the user settings. Each injectMembers call reads once from every provider the
 * constructor captured, and each value goes through its static setter into the dialog.
 */
package com.caldano.gritty.geocheckin;

import com.caldano.gritty.data.store.UserSettings;
import com.caldano.gritty.ui.util.CheckInState;
import com.caldano.gritty.ui.util.EventSink;
import com.caldano.gritty.ui.util.Visibility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FieldsMembersInjector implements MembersInjector<GeoCheckInWarningDialog> {
  @Override
  public void injectMembers(GeoCheckInWarningDialog instance) {
    // The two EventSink providers differ only by type argument, CheckInState versus Visibility.
    // Swapping them in the constructor therefore fails to compile rather than routing events to
    // the wrong sink.
    injectGeoCheckInEventSender(instance, geoCheckInEventSenderProvider.get());
    injectLoadingEventSender(instance, loadingEventSenderProvider.get());
    injectUserSettings(instance, userSettingsProvider.get());
  }

  private final Provider<EventSink<CheckInState>> geoCheckInEventSenderProvider;

  private final Provider<EventSink<Visibility>> loadingEventSenderProvider;

  private final Provider<UserSettings> userSettingsProvider;

  public FieldsMembersInjector(Provider<EventSink<CheckInState>> geoCheckInEventSenderProvider,
      Provider<EventSink<Visibility>> loadingEventSenderProvider,
      Provider<UserSettings> userSettingsProvider) {
    this.geoCheckInEventSenderProvider = geoCheckInEventSenderProvider;
    this.loadingEventSenderProvider = loadingEventSenderProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  public static void injectGeoCheckInEventSender(GeoCheckInWarningDialog instance,
      EventSink<CheckInState> geoCheckInEventSender) {
    instance.geoCheckInEventSender = geoCheckInEventSender;
  }

  public static void injectLoadingEventSender(GeoCheckInWarningDialog instance,
      EventSink<Visibility> loadingEventSender) {
    instance.loadingEventSender = loadingEventSender;
  }

  public static void injectUserSettings(GeoCheckInWarningDialog instance, UserSettings userSettings) {
    // Stores the reference as given, with no copy and no null check.
    instance.userSettings = userSettings;
  }
}
