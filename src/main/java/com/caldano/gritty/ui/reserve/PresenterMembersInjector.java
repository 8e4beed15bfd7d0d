package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.data.ThemeStore;
import com.caldano.gritty.components.ComponentFactory;
import dagger.MembersInjector;

/**
 * Writes componentFactory, stateMachine and themePersistence directly into FilterOptionsFragment.
 * Those fields must remain visible within this package.
 */
public final class PresenterMembersInjector implements MembersInjector<FilterOptionsFragment> {
  /**
   * Fills componentFactory despite the method name, and stores the value as given.
   */
  public static void injectPreferences(FilterOptionsFragment instance,
      ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  public static void injectPresenter(FilterOptionsFragment instance,
      FilterOptionsStateMachine stateMachine) {
    instance.stateMachine = stateMachine;
  }

  public static void injectConfig(FilterOptionsFragment instance,
      ThemeStore themePersistence) {
    instance.themePersistence = themePersistence;
  }
}
