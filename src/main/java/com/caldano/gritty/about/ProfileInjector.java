/*
 * Fills five fields of a ClassesCompletedFragment: the navigator, the Picasso image loader, the
 * state machine, a ThemeStore held in themePersistence, and the ViewEventLogger. The constructor
 * and the static create store one provider per field. injectMembers reads them in that order and
 * hands each value to a static setter that assigns the field directly, so the fragment fields must
 * be reachable from this package.
 */
package com.caldano.gritty.about;

import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.data.ThemeStore;
import com.caldano.gritty.ui.navigation.Navigator;
import com.squareup.picasso.Picasso;

public final class ProfileInjector implements dagger.MembersInjector<ClassesCompletedFragment> {
  public static void injectNavigator(ClassesCompletedFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectImageLoader(ClassesCompletedFragment instance, Picasso imageLoader) {
    instance.picasso = imageLoader;
  }

  public static void injectPresenter(ClassesCompletedFragment instance,
      ClassesCompletedStateMachine presenter) {
    instance.stateMachine = presenter;
  }

  /**
   * The parameter called tracker is a ThemeStore and ends up in themePersistence. Nothing here
   * tracks events.
   */
  public static void injectTracker(ClassesCompletedFragment instance, ThemeStore tracker) {
    instance.themePersistence = tracker;
  }

  public static void injectEventLogger(ClassesCompletedFragment instance,
      ViewEventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  private final javax.inject.Provider<Navigator> navigatorProvider;
  private final javax.inject.Provider<Picasso> imageLoaderProvider;
  private final javax.inject.Provider<ClassesCompletedStateMachine> presenterProvider;
  /**
   * trackerProvider supplies the ThemeStore, matching the setter above.
   */
  private final javax.inject.Provider<ThemeStore> trackerProvider;
  private final javax.inject.Provider<ViewEventLogger> eventLoggerProvider;

  public ProfileInjector(javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<Picasso> imageLoaderProvider, javax.inject.Provider<ClassesCompletedStateMachine> presenterProvider, javax.inject.Provider<ThemeStore> trackerProvider, javax.inject.Provider<ViewEventLogger> eventLoggerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.presenterProvider = presenterProvider;
    this.trackerProvider = trackerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static ProfileInjector create(javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<Picasso> imageLoaderProvider, javax.inject.Provider<ClassesCompletedStateMachine> presenterProvider, javax.inject.Provider<ThemeStore> trackerProvider, javax.inject.Provider<ViewEventLogger> eventLoggerProvider) {
    return new ProfileInjector(navigatorProvider, imageLoaderProvider, presenterProvider, trackerProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(ClassesCompletedFragment instance) {
    // Fields are assigned in this order: navigator, image loader, state machine, theme store,
    // logger. If any provider throws, the fields after it keep whatever they held, which can leave
    // a half-injected fragment.
    injectNavigator(instance, navigatorProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }
}
