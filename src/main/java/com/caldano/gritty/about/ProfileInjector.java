package com.caldano.gritty.about;

import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.data.ThemeStore;
import com.caldano.gritty.ui.navigation.Navigator;
import com.squareup.picasso.Picasso;

public final class ProfileInjector implements dagger.MembersInjector<ClassesCompletedFragment> {
  public static void injectNavigator(ClassesCompletedFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * The image loader is stored in the picasso field.
   */
  public static void injectImageLoader(ClassesCompletedFragment instance, Picasso imageLoader) {
    instance.picasso = imageLoader;
  }

  /**
   * The presenter is stored as stateMachine. Each setter writes one field with no null check.
   */
  public static void injectPresenter(ClassesCompletedFragment instance,
      ClassesCompletedStateMachine presenter) {
    instance.stateMachine = presenter;
  }

  /**
   * The parameter is named tracker, but this ThemeStore goes into themePersistence.
   */
  public static void injectTracker(ClassesCompletedFragment instance, ThemeStore tracker) {
    instance.themePersistence = tracker;
  }

  public static void injectEventLogger(ClassesCompletedFragment instance,
      ViewEventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
