package com.caldano.gritty.purchasedaddons;

import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.components.ComponentFactory;

/**
 * Same pattern as BaseViewMembersInjector, but for PurchasedAddonsFragment. It sets three fields
 * and never sets a ThemeStore.
 */
public final class ReserveViewMembersInjector implements dagger.MembersInjector<PurchasedAddonsFragment> {
  public static void injectSession(PurchasedAddonsFragment instance,
      ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  public static void injectRepository(PurchasedAddonsFragment instance,
      PurchasedAddonsStateMachine stateMachine) {
    instance.stateMachine = stateMachine;
  }

  public static void injectEventLogger(PurchasedAddonsFragment instance,
      ViewEventLogger viewEventLogger) {
    instance.viewEventLogger = viewEventLogger;
  }
}
