/*
 * Injects four collaborators into a BuyFlowActivity: a back handler, the navigator, a
 * OneTimePaymentRelay and a StripeManager. injectMembers pulls each one, in that order, from the
 * provider the constructor captured. The matching static setter then assigns the activity field.
 */
package com.caldano.gritty.ui.buy;

import com.caldano.gritty.payment.StripeManager;
import com.caldano.gritty.ui.navigation.BackHandler;
import com.caldano.gritty.ui.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyFlowActivityMembersInjector implements MembersInjector<BuyFlowActivity> {
  @Override
  public void injectMembers(BuyFlowActivity instance) {
    injectBackHandler(instance, backHandlerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    // The relay is resolved third, after the back handler and navigator are wired and before the
    // StripeManager. A failure here leaves stripeManager unassigned.
    injectOneTimePaymentRelay(instance, oneTimePaymentRelayProvider.get());
    injectStripeManager(instance, stripeManagerProvider.get());
  }

  private final Provider<BackHandler> backHandlerProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * This is a Provider rather than a value, so no relay is obtained until injectMembers runs.
   */
  private final Provider<OneTimePaymentRelay> oneTimePaymentRelayProvider;

  private final Provider<StripeManager> stripeManagerProvider;

  public BuyFlowActivityMembersInjector(Provider<BackHandler> backHandlerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<OneTimePaymentRelay> oneTimePaymentRelayProvider,
      Provider<StripeManager> stripeManagerProvider) {
    this.backHandlerProvider = backHandlerProvider;
    this.navigatorProvider = navigatorProvider;
    this.oneTimePaymentRelayProvider = oneTimePaymentRelayProvider;
    this.stripeManagerProvider = stripeManagerProvider;
  }

  public static void injectBackHandler(BuyFlowActivity instance, BackHandler backHandler) {
    instance.backHandler = backHandler;
  }

  public static void injectNavigator(BuyFlowActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectOneTimePaymentRelay(BuyFlowActivity instance,
      OneTimePaymentRelay oneTimePaymentRelay) {
    // The setter name says oneTimePaymentRelay, but the field is oneTimePaymentEventRelay. A
    // rename on either side must keep this line in step.
    instance.oneTimePaymentEventRelay = oneTimePaymentRelay;
  }

  public static void injectStripeManager(BuyFlowActivity instance, StripeManager stripeManager) {
    instance.stripeManager = stripeManager;
  }
}
