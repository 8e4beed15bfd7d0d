package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.data.ThemeStore;
import com.caldano.gritty.components.ComponentFactory;
import dagger.MembersInjector;

/**
 * Writes straight into ScheduleFilterFragment fields. injectPreferences fills componentFactory, so
 * the method names are no guide to which field changes.
 */
public final class ViewModelMembersInjector implements MembersInjector<ScheduleFilterFragment> {
  public static void injectPreferences(ScheduleFilterFragment instance,
      ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  public static void injectViewModel(ScheduleFilterFragment instance,
      ScheduleFilterStateMachine viewModel) {
    instance.stateMachine = viewModel;
  }

  public static void injectConfig(ScheduleFilterFragment instance,
      ThemeStore themePersistence) {
    instance.themePersistence = themePersistence;
  }
}
