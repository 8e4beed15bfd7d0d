/*
 * Supplies a ProductDetailFragment with its event sink, component factory, navigator, state
 * machine and view event logger. Each injectMembers call fetches one value from every provider and
 * passes it to a static setter that writes the fragment's field directly; the setters can also be
 * called alone. Nothing is cached here, so repeated injections query all five providers again.
 */
package com.caldano.gritty.ui.buy;

import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.components.ComponentFactory;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.util.EventSink;
import com.caldano.gritty.ui.util.LabeledBase;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PaymentInjector implements MembersInjector<ProductDetailFragment> {
  @Override
  public void injectMembers(ProductDetailFragment instance) {
    // Assignment runs in this order, and an exception from any get leaves the later fields
    // unassigned for that call.
    injectMessages(instance, messagesProvider.get());
    injectSessionStore(instance, componentFactoryProvider.get());
    injectRouter(instance, navigatorProvider.get());
    injectPaymentHelper(instance, stateMachineProvider.get());
    injectEventLogger(instance, viewEventLoggerProvider.get());
  }

  private final Provider<com.caldano.gritty.ui.util.EventSink<com.caldano.gritty.ui.util.LabeledBase>> messagesProvider;

  private final Provider<com.caldano.gritty.components.ComponentFactory> componentFactoryProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<com.caldano.gritty.ui.buy.ProductDetailStateMachine> stateMachineProvider;

  private final Provider<com.caldano.gritty.analytics.ViewEventLogger> viewEventLoggerProvider;

  /**
   * The five providers have distinct types, so arguments given in the wrong order fail at compile
   * time; none is queried before injectMembers.
   */
  public PaymentInjector(
      Provider<com.caldano.gritty.ui.util.EventSink<com.caldano.gritty.ui.util.LabeledBase>> messagesProvider,
      Provider<com.caldano.gritty.components.ComponentFactory> componentFactoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<com.caldano.gritty.ui.buy.ProductDetailStateMachine> stateMachineProvider,
      Provider<com.caldano.gritty.analytics.ViewEventLogger> viewEventLoggerProvider) {
    this.messagesProvider = messagesProvider;
    this.componentFactoryProvider = componentFactoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.stateMachineProvider = stateMachineProvider;
    this.viewEventLoggerProvider = viewEventLoggerProvider;
  }

  /**
   * The sink is stored in activityEventSender, so code in the fragment reads it under that field
   * name rather than messages.
   */
  public static void injectMessages(ProductDetailFragment instance,
      EventSink<LabeledBase> messages) {
    instance.activityEventSender = messages;
  }

  public static void injectSessionStore(ProductDetailFragment instance,
      ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  public static void injectRouter(ProductDetailFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Assigns the ProductDetailStateMachine to stateMachine without a null check.
   */
  public static void injectPaymentHelper(ProductDetailFragment instance,
      ProductDetailStateMachine stateMachine) {
    instance.stateMachine = stateMachine;
  }

  public static void injectEventLogger(ProductDetailFragment instance,
      ViewEventLogger viewEventLogger) {
    instance.viewEventLogger = viewEventLogger;
  }
}
