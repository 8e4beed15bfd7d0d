/*
 * Supplies the Navigator from the navigator module: get() calls provideNavigator, which asks the
 * module with no inputs and throws NullPointerException if it returns null. No instance is kept
 * here, so each get() asks the module again.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.navigation.Navigator;

public final class NavigatorFactory implements dagger.internal.Factory<Navigator> {
  private final NavigatorModule module;

  public NavigatorFactory(NavigatorModule module) {
    this.module = module;
  }

  public static NavigatorFactory create(NavigatorModule module) {
    return new NavigatorFactory(module);
  }

  public static Navigator provideNavigator(NavigatorModule instance) {
    Navigator navigator = instance.provideNavigator();
    dagger.internal.Preconditions.checkNotNullFromProvides(navigator);
    return navigator;
  }

  @Override
  public Navigator get() {
    return provideNavigator(module);
  }
}
