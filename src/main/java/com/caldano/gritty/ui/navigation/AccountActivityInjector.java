/*
 * Gives an AccountActivity its back handler and navigator by reading one value from each of two
 * providers and assigning the activity's fields through static setters, back handler first.
 */
package com.caldano.gritty.ui.navigation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AccountActivityInjector implements MembersInjector<AccountActivity> {
  @Override
  public void injectMembers(AccountActivity instance) {
    // If backHandlerProvider throws, navigator is not assigned in that call.
    injectNavigator(instance, backHandlerProvider.get());
    injectRouter(instance, navigatorProvider.get());
  }

  private final Provider<BackHandler> backHandlerProvider;

  private final Provider<Navigator> navigatorProvider;

  public AccountActivityInjector(Provider<BackHandler> backHandlerProvider,
      Provider<Navigator> navigatorProvider) {
    this.backHandlerProvider = backHandlerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Writes backHandler; the value is not checked for null.
   */
  public static void injectNavigator(AccountActivity instance, BackHandler backHandler) {
    instance.backHandler = backHandler;
  }

  public static void injectRouter(AccountActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
