package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.components.ComponentFactory;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.util.BottomSheetExpander;
import com.caldano.gritty.ui.util.DeviceMetrics;
import dagger.MembersInjector;

/**
 * Direct field writes into ReserveSubmitModule, whose fields must stay visible in this package.
 * injectDialogs fills bottomSheetExpander and injectBinder fills deviceMetrics.
 */
public final class UpdateMembersInjector implements MembersInjector<ReserveSubmitModule> {
  public static void injectDialogs(ReserveSubmitModule instance,
      BottomSheetExpander bottomSheetExpander) {
    instance.bottomSheetExpander = bottomSheetExpander;
  }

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
   * Stores viewModel exactly as passed. Nothing here checks for null or guards against a second
   * call.
   */
  public static void injectViewModel(ReserveSubmitModule instance,
      ReserveSubmitViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectBinder(ReserveSubmitModule instance, DeviceMetrics deviceMetrics) {
    instance.deviceMetrics = deviceMetrics;
  }
}
