/*
 * Sets three fields of a ScheduleFilterFragment as a Dagger MembersInjector: injectMembers asks
 * each stored Provider for one value and routes it through a static inject method that writes it
 * directly into the field. No value is cached or null-checked.
 */
package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.data.ThemeStore;
import com.caldano.gritty.components.ComponentFactory;
import dagger.MembersInjector;

public final class ViewModelMembersInjector implements MembersInjector<ScheduleFilterFragment> {
  /**
   * Writes the ComponentFactory into componentFactory; the method name does not name the type or
   * field.
   */
  public static void injectPreferences(ScheduleFilterFragment instance,
      ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  /**
   * The parameter is named viewModel, but the value goes into the fragment's stateMachine field;
   * if the Provider is backed by ReservationViewModelFactory with no scope, each injection builds
   * a new ScheduleFilterStateMachine.
   */
  public static void injectViewModel(ScheduleFilterFragment instance,
      ScheduleFilterStateMachine viewModel) {
    instance.stateMachine = viewModel;
  }

  public static void injectConfig(ScheduleFilterFragment instance,
      ThemeStore themePersistence) {
    instance.themePersistence = themePersistence;
  }

  private final javax.inject.Provider<ComponentFactory> componentFactoryProvider;
  private final javax.inject.Provider<ScheduleFilterStateMachine> viewModelProvider;
  private final javax.inject.Provider<ThemeStore> themePersistenceProvider;

  /**
   * The three Provider type arguments differ, so passing them in the wrong order is a compile
   * error.
   */
  public ViewModelMembersInjector(javax.inject.Provider<ComponentFactory> componentFactoryProvider, javax.inject.Provider<ScheduleFilterStateMachine> viewModelProvider, javax.inject.Provider<ThemeStore> themePersistenceProvider) {
    this.componentFactoryProvider = componentFactoryProvider;
    this.viewModelProvider = viewModelProvider;
    this.themePersistenceProvider = themePersistenceProvider;
  }

  public static ViewModelMembersInjector create(javax.inject.Provider<ComponentFactory> componentFactoryProvider, javax.inject.Provider<ScheduleFilterStateMachine> viewModelProvider, javax.inject.Provider<ThemeStore> themePersistenceProvider) {
    return new ViewModelMembersInjector(componentFactoryProvider, viewModelProvider, themePersistenceProvider);
  }

  @Override
  public void injectMembers(ScheduleFilterFragment instance) {
    // A Provider that throws here leaves the earlier fields set and the later ones unchanged.
    injectPreferences(instance, componentFactoryProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectConfig(instance, themePersistenceProvider.get());
  }
}
