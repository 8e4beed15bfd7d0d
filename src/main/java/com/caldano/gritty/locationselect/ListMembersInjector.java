package com.caldano.gritty.locationselect;

import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.components.ComponentFactory;
import com.caldano.gritty.ui.util.DeviceMetrics;
import com.caldano.gritty.ui.util.LoadStateEventHolder;
import com.caldano.gritty.ui.util.SnapToStartScroller;
import com.caldano.gritty.util.DispatcherProvider;

/**
 * The same setters as SettingsMembersInjector, plus injectUiHelper for a DeviceMetrics. Here the
 * state machine is a LocationSelectStateMachine.
 */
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

  public static void injectViewModel(LocationSelectDialogFragment instance,
      LoadStateEventHolder refreshEventRelay) {
    instance.refreshEventRelay = refreshEventRelay;
  }

  public static void injectAdapter(LocationSelectDialogFragment instance,
      SelectedItemScroller regionScrollDelegate) {
    instance.regionScrollDelegate = regionScrollDelegate;
  }

  /**
   * uiHelper exists only on this fragment, not on MultiLocationSelectDialogFragment.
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
}
