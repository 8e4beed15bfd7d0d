/*
 * Produces a new BackHandler for each get, built around the AppCompatActivity its provider returns
 * at that moment. create builds the factory, and newInstance is the constructor call shared with
 * get.
 */
package com.caldano.gritty.ui.navigation;

import androidx.appcompat.app.AppCompatActivity;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NavigatorFactory implements Factory<BackHandler> {
  private final Provider<AppCompatActivity> activityProvider;

  public NavigatorFactory(Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public BackHandler get() {
    return newInstance(activityProvider.get());
  }

  public static NavigatorFactory create(Provider<AppCompatActivity> activityProvider) {
    return new NavigatorFactory(activityProvider);
  }

  public static BackHandler newInstance(AppCompatActivity activity) {
    return new BackHandler(activity);
  }
}
