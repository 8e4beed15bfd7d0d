/*
 * Sets the two dependency fields of a ClassListFragment, classListStateMachine and
 * componentFactory, from two providers. injectMembers fetches each value once and passes it to the
 * matching static setter, which writes the field without checks.
 */
package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.components.ComponentFactory;

import dagger.MembersInjector;

public final class ReserveDialogInjector implements MembersInjector<ClassListFragment> {
  public static void injectCallbacks(ClassListFragment instance,
                                     ClassListStateMachine browserController) {
    // The argument named browserController fills classListStateMachine, and injectCallbacks is the
    // only method in this class that writes it.
    instance.classListStateMachine = browserController;
  }

  public static void injectPreferences(ClassListFragment instance,
      ComponentFactory preferences) {
    instance.componentFactory = preferences;
  }

  private final javax.inject.Provider<ClassListStateMachine> browserControllerProvider;
  private final javax.inject.Provider<ComponentFactory> preferencesProvider;

  public ReserveDialogInjector(javax.inject.Provider<ClassListStateMachine> browserControllerProvider, javax.inject.Provider<ComponentFactory> preferencesProvider) {
    this.browserControllerProvider = browserControllerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static ReserveDialogInjector create(javax.inject.Provider<ClassListStateMachine> browserControllerProvider, javax.inject.Provider<ComponentFactory> preferencesProvider) {
    return new ReserveDialogInjector(browserControllerProvider, preferencesProvider);
  }

  /**
   * Calling injectMembers again on the same fragment overwrites both fields with new provider
   * results.
   */
  @Override
  public void injectMembers(ClassListFragment instance) {
    injectCallbacks(instance, browserControllerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }
}
