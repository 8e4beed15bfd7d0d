/*
 * Populates a ClassDetailFragment with its state machine, component factory and view event logger.
 * Each value is taken from its own provider when injectMembers runs and is stored by a one-line
 * static setter.
 */
package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.components.ComponentFactory;

import dagger.MembersInjector;

public final class ReserveFooterInjector implements MembersInjector<ClassDetailFragment> {
  public static void injectPresenter(ClassDetailFragment instance,
      ClassDetailStateMachine viewModel) {
    // The ClassDetailStateMachine is stored in the field named presenter.
    instance.presenter = viewModel;
  }

  public static void injectPreferences(ClassDetailFragment instance,
      ComponentFactory preferences) {
    instance.componentFactory = preferences;
  }

  public static void injectEventLogger(ClassDetailFragment instance,
      ViewEventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  /**
   * These three providers are read only inside injectMembers and never change after construction,
   * so one injector can fill any number of fragments.
   */
  private final javax.inject.Provider<ClassDetailStateMachine> viewModelProvider;
  private final javax.inject.Provider<ComponentFactory> preferencesProvider;
  private final javax.inject.Provider<ViewEventLogger> eventLoggerProvider;

  public ReserveFooterInjector(javax.inject.Provider<ClassDetailStateMachine> viewModelProvider, javax.inject.Provider<ComponentFactory> preferencesProvider, javax.inject.Provider<ViewEventLogger> eventLoggerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.preferencesProvider = preferencesProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static ReserveFooterInjector create(javax.inject.Provider<ClassDetailStateMachine> viewModelProvider, javax.inject.Provider<ComponentFactory> preferencesProvider, javax.inject.Provider<ViewEventLogger> eventLoggerProvider) {
    return new ReserveFooterInjector(viewModelProvider, preferencesProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(ClassDetailFragment instance) {
    // Each call to injectMembers calls get three times, once per field, in the order the fields
    // are declared.
    injectPresenter(instance, viewModelProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }
}
