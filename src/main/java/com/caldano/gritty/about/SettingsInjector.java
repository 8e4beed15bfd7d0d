/*
 * Injects a PersonalInformationFragment with a ComponentFactory, a Navigator, its form state
 * machine and ConfigPreferences. injectMembers reads the four providers in that order and passes
 * each value to a static setter that assigns the matching fragment field directly. The setters can
 * also be called one at a time to set a single field.
 */
package com.caldano.gritty.about;

import com.caldano.gritty.components.ComponentFactory;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.util.ConfigPreferences;

public final class SettingsInjector implements dagger.MembersInjector<PersonalInformationFragment> {
  public static void injectTracker(PersonalInformationFragment instance, ComponentFactory tracker) {
    instance.componentFactory = tracker;
  }

  /**
   * The name suggests an event logger, but this takes a Navigator and sets navigator.
   */
  public static void injectEventLogger(PersonalInformationFragment instance, Navigator eventLogger) {
    instance.navigator = eventLogger;
  }

  /**
   * The state machine is stored in the field piStateMachine rather than stateMachine.
   */
  public static void injectPresenter(PersonalInformationFragment instance,
      PersonalInformationFormStateMachine presenter) {
    instance.piStateMachine = presenter;
  }

  /**
   * The ConfigPreferences value is stored in preferenceHelper.
   */
  public static void injectPreferences(PersonalInformationFragment instance,
      ConfigPreferences preferences) {
    instance.preferenceHelper = preferences;
  }

  private final javax.inject.Provider<ComponentFactory> trackerProvider;
  private final javax.inject.Provider<Navigator> eventLoggerProvider;
  private final javax.inject.Provider<PersonalInformationFormStateMachine> presenterProvider;
  private final javax.inject.Provider<ConfigPreferences> preferencesProvider;

  public SettingsInjector(javax.inject.Provider<ComponentFactory> trackerProvider, javax.inject.Provider<Navigator> eventLoggerProvider, javax.inject.Provider<PersonalInformationFormStateMachine> presenterProvider, javax.inject.Provider<ConfigPreferences> preferencesProvider) {
    this.trackerProvider = trackerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.presenterProvider = presenterProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static SettingsInjector create(javax.inject.Provider<ComponentFactory> trackerProvider, javax.inject.Provider<Navigator> eventLoggerProvider, javax.inject.Provider<PersonalInformationFormStateMachine> presenterProvider, javax.inject.Provider<ConfigPreferences> preferencesProvider) {
    return new SettingsInjector(trackerProvider, eventLoggerProvider, presenterProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(PersonalInformationFragment instance) {
    // If any provider throws, the fields assigned before it keep their new values and the later
    // ones are left as they were.
    injectTracker(instance, trackerProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }
}
