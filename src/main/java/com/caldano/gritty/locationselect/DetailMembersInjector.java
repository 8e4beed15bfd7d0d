package com.caldano.gritty.locationselect;

import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.components.ComponentFactory;
import com.caldano.gritty.util.DispatcherProvider;

/**
 * Sets CountryDialog fields whose names differ from their types: dialogHelper takes a
 * ComponentFactory and appUtils takes a DispatcherProvider.
 */
public final class DetailMembersInjector implements dagger.MembersInjector<CountryDialog> {
  public static void injectSession(CountryDialog instance, ComponentFactory dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectPreferences(CountryDialog instance, DispatcherProvider appUtils) {
    instance.appUtils = appUtils;
  }

  public static void injectEventLogger(CountryDialog instance, EventAnalytics eventAnalytics) {
    instance.eventAnalytics = eventAnalytics;
  }

  public static void injectPresenter(CountryDialog instance, CountryStateMachine stateMachine) {
    instance.stateMachine = stateMachine;
  }
}
