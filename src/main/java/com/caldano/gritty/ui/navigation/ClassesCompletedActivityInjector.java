/*
 * Assigns a ClassesCompletedActivity's back handler and navigator, each taken from its own
 * provider on every injectMembers call and written through a static setter, with the back handler
 * set first.
 */
package com.caldano.gritty.ui.navigation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ClassesCompletedActivityInjector implements MembersInjector<ClassesCompletedActivity> {
  @Override
  public void injectMembers(ClassesCompletedActivity instance) {
    injectNavigator(instance, backHandlerProvider.get());
    injectRouter(instance, navigatorProvider.get());
  }

  private final Provider<BackHandler> backHandlerProvider;

  private final Provider<Navigator> navigatorProvider;

  public ClassesCompletedActivityInjector(Provider<BackHandler> backHandlerProvider,
      Provider<Navigator> navigatorProvider) {
    this.backHandlerProvider = backHandlerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectNavigator(ClassesCompletedActivity instance, BackHandler backHandler) {
    instance.backHandler = backHandler;
  }

  /**
   * Stores the navigator as passed; a later injection or direct call overwrites it.
   */
  public static void injectRouter(ClassesCompletedActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
