/*
 * Sets the three injectable fields of a ReservationDetailsActivity as a Dagger MembersInjector.
 * injectMembers calls get() once on each stored Provider and hands each value to a static inject
 * method that assigns it directly to the activity's field, so those fields cannot be private.
 * Nothing is cached or null-checked here.
 */
package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.ui.navigation.BackHandler;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.util.EventSink;
import com.caldano.gritty.ui.util.LabeledBase;
import dagger.MembersInjector;

public final class ReservationDetailsActivityMembersInjector implements MembersInjector<ReservationDetailsActivity> {
  /**
   * Writes the EventSink of LabeledBase into activityEventSender; the method name does not name
   * the type or field.
   */
  public static void injectMessages(ReservationDetailsActivity instance,
      EventSink<LabeledBase> activityEventSender) {
    instance.activityEventSender = activityEventSender;
  }

  /**
   * Takes a BackHandler and stores it in backHandler.
   */
  public static void injectBackNavigator(ReservationDetailsActivity instance,
      BackHandler backHandler) {
    instance.backHandler = backHandler;
  }

  public static void injectNavigator(ReservationDetailsActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  private final javax.inject.Provider<EventSink<LabeledBase>> activityEventSenderProvider;
  private final javax.inject.Provider<BackHandler> backHandlerProvider;
  private final javax.inject.Provider<Navigator> navigatorProvider;

  public ReservationDetailsActivityMembersInjector(javax.inject.Provider<EventSink<LabeledBase>> activityEventSenderProvider, javax.inject.Provider<BackHandler> backHandlerProvider, javax.inject.Provider<Navigator> navigatorProvider) {
    this.activityEventSenderProvider = activityEventSenderProvider;
    this.backHandlerProvider = backHandlerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static ReservationDetailsActivityMembersInjector create(javax.inject.Provider<EventSink<LabeledBase>> activityEventSenderProvider, javax.inject.Provider<BackHandler> backHandlerProvider, javax.inject.Provider<Navigator> navigatorProvider) {
    return new ReservationDetailsActivityMembersInjector(activityEventSenderProvider, backHandlerProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(ReservationDetailsActivity instance) {
    // Providers are asked in this order, once each; if one throws, the fields assigned before it
    // remain set and the following ones are not touched.
    injectMessages(instance, activityEventSenderProvider.get());
    injectBackNavigator(instance, backHandlerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }
}
