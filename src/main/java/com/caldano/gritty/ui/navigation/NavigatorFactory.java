package com.caldano.gritty.ui.navigation;

import androidx.appcompat.app.d;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a BackHandler, not a Navigator. A new one is built on each get() from whatever the
 * activity provider returns.
 */
public final class NavigatorFactory implements Factory<BackHandler> {
  private final Provider<d> activityProvider;

  public NavigatorFactory(Provider<d> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public BackHandler get() {
    return newInstance(activityProvider.get());
  }

  public static NavigatorFactory create(Provider<d> activityProvider) {
    return new NavigatorFactory(activityProvider);
  }

  public static BackHandler newInstance(d activity) {
    return new BackHandler(activity);
  }
}
