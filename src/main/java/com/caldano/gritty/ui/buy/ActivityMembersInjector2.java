/*
 * Gives a CreditCardFormFragment its navigator and its CreditCardStateMachine. injectMembers
 * resolves the navigator provider first, then the state machine provider, and a static setter
 * writes each value straight into the fragment field.
 */
package com.caldano.gritty.ui.buy;

import com.caldano.gritty.ui.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityMembersInjector2 implements MembersInjector<CreditCardFormFragment> {
  @Override
  public void injectMembers(CreditCardFormFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectStateMachine(instance, stateMachineProvider.get());
  }

  private final Provider<Navigator> navigatorProvider;

  private final Provider<CreditCardStateMachine> stateMachineProvider;

  public ActivityMembersInjector2(Provider<Navigator> navigatorProvider,
      Provider<CreditCardStateMachine> stateMachineProvider) {
    this.navigatorProvider = navigatorProvider;
    this.stateMachineProvider = stateMachineProvider;
  }

  public static void injectNavigator(CreditCardFormFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectStateMachine(CreditCardFormFragment instance,
      CreditCardStateMachine stateMachine) {
    // Stores the machine as given. Whether two injected fragments share one machine depends on the
    // binding behind the provider.
    instance.stateMachine = stateMachine;
  }
}
