package com.caldano.gritty.about;

import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.components.ComponentFactory;

public final class ToolbarInjector implements dagger.MembersInjector<AccountPurchasesFragment> {
  public static void injectTracker(AccountPurchasesFragment instance, ComponentFactory tracker) {
    instance.componentFactory = tracker;
  }

  /**
   * injectEventLogger writes stateMachine, and injectPresenter writes eventLogger with a
   * ViewEventLogger. Match by field, not by method name.
   */
  public static void injectEventLogger(AccountPurchasesFragment instance,
      AccountPurchasesStateMachine eventLogger) {
    instance.stateMachine = eventLogger;
  }

  public static void injectPresenter(AccountPurchasesFragment instance,
      ViewEventLogger presenter) {
    instance.eventLogger = presenter;
  }
}
