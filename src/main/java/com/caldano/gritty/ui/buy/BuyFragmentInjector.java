/*
 * Fills the dependency fields of a BuyCheckoutFragment from five providers held since
 * construction. injectMembers pulls one value from each provider and hands it to a static setter
 * that writes it straight into the fragment, so those fields must be reachable from this package.
 * The two ComponentFactory providers share a type: the second constructor argument ends up in
 * discountComponentFactory and the fourth in lineComponentFactory, so swapping them at the call
 * site would compile and cross the two fields.
 */
package com.caldano.gritty.ui.buy;

import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.components.ComponentFactory;
import com.caldano.gritty.ui.navigation.Navigator;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BuyFragmentInjector implements MembersInjector<BuyCheckoutFragment> {
  @Override
  public void injectMembers(BuyCheckoutFragment instance) {
    // The setters run in this fixed order; if any provider's get throws, the fields after it are
    // not assigned in that call and the fragment is left part-filled.
    injectSettings(instance, checkoutStateMachineProvider.get());
    injectSessionStore(instance, discountComponentFactoryProvider.get());
    injectAnalytics(instance, eventAnalyticsProvider.get());
    injectApiStore(instance, lineComponentFactoryProvider.get());
    injectRouter(instance, navigatorProvider.get());
  }

  private final Provider<com.caldano.gritty.ui.buy.CheckoutStateMachine> checkoutStateMachineProvider;

  private final Provider<com.caldano.gritty.components.ComponentFactory> discountComponentFactoryProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  private final Provider<com.caldano.gritty.components.ComponentFactory> lineComponentFactoryProvider;

  private final Provider<Navigator> navigatorProvider;

  public BuyFragmentInjector(
      Provider<com.caldano.gritty.ui.buy.CheckoutStateMachine> checkoutStateMachineProvider,
      Provider<com.caldano.gritty.components.ComponentFactory> discountComponentFactoryProvider,
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<com.caldano.gritty.components.ComponentFactory> lineComponentFactoryProvider,
      Provider<Navigator> navigatorProvider) {
    this.checkoutStateMachineProvider = checkoutStateMachineProvider;
    this.discountComponentFactoryProvider = discountComponentFactoryProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
    this.lineComponentFactoryProvider = lineComponentFactoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Assigns checkoutStateMachine exactly as given, with no null check, so a null from the caller
   * reaches the fragment unchanged.
   */
  public static void injectSettings(BuyCheckoutFragment instance,
      CheckoutStateMachine checkoutStateMachine) {
    instance.checkoutStateMachine = checkoutStateMachine;
  }

  public static void injectSessionStore(BuyCheckoutFragment instance,
      ComponentFactory discountComponentFactory) {
    instance.discountComponentFactory = discountComponentFactory;
  }

  public static void injectAnalytics(BuyCheckoutFragment instance,
      EventAnalytics eventAnalytics) {
    instance.eventAnalytics = eventAnalytics;
  }

  public static void injectApiStore(BuyCheckoutFragment instance,
      ComponentFactory lineComponentFactory) {
    instance.lineComponentFactory = lineComponentFactory;
  }

  public static void injectRouter(BuyCheckoutFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
