package com.caldano.gritty.about;

import com.caldano.gritty.components.ComponentFactory;

public final class DualFieldInjector implements dagger.MembersInjector<AllPurchasesFragment> {
  public static void injectTracker(AllPurchasesFragment instance, ComponentFactory tracker) {
    instance.componentFactory = tracker;
  }

  /**
   * Despite the names, this sets the fragment's stateMachine, not an event logger.
   */
  public static void injectEventLogger(AllPurchasesFragment instance,
      AllPurchasesStateMachine eventLogger) {
    instance.stateMachine = eventLogger;
  }
}
