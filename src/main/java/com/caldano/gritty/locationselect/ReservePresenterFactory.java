/*
 * Builds TrackingInformationStateMachine from seven providers: a StateRenderer for
 * TrackingInformationState, a scope, a dispatcher provider, an AccountRepository, a
 * SettingsBundle, an EventAnalytics and a Navigator. get() fetches one value from each provider
 * and passes them, in constructor order, to newInstance, which calls the constructor. The machine
 * type is the one ConfirmMembersInjector sets on TrackingInformationDialog's stateMachine field.
 */
package com.caldano.gritty.locationselect;

import com.caldano.gritty.repository.AccountRepository;
import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.data.SettingsBundle;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.util.StateRenderer;
import com.caldano.gritty.util.DispatcherProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class ReservePresenterFactory implements Factory<TrackingInformationStateMachine> {
  /**
   * The renderer is typed to TrackingInformationState, so a renderer for another state type is
   * rejected at compile time.
   */
  private final Provider<StateRenderer<TrackingInformationState>> stateRendererProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<SettingsBundle> settingsBundleProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  /**
   * The Navigator comes last in every parameter list of this class.
   */
  private final Provider<Navigator> navigatorProvider;

  public ReservePresenterFactory(
      Provider<StateRenderer<TrackingInformationState>> stateRendererProvider,
      Provider<CoroutineScope> scopeProvider, Provider<DispatcherProvider> dispatcherProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SettingsBundle> settingsBundleProvider,
      Provider<EventAnalytics> eventAnalyticsProvider, Provider<Navigator> navigatorProvider) {
    this.stateRendererProvider = stateRendererProvider;
    this.scopeProvider = scopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.settingsBundleProvider = settingsBundleProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public TrackingInformationStateMachine get() {
    // The seven get() calls run left to right, renderer first and navigator last, and an exception
    // from any of them stops creation before the constructor runs.
    return newInstance(stateRendererProvider.get(), scopeProvider.get(), dispatcherProvider.get(), accountRepositoryProvider.get(), settingsBundleProvider.get(), eventAnalyticsProvider.get(), navigatorProvider.get());
  }

  public static ReservePresenterFactory create(
      Provider<StateRenderer<TrackingInformationState>> stateRendererProvider,
      Provider<CoroutineScope> scopeProvider, Provider<DispatcherProvider> dispatcherProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SettingsBundle> settingsBundleProvider,
      Provider<EventAnalytics> eventAnalyticsProvider, Provider<Navigator> navigatorProvider) {
    return new ReservePresenterFactory(stateRendererProvider, scopeProvider, dispatcherProvider, accountRepositoryProvider, settingsBundleProvider, eventAnalyticsProvider, navigatorProvider);
  }

  /**
   * Here the renderer comes before the scope, while in PresenterFactory the scope is first, so
   * check the order against the constructor when adding a dependency.
   */
  public static TrackingInformationStateMachine newInstance(
      StateRenderer<TrackingInformationState> stateRenderer, CoroutineScope scope,
      DispatcherProvider dispatcher, AccountRepository accountRepository,
      SettingsBundle settingsBundle, EventAnalytics eventAnalytics, Navigator navigator) {
    return new TrackingInformationStateMachine(stateRenderer, scope, dispatcher, accountRepository, settingsBundle, eventAnalytics, navigator);
  }
}
