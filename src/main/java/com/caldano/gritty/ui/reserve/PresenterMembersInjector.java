/*
 * Sets three fields of a FilterOptionsFragment as a Dagger MembersInjector: injectMembers asks
 * each stored Provider for a value and each static inject method writes one value straight into
 * its field. No value is cached or null-checked, so each injection gets whatever its Provider
 * hands out at that moment.
 */
package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.data.ThemeStore;
import com.caldano.gritty.components.ComponentFactory;
import dagger.MembersInjector;

public final class PresenterMembersInjector implements MembersInjector<FilterOptionsFragment> {
  /**
   * Writes the ComponentFactory into componentFactory; the method name does not name the type or
   * field.
   */
  public static void injectPreferences(FilterOptionsFragment instance,
      ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  /**
   * If this Provider is backed by ReservationPresenterFactory with no scope, each injection
   * receives a newly built FilterOptionsStateMachine.
   */
  public static void injectPresenter(FilterOptionsFragment instance,
      FilterOptionsStateMachine stateMachine) {
    instance.stateMachine = stateMachine;
  }

  public static void injectConfig(FilterOptionsFragment instance,
      ThemeStore themePersistence) {
    instance.themePersistence = themePersistence;
  }

  private final javax.inject.Provider<ComponentFactory> componentFactoryProvider;
  private final javax.inject.Provider<FilterOptionsStateMachine> stateMachineProvider;
  private final javax.inject.Provider<ThemeStore> themePersistenceProvider;

  public PresenterMembersInjector(javax.inject.Provider<ComponentFactory> componentFactoryProvider, javax.inject.Provider<FilterOptionsStateMachine> stateMachineProvider, javax.inject.Provider<ThemeStore> themePersistenceProvider) {
    this.componentFactoryProvider = componentFactoryProvider;
    this.stateMachineProvider = stateMachineProvider;
    this.themePersistenceProvider = themePersistenceProvider;
  }

  public static PresenterMembersInjector create(javax.inject.Provider<ComponentFactory> componentFactoryProvider, javax.inject.Provider<FilterOptionsStateMachine> stateMachineProvider, javax.inject.Provider<ThemeStore> themePersistenceProvider) {
    return new PresenterMembersInjector(componentFactoryProvider, stateMachineProvider, themePersistenceProvider);
  }

  @Override
  public void injectMembers(FilterOptionsFragment instance) {
    // Fields are set in this order; a Provider that throws leaves earlier fields set and later
    // ones unchanged.
    injectPreferences(instance, componentFactoryProvider.get());
    injectPresenter(instance, stateMachineProvider.get());
    injectConfig(instance, themePersistenceProvider.get());
  }
}
