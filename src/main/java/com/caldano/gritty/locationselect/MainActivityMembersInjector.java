/*
 * Fills seven fields of TrackingSettingsFragment, among them two MessageSource fields over
 * different enums, a child DispatchingAndroidInjector and a TrackingSettingsStateMachine.
 * injectMembers pulls each value from its provider and passes it to a static setter that assigns
 * the field directly, in the order the providers are declared. Any setter can also be called alone
 * with a value the caller already has.
 */
package com.caldano.gritty.locationselect;

import com.caldano.gritty.data.store.TrackingSettings;
import com.caldano.gritty.about.TrackingSettingsStateMachine;
import com.caldano.gritty.components.ComponentFactory;
import com.caldano.gritty.components.ExpandState;
import com.caldano.gritty.components.ExpansionState;
import com.caldano.gritty.ui.util.DeviceMetrics;
import com.caldano.gritty.ui.util.MessageSource;
import dagger.android.DispatchingAndroidInjector;

public final class MainActivityMembersInjector implements dagger.MembersInjector<TrackingSettingsFragment> {
  public static void injectSettings(TrackingSettingsFragment instance,
      TrackingSettings analyticsSettings) {
    instance.analyticsSettings = analyticsSettings;
  }

  public static void injectFragmentInjector(TrackingSettingsFragment instance,
      DispatchingAndroidInjector<Object> childFragmentInjector) {
    // The injector is typed with Object, so the stored childFragmentInjector accepts objects of
    // any type.
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectSession(TrackingSettingsFragment instance,
      ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  /**
   * Takes the MessageSource of ExpandState for performanceExpandedState. The other expansion field
   * uses ExpansionState, a separate enum, so passing one source in place of the other does not
   * compile.
   */
  public static void injectViewModel(TrackingSettingsFragment instance,
      MessageSource<ExpandState> performanceExpandedState) {
    instance.performanceExpandedState = performanceExpandedState;
  }

  public static void injectNavigator(TrackingSettingsFragment instance,
      DeviceMetrics screenMetrics) {
    instance.screenMetrics = screenMetrics;
  }

  public static void injectPresenter(TrackingSettingsFragment instance,
      TrackingSettingsStateMachine stateMachine) {
    instance.stateMachine = stateMachine;
  }

  /**
   * Writes strictlyNecessaryExpandedState, the ExpansionState counterpart of
   * performanceExpandedState; ExpandStateSwitchMap holds case tables for both enums.
   */
  public static void injectStateLiveData(TrackingSettingsFragment instance,
      MessageSource<ExpansionState> strictlyNecessaryExpandedState) {
    instance.strictlyNecessaryExpandedState = strictlyNecessaryExpandedState;
  }

  private final javax.inject.Provider<TrackingSettings> analyticsSettingsProvider;
  private final javax.inject.Provider<DispatchingAndroidInjector<Object>> childFragmentInjectorProvider;
  private final javax.inject.Provider<ComponentFactory> componentFactoryProvider;
  private final javax.inject.Provider<MessageSource<ExpandState>> performanceExpandedStateProvider;
  private final javax.inject.Provider<DeviceMetrics> screenMetricsProvider;
  private final javax.inject.Provider<TrackingSettingsStateMachine> stateMachineProvider;
  private final javax.inject.Provider<MessageSource<ExpansionState>> strictlyNecessaryExpandedStateProvider;

  /**
   * Keeps the seven providers as given; nothing is fetched until injectMembers runs.
   */
  public MainActivityMembersInjector(javax.inject.Provider<TrackingSettings> analyticsSettingsProvider, javax.inject.Provider<DispatchingAndroidInjector<Object>> childFragmentInjectorProvider, javax.inject.Provider<ComponentFactory> componentFactoryProvider, javax.inject.Provider<MessageSource<ExpandState>> performanceExpandedStateProvider, javax.inject.Provider<DeviceMetrics> screenMetricsProvider, javax.inject.Provider<TrackingSettingsStateMachine> stateMachineProvider, javax.inject.Provider<MessageSource<ExpansionState>> strictlyNecessaryExpandedStateProvider) {
    this.analyticsSettingsProvider = analyticsSettingsProvider;
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.componentFactoryProvider = componentFactoryProvider;
    this.performanceExpandedStateProvider = performanceExpandedStateProvider;
    this.screenMetricsProvider = screenMetricsProvider;
    this.stateMachineProvider = stateMachineProvider;
    this.strictlyNecessaryExpandedStateProvider = strictlyNecessaryExpandedStateProvider;
  }

  public static MainActivityMembersInjector create(javax.inject.Provider<TrackingSettings> analyticsSettingsProvider, javax.inject.Provider<DispatchingAndroidInjector<Object>> childFragmentInjectorProvider, javax.inject.Provider<ComponentFactory> componentFactoryProvider, javax.inject.Provider<MessageSource<ExpandState>> performanceExpandedStateProvider, javax.inject.Provider<DeviceMetrics> screenMetricsProvider, javax.inject.Provider<TrackingSettingsStateMachine> stateMachineProvider, javax.inject.Provider<MessageSource<ExpansionState>> strictlyNecessaryExpandedStateProvider) {
    return new MainActivityMembersInjector(analyticsSettingsProvider, childFragmentInjectorProvider, componentFactoryProvider, performanceExpandedStateProvider, screenMetricsProvider, stateMachineProvider, strictlyNecessaryExpandedStateProvider);
  }

  @Override
  public void injectMembers(TrackingSettingsFragment instance) {
    // Setters and their fields: injectSettings analyticsSettings, injectFragmentInjector
    // childFragmentInjector, injectSession componentFactory, injectViewModel
    // performanceExpandedState, injectNavigator screenMetrics, injectPresenter stateMachine,
    // injectStateLiveData strictlyNecessaryExpandedState. If a get() throws, the fields set before
    // it stay set.
    injectSettings(instance, analyticsSettingsProvider.get());
    injectFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectSession(instance, componentFactoryProvider.get());
    injectViewModel(instance, performanceExpandedStateProvider.get());
    injectNavigator(instance, screenMetricsProvider.get());
    injectPresenter(instance, stateMachineProvider.get());
    // The strictly-necessary state is written last, after the state machine.
    injectStateLiveData(instance, strictlyNecessaryExpandedStateProvider.get());
  }
}
