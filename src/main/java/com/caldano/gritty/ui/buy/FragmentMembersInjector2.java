/*
 * Gives an OtherPaymentsFragment its navigator and its OtherPaymentsStateMachine. The navigator
 * provider is resolved first and the state machine second, and a static setter writes each value
 * into the fragment.
 */
package com.caldano.gritty.ui.buy;

import com.caldano.gritty.ui.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMembersInjector2 implements MembersInjector<OtherPaymentsFragment> {
  @Override
  public void injectMembers(OtherPaymentsFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectStateMachine(instance, stateMachineProvider.get());
  }

  private final Provider<Navigator> navigatorProvider;

  private final Provider<OtherPaymentsStateMachine> stateMachineProvider;

  public FragmentMembersInjector2(Provider<Navigator> navigatorProvider,
      Provider<OtherPaymentsStateMachine> stateMachineProvider) {
    this.navigatorProvider = navigatorProvider;
    this.stateMachineProvider = stateMachineProvider;
  }

  public static void injectNavigator(OtherPaymentsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectStateMachine(OtherPaymentsFragment instance,
      OtherPaymentsStateMachine stateMachine) {
    // No copy or null check is made; the fragment holds exactly the object the provider returned.
    // An exception from the provider leaves this field unassigned.
    instance.stateMachine = stateMachine;
  }
}
