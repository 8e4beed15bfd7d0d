/*
 * Populates eight fields of LocationSelectDialogFragment, each from its own provider.
 * injectMembers fetches a value and passes it to a static setter, which assigns the field
 * directly, in a fixed order. No setter reads another field, so the order only matters when a
 * provider fails partway through. The setters can also be called alone by code that already holds
 * a value.
 */
package com.caldano.gritty.locationselect;

import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.components.ComponentFactory;
import com.caldano.gritty.ui.util.DeviceMetrics;
import com.caldano.gritty.ui.util.LoadStateEventHolder;
import com.caldano.gritty.ui.util.SnapToStartScroller;
import com.caldano.gritty.util.DispatcherProvider;

public final class ListMembersInjector implements dagger.MembersInjector<LocationSelectDialogFragment> {
  public static void injectSession(LocationSelectDialogFragment instance,
      ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  public static void injectPreferences(LocationSelectDialogFragment instance,
      DispatcherProvider dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectNavigator(LocationSelectDialogFragment instance,
      SnapToStartScroller grittySmoothScroller) {
    instance.grittySmoothScroller = grittySmoothScroller;
  }

  /**
   * Stores the LoadStateEventHolder in refreshEventRelay. StatePresenterFactory also takes a
   * LoadStateEventHolder provider for the state machine, so the fragment and the machine share one
   * holder only if that binding returns the same object.
   */
  public static void injectViewModel(LocationSelectDialogFragment instance,
      LoadStateEventHolder refreshEventRelay) {
    instance.refreshEventRelay = refreshEventRelay;
  }

  public static void injectAdapter(LocationSelectDialogFragment instance,
      SelectedItemScroller regionScrollDelegate) {
    instance.regionScrollDelegate = regionScrollDelegate;
  }

  /**
   * injectUiHelper is the one setter here whose name matches its field, uiHelper.
   */
  public static void injectUiHelper(LocationSelectDialogFragment instance,
      DeviceMetrics uiHelper) {
    instance.uiHelper = uiHelper;
  }

  public static void injectPresenter(LocationSelectDialogFragment instance,
      LocationSelectStateMachine stateMachine) {
    instance.stateMachine = stateMachine;
  }

  public static void injectEventLogger(LocationSelectDialogFragment instance,
      ViewEventLogger viewEventLogger) {
    instance.viewEventLogger = viewEventLogger;
  }

  /**
   * The providers are kept rather than their values, so one injector can fill many fragments, and
   * every call asks the providers again.
   */
  private final javax.inject.Provider<ComponentFactory> componentFactoryProvider;
  private final javax.inject.Provider<DispatcherProvider> dispatcherProvider;
  private final javax.inject.Provider<SnapToStartScroller> grittySmoothScrollerProvider;
  private final javax.inject.Provider<LoadStateEventHolder> refreshEventRelayProvider;
  private final javax.inject.Provider<SelectedItemScroller> regionScrollDelegateProvider;
  private final javax.inject.Provider<DeviceMetrics> uiHelperProvider;
  private final javax.inject.Provider<LocationSelectStateMachine> stateMachineProvider;
  private final javax.inject.Provider<ViewEventLogger> viewEventLoggerProvider;

  /**
   * Stores the eight providers unchanged; none of them is called until injectMembers runs.
   */
  public ListMembersInjector(javax.inject.Provider<ComponentFactory> componentFactoryProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider, javax.inject.Provider<SnapToStartScroller> grittySmoothScrollerProvider, javax.inject.Provider<LoadStateEventHolder> refreshEventRelayProvider, javax.inject.Provider<SelectedItemScroller> regionScrollDelegateProvider, javax.inject.Provider<DeviceMetrics> uiHelperProvider, javax.inject.Provider<LocationSelectStateMachine> stateMachineProvider, javax.inject.Provider<ViewEventLogger> viewEventLoggerProvider) {
    this.componentFactoryProvider = componentFactoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.grittySmoothScrollerProvider = grittySmoothScrollerProvider;
    this.refreshEventRelayProvider = refreshEventRelayProvider;
    this.regionScrollDelegateProvider = regionScrollDelegateProvider;
    this.uiHelperProvider = uiHelperProvider;
    this.stateMachineProvider = stateMachineProvider;
    this.viewEventLoggerProvider = viewEventLoggerProvider;
  }

  public static ListMembersInjector create(javax.inject.Provider<ComponentFactory> componentFactoryProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider, javax.inject.Provider<SnapToStartScroller> grittySmoothScrollerProvider, javax.inject.Provider<LoadStateEventHolder> refreshEventRelayProvider, javax.inject.Provider<SelectedItemScroller> regionScrollDelegateProvider, javax.inject.Provider<DeviceMetrics> uiHelperProvider, javax.inject.Provider<LocationSelectStateMachine> stateMachineProvider, javax.inject.Provider<ViewEventLogger> viewEventLoggerProvider) {
    return new ListMembersInjector(componentFactoryProvider, dispatcherProvider, grittySmoothScrollerProvider, refreshEventRelayProvider, regionScrollDelegateProvider, uiHelperProvider, stateMachineProvider, viewEventLoggerProvider);
  }

  @Override
  public void injectMembers(LocationSelectDialogFragment instance) {
    // Setters and the fields they fill: injectSession componentFactory, injectPreferences
    // dispatcher, injectNavigator grittySmoothScroller, injectViewModel refreshEventRelay,
    // injectAdapter regionScrollDelegate, injectUiHelper uiHelper, injectPresenter stateMachine,
    // injectEventLogger viewEventLogger.
    injectSession(instance, componentFactoryProvider.get());
    injectPreferences(instance, dispatcherProvider.get());
    injectNavigator(instance, grittySmoothScrollerProvider.get());
    injectViewModel(instance, refreshEventRelayProvider.get());
    injectAdapter(instance, regionScrollDelegateProvider.get());
    injectUiHelper(instance, uiHelperProvider.get());
    injectPresenter(instance, stateMachineProvider.get());
    // This is the last assignment; if an earlier provider threw, viewEventLogger and the other
    // later fields keep their previous values.
    injectEventLogger(instance, viewEventLoggerProvider.get());
  }
}
