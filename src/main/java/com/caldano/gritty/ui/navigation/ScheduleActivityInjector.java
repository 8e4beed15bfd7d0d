/*
 * Gives a ScheduleActivity its event sink, back handler and navigator by reading each provider
 * once per injectMembers call and passing the value to a static setter that assigns the activity
 * field; it has the same shape as the HomeActivity and BuyActivity injectors.
 */
package com.caldano.gritty.ui.navigation;

import com.caldano.gritty.ui.util.EventSink;
import com.caldano.gritty.ui.util.LabeledBase;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ScheduleActivityInjector implements MembersInjector<ScheduleActivity> {
  @Override
  public void injectMembers(ScheduleActivity instance) {
    // Order matters on failure: a provider that throws leaves the fields after it unassigned for
    // that call.
    injectMessages(instance, activityEventSenderProvider.get());
    injectNavigator(instance, backHandlerProvider.get());
    injectRouter(instance, navigatorProvider.get());
  }

  private final Provider<EventSink<LabeledBase>> activityEventSenderProvider;

  private final Provider<BackHandler> backHandlerProvider;

  private final Provider<Navigator> navigatorProvider;

  public ScheduleActivityInjector(Provider<EventSink<LabeledBase>> activityEventSenderProvider,
      Provider<BackHandler> backHandlerProvider, Provider<Navigator> navigatorProvider) {
    this.activityEventSenderProvider = activityEventSenderProvider;
    this.backHandlerProvider = backHandlerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * The sink is kept in activityEventSender with no null check.
   */
  public static void injectMessages(ScheduleActivity instance,
      EventSink<LabeledBase> activityEventSender) {
    instance.activityEventSender = activityEventSender;
  }

  public static void injectNavigator(ScheduleActivity instance, BackHandler backHandler) {
    instance.backHandler = backHandler;
  }

  public static void injectRouter(ScheduleActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
