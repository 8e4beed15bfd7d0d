/*
 * Equips a BuyActivity with an event sink, a back handler and a navigator. injectMembers asks each
 * provider for a value in that order and passes it to a static setter that assigns the activity's
 * field; a provider that throws stops the sequence.
 */
package com.caldano.gritty.ui.navigation;

import com.caldano.gritty.ui.util.EventSink;
import com.caldano.gritty.ui.util.LabeledBase;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BuyActivityInjector implements MembersInjector<BuyActivity> {
  @Override
  public void injectMembers(BuyActivity instance) {
    injectMessages(instance, eventSenderProvider.get());
    injectNavigator(instance, backHandlerProvider.get());
    injectRouter(instance, navigatorProvider.get());
  }

  private final Provider<EventSink<LabeledBase>> eventSenderProvider;

  private final Provider<BackHandler> backHandlerProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * The three provider types differ, so a misordered call does not compile.
   */
  public BuyActivityInjector(Provider<EventSink<LabeledBase>> eventSenderProvider,
      Provider<BackHandler> backHandlerProvider, Provider<Navigator> navigatorProvider) {
    this.eventSenderProvider = eventSenderProvider;
    this.backHandlerProvider = backHandlerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * The sink lands in activityEventSender, the field name also used by the HomeActivity and
   * ScheduleActivity injectors.
   */
  public static void injectMessages(BuyActivity instance, EventSink<LabeledBase> eventSender) {
    instance.activityEventSender = eventSender;
  }

  public static void injectNavigator(BuyActivity instance, BackHandler backHandler) {
    instance.backHandler = backHandler;
  }

  public static void injectRouter(BuyActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
