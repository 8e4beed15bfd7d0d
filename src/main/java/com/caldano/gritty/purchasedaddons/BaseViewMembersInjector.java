package com.caldano.gritty.purchasedaddons;

import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.data.ThemeStore;
import com.caldano.gritty.components.ComponentFactory;

/**
 * Static setters that write one dependency each straight into a field of AddonsBuyFragment.
 * Nothing checks for null, and calling a setter again replaces the earlier value.
 */
public final class BaseViewMembersInjector implements dagger.MembersInjector<AddonsBuyFragment> {
  public static void injectSession(AddonsBuyFragment instance,
      ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  /**
   * Sets the stateMachine field, whatever the method name says; the value is an
   * AddonsBuyPageStateMachine.
   */
  public static void injectRepository(AddonsBuyFragment instance,
      AddonsBuyPageStateMachine stateMachine) {
    instance.stateMachine = stateMachine;
  }

  public static void injectPreferences(AddonsBuyFragment instance, ThemeStore themePersistence) {
    instance.themePersistence = themePersistence;
  }

  public static void injectEventLogger(AddonsBuyFragment instance,
      ViewEventLogger viewEventLogger) {
    instance.viewEventLogger = viewEventLogger;
  }
}
