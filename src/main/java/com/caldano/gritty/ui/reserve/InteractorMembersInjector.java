package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.components.ComponentFactory;
import com.caldano.gritty.ui.navigation.Navigator;
import dagger.MembersInjector;

/**
 * Direct field writes into ClassHistoryFragment. injectHelper fills stateMachine. Values are
 * stored without null checks, and a later call overwrites the earlier one.
 */
public final class InteractorMembersInjector implements MembersInjector<ClassHistoryFragment> {
  public static void injectHelper(ClassHistoryFragment instance,
      ClassHistoryStateMachine stateMachine) {
    instance.classHistoryStateMachine = stateMachine;
  }

  public static void injectPreferences(ClassHistoryFragment instance,
      ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  public static void injectAnalytics(ClassHistoryFragment instance,
      EventAnalytics eventAnalytics) {
    instance.eventAnalytics = eventAnalytics;
  }

  public static void injectNavigator(ClassHistoryFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
