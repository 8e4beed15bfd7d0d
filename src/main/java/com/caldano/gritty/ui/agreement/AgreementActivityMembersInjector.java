/*
 * Injects five fields into an AgreementSignatureFragment: a child fragment injector, an
 * EventAnalytics tracker, the navigator, an AgreementDrawSignatureStateMachine and a ThemeStore.
 * injectMembers resolves the providers captured by the constructor in that order. Each value then
 * goes to a static setter that assigns the fragment field directly.
 */
package com.caldano.gritty.ui.agreement;

import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.data.ThemeStore;
import com.caldano.gritty.ui.navigation.Navigator;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AgreementActivityMembersInjector implements MembersInjector<AgreementSignatureFragment> {
  @Override
  public void injectMembers(AgreementSignatureFragment instance) {
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectStateMachine(instance, stateMachineProvider.get());
    // The ThemeStore is resolved last and stored in the field featureConfig; the provider's name
    // follows the field, not the type.
    injectFeatureConfig(instance, featureConfigProvider.get());
  }

  private final Provider<DispatchingAndroidInjector<Object>> childFragmentInjectorProvider;

  private final Provider<EventAnalytics> analyticsTrackerProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * The machine type here is AgreementDrawSignatureStateMachine, not the
   * AgreementSigningStateMachine that the signing fragment's injector supplies.
   */
  private final Provider<AgreementDrawSignatureStateMachine> stateMachineProvider;

  private final Provider<ThemeStore> featureConfigProvider;

  public AgreementActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> childFragmentInjectorProvider,
      Provider<EventAnalytics> analyticsTrackerProvider, Provider<Navigator> navigatorProvider,
      Provider<AgreementDrawSignatureStateMachine> stateMachineProvider,
      Provider<ThemeStore> featureConfigProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.navigatorProvider = navigatorProvider;
    this.stateMachineProvider = stateMachineProvider;
    this.featureConfigProvider = featureConfigProvider;
  }

  public static void injectChildFragmentInjector(AgreementSignatureFragment instance,
      DispatchingAndroidInjector<Object> childFragmentInjector) {
    // Each setter writes a field of the fragment directly, so those fields must not be private.
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectAnalyticsTracker(AgreementSignatureFragment instance,
      EventAnalytics analyticsTracker) {
    // Assigned as given, with no null check.
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectNavigator(AgreementSignatureFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectStateMachine(AgreementSignatureFragment instance,
      AgreementDrawSignatureStateMachine stateMachine) {
    instance.stateMachine = stateMachine;
  }

  public static void injectFeatureConfig(AgreementSignatureFragment instance, ThemeStore featureConfig) {
    instance.featureConfig = featureConfig;
  }
}
