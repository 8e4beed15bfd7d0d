/*
 * Injects five fields into an AgreementSigningFragment: a child fragment injector, EventAnalytics,
 * the navigator, an AgreementSigningStateMachine and a ThemeStore. The constructor captures one
 * provider for each. injectMembers resolves them in declaration order and routes each value
 * through its static setter into the fragment.
 */
package com.caldano.gritty.ui.agreement;

import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.data.ThemeStore;
import com.caldano.gritty.ui.navigation.Navigator;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AgreementFragmentMembersInjector implements MembersInjector<AgreementSigningFragment> {
  @Override
  public void injectMembers(AgreementSigningFragment instance) {
    // This has the same shape as the signature fragment's injector. Here, though, the tracker
    // field is eventAnalytics rather than analyticsTracker, so the setter names differ.
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectEventAnalytics(instance, eventAnalyticsProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectStateMachine(instance, stateMachineProvider.get());
    // Although the field is named analyticsHelper, this value is a ThemeStore; the EventAnalytics
    // instance goes separately into eventAnalytics above.
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }

  private final Provider<DispatchingAndroidInjector<Object>> childFragmentInjectorProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AgreementSigningStateMachine> stateMachineProvider;

  private final Provider<ThemeStore> analyticsHelperProvider;

  public AgreementFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> childFragmentInjectorProvider,
      Provider<EventAnalytics> eventAnalyticsProvider, Provider<Navigator> navigatorProvider,
      Provider<AgreementSigningStateMachine> stateMachineProvider,
      Provider<ThemeStore> analyticsHelperProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
    this.navigatorProvider = navigatorProvider;
    this.stateMachineProvider = stateMachineProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static void injectChildFragmentInjector(AgreementSigningFragment instance,
      DispatchingAndroidInjector<Object> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectEventAnalytics(AgreementSigningFragment instance,
      EventAnalytics eventAnalytics) {
    instance.eventAnalytics = eventAnalytics;
  }

  public static void injectNavigator(AgreementSigningFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectStateMachine(AgreementSigningFragment instance,
      AgreementSigningStateMachine stateMachine) {
    // The machine is whatever the provider returned, and this class keeps no reference to it after
    // the assignment.
    instance.stateMachine = stateMachine;
  }

  public static void injectAnalyticsHelper(AgreementSigningFragment instance, ThemeStore analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}
