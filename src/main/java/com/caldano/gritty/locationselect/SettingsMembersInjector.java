/*
 * Sets seven fields on MultiLocationSelectDialogFragment. They are the same fields
 * ListMembersInjector sets, minus uiHelper, with a MultiLocationSelectDialogStateMachine in place
 * of LocationSelectStateMachine. injectMembers fetches each value from its provider and passes it
 * to a static setter that assigns the field directly. The setters also work alone.
 */
package com.caldano.gritty.locationselect;

import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.components.ComponentFactory;
import com.caldano.gritty.ui.util.LoadStateEventHolder;
import com.caldano.gritty.ui.util.SnapToStartScroller;
import com.caldano.gritty.util.DispatcherProvider;

public final class SettingsMembersInjector implements dagger.MembersInjector<MultiLocationSelectDialogFragment> {
  public static void injectSession(MultiLocationSelectDialogFragment instance,
      ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  public static void injectPreferences(MultiLocationSelectDialogFragment instance,
      DispatcherProvider dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectNavigator(MultiLocationSelectDialogFragment instance,
      SnapToStartScroller grittySmoothScroller) {
    instance.grittySmoothScroller = grittySmoothScroller;
  }

  public static void injectViewModel(MultiLocationSelectDialogFragment instance,
      LoadStateEventHolder refreshEventRelay) {
    // Stores the LoadStateEventHolder in refreshEventRelay, the same field name the single-select
    // fragment uses.
    instance.refreshEventRelay = refreshEventRelay;
  }

  public static void injectAdapter(MultiLocationSelectDialogFragment instance,
      SelectedItemScroller regionScrollDelegate) {
    instance.regionScrollDelegate = regionScrollDelegate;
  }

  /**
   * Accepts the multi-select machine type that ViewModelProviderFactory builds, and the parameter
   * type keeps a LocationSelectStateMachine from being passed.
   */
  public static void injectPresenter(MultiLocationSelectDialogFragment instance,
      MultiLocationSelectDialogStateMachine stateMachine) {
    instance.stateMachine = stateMachine;
  }

  public static void injectEventLogger(MultiLocationSelectDialogFragment instance,
      ViewEventLogger viewEventLogger) {
    instance.viewEventLogger = viewEventLogger;
  }

  /**
   * The providers are kept rather than their values, so every injectMembers call asks them again.
   */
  private final javax.inject.Provider<ComponentFactory> componentFactoryProvider;
  private final javax.inject.Provider<DispatcherProvider> dispatcherProvider;
  private final javax.inject.Provider<SnapToStartScroller> grittySmoothScrollerProvider;
  private final javax.inject.Provider<LoadStateEventHolder> refreshEventRelayProvider;
  private final javax.inject.Provider<SelectedItemScroller> regionScrollDelegateProvider;
  private final javax.inject.Provider<MultiLocationSelectDialogStateMachine> stateMachineProvider;
  private final javax.inject.Provider<ViewEventLogger> viewEventLoggerProvider;

  /**
   * Stores the providers as given; nothing is fetched here.
   */
  public SettingsMembersInjector(javax.inject.Provider<ComponentFactory> componentFactoryProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider, javax.inject.Provider<SnapToStartScroller> grittySmoothScrollerProvider, javax.inject.Provider<LoadStateEventHolder> refreshEventRelayProvider, javax.inject.Provider<SelectedItemScroller> regionScrollDelegateProvider, javax.inject.Provider<MultiLocationSelectDialogStateMachine> stateMachineProvider, javax.inject.Provider<ViewEventLogger> viewEventLoggerProvider) {
    this.componentFactoryProvider = componentFactoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.grittySmoothScrollerProvider = grittySmoothScrollerProvider;
    this.refreshEventRelayProvider = refreshEventRelayProvider;
    this.regionScrollDelegateProvider = regionScrollDelegateProvider;
    this.stateMachineProvider = stateMachineProvider;
    this.viewEventLoggerProvider = viewEventLoggerProvider;
  }

  public static SettingsMembersInjector create(javax.inject.Provider<ComponentFactory> componentFactoryProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider, javax.inject.Provider<SnapToStartScroller> grittySmoothScrollerProvider, javax.inject.Provider<LoadStateEventHolder> refreshEventRelayProvider, javax.inject.Provider<SelectedItemScroller> regionScrollDelegateProvider, javax.inject.Provider<MultiLocationSelectDialogStateMachine> stateMachineProvider, javax.inject.Provider<ViewEventLogger> viewEventLoggerProvider) {
    return new SettingsMembersInjector(componentFactoryProvider, dispatcherProvider, grittySmoothScrollerProvider, refreshEventRelayProvider, regionScrollDelegateProvider, stateMachineProvider, viewEventLoggerProvider);
  }

  @Override
  public void injectMembers(MultiLocationSelectDialogFragment instance) {
    // Setters and their fields: injectSession componentFactory, injectPreferences dispatcher,
    // injectNavigator grittySmoothScroller, injectViewModel refreshEventRelay, injectAdapter
    // regionScrollDelegate, injectPresenter stateMachine, injectEventLogger viewEventLogger.
    injectSession(instance, componentFactoryProvider.get());
    injectPreferences(instance, dispatcherProvider.get());
    injectNavigator(instance, grittySmoothScrollerProvider.get());
    injectViewModel(instance, refreshEventRelayProvider.get());
    injectAdapter(instance, regionScrollDelegateProvider.get());
    injectPresenter(instance, stateMachineProvider.get());
    // viewEventLogger is written last, so a failure in any earlier provider leaves it unchanged.
    injectEventLogger(instance, viewEventLoggerProvider.get());
  }
}
