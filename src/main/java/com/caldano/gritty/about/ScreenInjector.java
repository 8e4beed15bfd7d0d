package com.caldano.gritty.about;

public final class ScreenInjector implements dagger.MembersInjector<AccountFragment> {
  /**
   * This sets accountStateMachine, though the parameter is named navigator.
   */
  public static void injectNavigator(AccountFragment instance, AccountActionHandler navigator) {
    instance.accountStateMachine = navigator;
  }
}
