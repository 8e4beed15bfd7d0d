package com.caldano.gritty.about;

import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.components.ComponentFactory;

public final class FormInjector implements dagger.MembersInjector<AccountPaymentOptionsFragment> {
  public static void injectTracker(AccountPaymentOptionsFragment instance,
      ComponentFactory tracker) {
    instance.componentFactory = tracker;
  }

  /**
   * injectEventLogger assigns stateMachine and injectPresenter assigns eventLogger. The method
   * names do not say which field is written.
   */
  public static void injectEventLogger(AccountPaymentOptionsFragment instance,
      AccountPaymentOptionsStateMachine eventLogger) {
    instance.stateMachine = eventLogger;
  }

  public static void injectPresenter(AccountPaymentOptionsFragment instance,
      ViewEventLogger presenter) {
    instance.eventLogger = presenter;
  }
}
