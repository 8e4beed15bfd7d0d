/*
 * Supplies a TabBarActivity with an EventAnalytics instance, a Picasso image loader and a theme
 * store through static setters that write the activity's fields directly.
 */
package com.caldano.gritty.ui.navigation;

import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.data.ThemeStore;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills TabBarActivity's analytics, picasso and theme store fields, in that order. Each provider
 * is resolved again on every injection.
 */
public final class ViewInjector implements MembersInjector<TabBarActivity> {
  @Override
  public void injectMembers(TabBarActivity instance) {
    // A provider that throws stops injection here, so later fields, such as themePersistence when
    // picassoProvider fails, stay unassigned.
    injectAnalytics(instance, eventAnalyticsProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectTheme(instance, themePersistenceProvider.get());
  }

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  private final Provider<com.squareup.picasso.Picasso> picassoProvider;

  private final Provider<ThemeStore> themePersistenceProvider;

  /**
   * Stores the three providers without calling them; none is queried before injectMembers.
   */
  public ViewInjector(Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<com.squareup.picasso.Picasso> picassoProvider, Provider<ThemeStore> themePersistenceProvider) {
    this.eventAnalyticsProvider = eventAnalyticsProvider;
    this.picassoProvider = picassoProvider;
    this.themePersistenceProvider = themePersistenceProvider;
  }

  public static void injectAnalytics(TabBarActivity instance, EventAnalytics eventAnalytics) {
    instance.eventAnalytics = eventAnalytics;
  }

  public static void injectPicasso(TabBarActivity instance, com.squareup.picasso.Picasso picasso) {
    instance.picasso = picasso;
  }

  /**
   * Writes themePersistence; callers can use this alone to set the theme store without a provider.
   */
  public static void injectTheme(TabBarActivity instance, ThemeStore themePersistence) {
    instance.themePersistence = themePersistence;
  }
}
