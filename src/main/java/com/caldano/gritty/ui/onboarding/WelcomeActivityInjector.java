/*
 * Fills a WelcomeActivity with an AuthManager, a BrowserAuthorizationFactory, a Picasso image
 * loader, a theme store and a CounterHolder. injectMembers reads each provider once per call and
 * hands the value to a static setter that assigns the activity's field, in the order listed; the
 * setters can also be used alone to set one field.
 */
package com.caldano.gritty.ui.onboarding;

import com.caldano.gritty.auth.AuthManager;
import com.caldano.gritty.auth.BrowserAuthorizationFactory;
import com.caldano.gritty.data.ThemeStore;
import com.caldano.gritty.ui.util.CounterHolder;
import com.squareup.picasso.Picasso;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class WelcomeActivityInjector implements MembersInjector<WelcomeActivity> {
  @Override
  public void injectMembers(WelcomeActivity instance) {
    // If any get throws, the fields after it in this sequence are not assigned for this call.
    injectAuthManager(instance, authManagerProvider.get());
    injectAuthorizationService(instance, authorizationServiceProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectThemePersistence(instance, themePersistenceProvider.get());
    injectVisibilityProxy(instance, visibilityProxyProvider.get());
  }

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<BrowserAuthorizationFactory> authorizationServiceProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<ThemeStore> themePersistenceProvider;

  /**
   * Supplies the CounterHolder kept in visibilityProxy.
   */
  private final Provider<CounterHolder> visibilityProxyProvider;

  public WelcomeActivityInjector(Provider<AuthManager> authManagerProvider,
      Provider<BrowserAuthorizationFactory> authorizationServiceProvider,
      Provider<Picasso> picassoProvider, Provider<ThemeStore> themePersistenceProvider,
      Provider<CounterHolder> visibilityProxyProvider) {
    this.authManagerProvider = authManagerProvider;
    this.authorizationServiceProvider = authorizationServiceProvider;
    this.picassoProvider = picassoProvider;
    this.themePersistenceProvider = themePersistenceProvider;
    this.visibilityProxyProvider = visibilityProxyProvider;
  }

  public static void injectAuthManager(WelcomeActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * The BrowserAuthorizationFactory goes into a field named authorizationServiceProvider; it holds
   * the factory value itself, not a javax Provider.
   */
  public static void injectAuthorizationService(WelcomeActivity instance,
      BrowserAuthorizationFactory authorizationServiceProvider) {
    instance.authorizationServiceProvider = authorizationServiceProvider;
  }

  public static void injectPicasso(WelcomeActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectThemePersistence(WelcomeActivity instance,
      ThemeStore themePersistence) {
    instance.themePersistence = themePersistence;
  }

  /**
   * Stores the CounterHolder in visibilityProxy as given.
   */
  public static void injectVisibilityProxy(WelcomeActivity instance,
      CounterHolder visibilityProxy) {
    instance.visibilityProxy = visibilityProxy;
  }
}
