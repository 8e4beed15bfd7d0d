/*
 * Injects a PaymentOptionsFragment with a component factory, EventAnalytics, the navigator and a
 * PaymentOptionsStateMachine. The constructor captures four providers. injectMembers resolves them
 * in that order and hands each value to a static setter that writes the fragment field.
 */
package com.caldano.gritty.ui.buy;

import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.components.ComponentFactory;
import com.caldano.gritty.ui.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyFragmentMembersInjector implements MembersInjector<PaymentOptionsFragment> {
  @Override
  public void injectMembers(PaymentOptionsFragment instance) {
    injectComponentFactory(instance, componentFactoryProvider.get());
    injectEventAnalytics(instance, eventAnalyticsProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    // If this provider is backed directly by ViewModelFactory, each injection gets a new machine,
    // because that factory's get() constructs one per call.
    injectPaymentOptionsStateMachine(instance, paymentOptionsStateMachineProvider.get());
  }

  private final Provider<ComponentFactory> componentFactoryProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PaymentOptionsStateMachine> paymentOptionsStateMachineProvider;

  public BuyFragmentMembersInjector(Provider<ComponentFactory> componentFactoryProvider,
      Provider<EventAnalytics> eventAnalyticsProvider, Provider<Navigator> navigatorProvider,
      Provider<PaymentOptionsStateMachine> paymentOptionsStateMachineProvider) {
    this.componentFactoryProvider = componentFactoryProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
    this.navigatorProvider = navigatorProvider;
    this.paymentOptionsStateMachineProvider = paymentOptionsStateMachineProvider;
  }

  public static void injectComponentFactory(PaymentOptionsFragment instance,
      ComponentFactory componentFactory) {
    // This writes directly into the field, so the field in PaymentOptionsFragment must remain
    // accessible from this package.
    instance.componentFactory = componentFactory;
  }

  public static void injectEventAnalytics(PaymentOptionsFragment instance, EventAnalytics eventAnalytics) {
    instance.eventAnalytics = eventAnalytics;
  }

  public static void injectNavigator(PaymentOptionsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPaymentOptionsStateMachine(PaymentOptionsFragment instance,
      PaymentOptionsStateMachine paymentOptionsStateMachine) {
    // The field name paymentOptionsStateMachine matches the setter, unlike the shorter
    // stateMachine field used by the other payment fragments.
    instance.paymentOptionsStateMachine = paymentOptionsStateMachine;
  }
}
