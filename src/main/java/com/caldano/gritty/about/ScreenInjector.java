/*
 * Gives an AccountFragment its AccountActionHandler, read from one provider on every injectMembers
 * call.
 */
package com.caldano.gritty.about;

public final class ScreenInjector implements dagger.MembersInjector<AccountFragment> {
  /**
   * The handler goes into the field accountStateMachine. The parameter named navigator holds that
   * handler, which is the type NavigatorFactory builds.
   */
  public static void injectNavigator(AccountFragment instance, AccountActionHandler navigator) {
    instance.accountStateMachine = navigator;
  }

  private final javax.inject.Provider<AccountActionHandler> navigatorProvider;

  public ScreenInjector(javax.inject.Provider<AccountActionHandler> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static ScreenInjector create(javax.inject.Provider<AccountActionHandler> navigatorProvider) {
    return new ScreenInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
  }
}
