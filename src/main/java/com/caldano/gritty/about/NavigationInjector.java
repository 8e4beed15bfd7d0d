package com.caldano.gritty.about;

import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.ui.navigation.Navigator;

public final class NavigationInjector implements dagger.MembersInjector<AboutFragment> {
  public static void injectNavigator(AboutFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * The parameter is named presenter but is stored in the stateMachine field.
   */
  public static void injectPresenter(AboutFragment instance, AboutStateMachine presenter) {
    instance.stateMachine = presenter;
  }

  /**
   * This stores into viewEventLogger, and none of these setters check for null.
   */
  public static void injectEventLogger(AboutFragment instance, ViewEventLogger eventLogger) {
    instance.viewEventLogger = eventLogger;
  }
}
