package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.components.ComponentFactory;

import dagger.MembersInjector;

/**
 * Assigns ClassListFragment fields directly. A later call overwrites the earlier value, and null
 * is accepted.
 */
public final class ReserveDialogInjector implements MembersInjector<ClassListFragment> {
  /**
   * The ClassListStateMachine argument is stored in classListStateMachine.
   */
  public static void injectCallbacks(ClassListFragment instance,
                                     ClassListStateMachine browserController) {
    instance.classListStateMachine = browserController;
  }

  public static void injectPreferences(ClassListFragment instance,
      ComponentFactory preferences) {
    instance.componentFactory = preferences;
  }
}
