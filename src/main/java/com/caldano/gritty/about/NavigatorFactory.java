/*
 * Builds an AccountActionHandler around a Navigator. get reads the provider on each call, and
 * newInstance wraps the constructor so it can be called without Dagger.
 */
package com.caldano.gritty.about;

import com.caldano.gritty.ui.navigation.Navigator;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NavigatorFactory implements Factory<AccountActionHandler> {
  private final Provider<Navigator> navigatorProvider;

  public NavigatorFactory(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public AccountActionHandler get() {
    // Returns a new handler on every call, since nothing is cached here.
    return newInstance(navigatorProvider.get());
  }

  public static NavigatorFactory create(Provider<Navigator> navigatorProvider) {
    return new NavigatorFactory(navigatorProvider);
  }

  public static AccountActionHandler newInstance(Navigator navigator) {
    return new AccountActionHandler(navigator);
  }
}
