/*
 * Sets the six injectable fields of a ReserveSubmitModule as a Dagger MembersInjector. The
 * constructor or create() keeps one Provider per field; injectMembers calls get() on each once and
 * hands the value to a static inject method that assigns it straight to the field, so those fields
 * cannot be private. Nothing is cached or null-checked, so sharing depends on each Provider's
 * scope.
 */
package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.components.ComponentFactory;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.util.BottomSheetExpander;
import com.caldano.gritty.ui.util.DeviceMetrics;
import dagger.MembersInjector;

public final class UpdateMembersInjector implements MembersInjector<ReserveSubmitModule> {
  /**
   * Writes the BottomSheetExpander into bottomSheetExpander; the method name does not name the
   * type.
   */
  public static void injectDialogs(ReserveSubmitModule instance,
      BottomSheetExpander bottomSheetExpander) {
    instance.bottomSheetExpander = bottomSheetExpander;
  }

  /**
   * Takes a ComponentFactory and stores it in componentFactory.
   */
  public static void injectPreferences(ReserveSubmitModule instance,
      ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  public static void injectAnalytics(ReserveSubmitModule instance, EventAnalytics eventAnalytics) {
    instance.eventAnalytics = eventAnalytics;
  }

  public static void injectNavigator(ReserveSubmitModule instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * If this Provider is not scoped, each injection receives a separate ReserveFlowStateMachine.
   */
  public static void injectViewModel(ReserveSubmitModule instance,
      ReserveFlowStateMachine viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * Takes a DeviceMetrics and stores it in deviceMetrics.
   */
  public static void injectBinder(ReserveSubmitModule instance, DeviceMetrics deviceMetrics) {
    instance.deviceMetrics = deviceMetrics;
  }

  private final javax.inject.Provider<BottomSheetExpander> bottomSheetExpanderProvider;
  private final javax.inject.Provider<ComponentFactory> componentFactoryProvider;
  private final javax.inject.Provider<EventAnalytics> eventAnalyticsProvider;
  private final javax.inject.Provider<Navigator> navigatorProvider;
  private final javax.inject.Provider<ReserveFlowStateMachine> viewModelProvider;
  private final javax.inject.Provider<DeviceMetrics> deviceMetricsProvider;

  /**
   * Each Provider type argument is different, so a swapped argument order is caught at compile
   * time.
   */
  public UpdateMembersInjector(javax.inject.Provider<BottomSheetExpander> bottomSheetExpanderProvider, javax.inject.Provider<ComponentFactory> componentFactoryProvider, javax.inject.Provider<EventAnalytics> eventAnalyticsProvider, javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<ReserveFlowStateMachine> viewModelProvider, javax.inject.Provider<DeviceMetrics> deviceMetricsProvider) {
    this.bottomSheetExpanderProvider = bottomSheetExpanderProvider;
    this.componentFactoryProvider = componentFactoryProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
    this.navigatorProvider = navigatorProvider;
    this.viewModelProvider = viewModelProvider;
    this.deviceMetricsProvider = deviceMetricsProvider;
  }

  public static UpdateMembersInjector create(javax.inject.Provider<BottomSheetExpander> bottomSheetExpanderProvider, javax.inject.Provider<ComponentFactory> componentFactoryProvider, javax.inject.Provider<EventAnalytics> eventAnalyticsProvider, javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<ReserveFlowStateMachine> viewModelProvider, javax.inject.Provider<DeviceMetrics> deviceMetricsProvider) {
    return new UpdateMembersInjector(bottomSheetExpanderProvider, componentFactoryProvider, eventAnalyticsProvider, navigatorProvider, viewModelProvider, deviceMetricsProvider);
  }

  @Override
  public void injectMembers(ReserveSubmitModule instance) {
    // Assigned in this order; if a Provider throws, the fields set above it stay set and those
    // below keep their previous values.
    injectDialogs(instance, bottomSheetExpanderProvider.get());
    injectPreferences(instance, componentFactoryProvider.get());
    injectAnalytics(instance, eventAnalyticsProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectBinder(instance, deviceMetricsProvider.get());
  }
}
