/*
 * Assigns an EventSink of LabeledBase, a BackHandler and a Navigator to the matching fields of a
 * ReserveFlowActivity. The three providers are stored at construction. injectMembers draws one
 * value from each and routes it through a static method that performs a single field write, so the
 * same methods can also set one field at a time.
 */
package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.ui.navigation.BackHandler;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.util.EventSink;
import com.caldano.gritty.ui.util.LabeledBase;

import dagger.MembersInjector;

public final class ReserveFlowActivityInjector implements MembersInjector<ReserveFlowActivity> {
  public static void injectMessages(ReserveFlowActivity instance,
      EventSink<LabeledBase> activityEventSender) {
    instance.activityEventSender = activityEventSender;
  }

  /**
   * injectRouter writes the backHandler field; the value it takes is a BackHandler.
   */
  public static void injectRouter(ReserveFlowActivity instance, BackHandler backHandler) {
    instance.backHandler = backHandler;
  }

  public static void injectNavigator(ReserveFlowActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  private final javax.inject.Provider<EventSink<LabeledBase>> activityEventSenderProvider;
  private final javax.inject.Provider<BackHandler> backHandlerProvider;
  private final javax.inject.Provider<Navigator> navigatorProvider;

  public ReserveFlowActivityInjector(javax.inject.Provider<EventSink<LabeledBase>> activityEventSenderProvider, javax.inject.Provider<BackHandler> backHandlerProvider, javax.inject.Provider<Navigator> navigatorProvider) {
    this.activityEventSenderProvider = activityEventSenderProvider;
    this.backHandlerProvider = backHandlerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static ReserveFlowActivityInjector create(javax.inject.Provider<EventSink<LabeledBase>> activityEventSenderProvider, javax.inject.Provider<BackHandler> backHandlerProvider, javax.inject.Provider<Navigator> navigatorProvider) {
    return new ReserveFlowActivityInjector(activityEventSenderProvider, backHandlerProvider, navigatorProvider);
  }

  /**
   * Order is event sender, back handler, then navigator. A provider that throws stops the sequence
   * and leaves the later fields as they were.
   */
  @Override
  public void injectMembers(ReserveFlowActivity instance) {
    injectMessages(instance, activityEventSenderProvider.get());
    injectRouter(instance, backHandlerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }
}
