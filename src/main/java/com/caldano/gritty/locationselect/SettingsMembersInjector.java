package com.caldano.gritty.locationselect;

import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.components.ComponentFactory;
import com.caldano.gritty.ui.util.LoadStateEventHolder;
import com.caldano.gritty.ui.util.SnapToStartScroller;
import com.caldano.gritty.util.DispatcherProvider;

/**
 * Each method writes exactly the field assigned in its body. For example, injectPreferences sets
 * dispatcher and injectNavigator sets grittySmoothScroller.
 */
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
    instance.refreshEventRelay = refreshEventRelay;
  }

  /**
   * regionScrollDelegate is a SelectedItemScroller, which DefaultConstructorFactory builds with no
   * dependencies.
   */
  public static void injectAdapter(MultiLocationSelectDialogFragment instance,
      SelectedItemScroller regionScrollDelegate) {
    instance.regionScrollDelegate = regionScrollDelegate;
  }

  public static void injectPresenter(MultiLocationSelectDialogFragment instance,
      MultiLocationSelectDialogStateMachine stateMachine) {
    instance.stateMachine = stateMachine;
  }

  public static void injectEventLogger(MultiLocationSelectDialogFragment instance,
      ViewEventLogger viewEventLogger) {
    instance.viewEventLogger = viewEventLogger;
  }
}
