/*
 * Fills a HomeActivity's event sink, back handler and navigator. Each injectMembers call gets a
 * value from each of the three providers, in that order, and writes it into the matching field
 * through a static setter that can also be called on its own.
 */
package com.caldano.gritty.ui.navigation;

import com.caldano.gritty.ui.util.EventSink;
import com.caldano.gritty.ui.util.LabeledBase;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class HomeActivityInjector implements MembersInjector<HomeActivity> {
  @Override
  public void injectMembers(HomeActivity instance) {
    // If a provider throws, fields later in this sequence keep their prior values.
    injectMessages(instance, activityEventSenderProvider.get());
    injectNavigator(instance, backHandlerProvider.get());
    injectRouter(instance, navigatorProvider.get());
  }

  private final Provider<EventSink<LabeledBase>> activityEventSenderProvider;

  private final Provider<BackHandler> backHandlerProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * The three providers have distinct types, so a misordered call does not compile.
   */
  public HomeActivityInjector(Provider<EventSink<LabeledBase>> activityEventSenderProvider,
      Provider<BackHandler> backHandlerProvider, Provider<Navigator> navigatorProvider) {
    this.activityEventSenderProvider = activityEventSenderProvider;
    this.backHandlerProvider = backHandlerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectMessages(HomeActivity instance,
      EventSink<LabeledBase> activityEventSender) {
    instance.activityEventSender = activityEventSender;
  }

  public static void injectNavigator(HomeActivity instance, BackHandler backHandler) {
    instance.backHandler = backHandler;
  }

  public static void injectRouter(HomeActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
