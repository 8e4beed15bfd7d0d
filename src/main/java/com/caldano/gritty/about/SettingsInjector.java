package com.caldano.gritty.about;

import com.caldano.gritty.components.ComponentFactory;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.util.ConfigPreferences;

public final class SettingsInjector implements dagger.MembersInjector<PersonalInformationFragment> {
  public static void injectTracker(PersonalInformationFragment instance, ComponentFactory tracker) {
    instance.componentFactory = tracker;
  }

  /**
   * Despite the method name, the Navigator is stored in navigator.
   */
  public static void injectEventLogger(PersonalInformationFragment instance, Navigator eventLogger) {
    instance.navigator = eventLogger;
  }

  /**
   * injectPresenter fills piStateMachine, and injectPreferences stores ConfigPreferences as
   * preferenceHelper.
   */
  public static void injectPresenter(PersonalInformationFragment instance,
      PersonalInformationFormStateMachine presenter) {
    instance.piStateMachine = presenter;
  }

  public static void injectPreferences(PersonalInformationFragment instance,
      ConfigPreferences preferences) {
    instance.preferenceHelper = preferences;
  }
}
