/*
 * Injects a PaymentMethodsFragment with a component factory, a navigator and a payment-methods
 * state machine. injectMembers reads each provider once per call and routes the result through a
 * static setter that assigns the fragment's field directly.
 */
package com.caldano.gritty.ui.buy;

import com.caldano.gritty.components.ComponentFactory;
import com.caldano.gritty.ui.navigation.Navigator;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class CheckoutInjector implements MembersInjector<PaymentMethodsFragment> {
  @Override
  public void injectMembers(PaymentMethodsFragment instance) {
    // Order is factory, navigator, state machine; a provider that throws leaves the fields after
    // it unset for that call.
    injectSessionStore(instance, componentFactoryProvider.get());
    injectRouter(instance, navigatorProvider.get());
    injectHelper(instance, paymentMethodStateMachineProvider.get());
  }

  private final Provider<ComponentFactory> componentFactoryProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PaymentMethodsStateMachine> paymentMethodStateMachineProvider;

  /**
   * Only stores the providers; none is called until injectMembers.
   */
  public CheckoutInjector(Provider<ComponentFactory> componentFactoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PaymentMethodsStateMachine> paymentMethodStateMachineProvider) {
    this.componentFactoryProvider = componentFactoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.paymentMethodStateMachineProvider = paymentMethodStateMachineProvider;
  }

  public static void injectSessionStore(PaymentMethodsFragment instance,
      ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  public static void injectRouter(PaymentMethodsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Assigns paymentMethodStateMachine as given; a second injection replaces the earlier value
   * rather than keeping it.
   */
  public static void injectHelper(PaymentMethodsFragment instance,
      PaymentMethodsStateMachine paymentMethodStateMachine) {
    instance.paymentMethodStateMachine = paymentMethodStateMachine;
  }
}
