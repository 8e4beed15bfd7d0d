/*
 * Wires AddonsBuyFragment with a ComponentFactory, an AddonsBuyPageStateMachine, a ThemeStore and
 * a ViewEventLogger. injectMembers fetches each value from its provider and passes it to a static
 * setter that writes the field directly. Unlike the location-select injectors, this class has no
 * create(), so it is built through its constructor.
 */
package com.caldano.gritty.purchasedaddons;

import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.data.ThemeStore;
import com.caldano.gritty.components.ComponentFactory;

public final class BaseViewMembersInjector implements dagger.MembersInjector<AddonsBuyFragment> {
  private final javax.inject.Provider<ComponentFactory> componentFactoryProvider;

  private final javax.inject.Provider<AddonsBuyPageStateMachine> stateMachineProvider;

  private final javax.inject.Provider<ThemeStore> themePersistenceProvider;

  private final javax.inject.Provider<ViewEventLogger> viewEventLoggerProvider;

  /**
   * Stores the four providers; none is called until injectMembers runs.
   */
  public BaseViewMembersInjector(javax.inject.Provider<ComponentFactory> componentFactoryProvider,
      javax.inject.Provider<AddonsBuyPageStateMachine> stateMachineProvider,
      javax.inject.Provider<ThemeStore> themePersistenceProvider,
      javax.inject.Provider<ViewEventLogger> viewEventLoggerProvider) {
    this.componentFactoryProvider = componentFactoryProvider;
    this.stateMachineProvider = stateMachineProvider;
    this.themePersistenceProvider = themePersistenceProvider;
    this.viewEventLoggerProvider = viewEventLoggerProvider;
  }

  /**
   * Sets the four injected fields of the add-ons page, each from its provider.
   */
  @Override
  public void injectMembers(AddonsBuyFragment instance) {
    // The order is componentFactory, then stateMachine via injectRepository, then themePersistence
    // via injectPreferences, then viewEventLogger. If a get() throws, the earlier fields stay set.
    injectSession(instance, componentFactoryProvider.get());
    injectRepository(instance, stateMachineProvider.get());
    injectPreferences(instance, themePersistenceProvider.get());
    injectEventLogger(instance, viewEventLoggerProvider.get());
  }

  public static void injectSession(AddonsBuyFragment instance,
      ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  public static void injectRepository(AddonsBuyFragment instance,
      AddonsBuyPageStateMachine stateMachine) {
    // injectRepository writes the stateMachine field.
    instance.stateMachine = stateMachine;
  }

  public static void injectPreferences(AddonsBuyFragment instance, ThemeStore themePersistence) {
    // This is the only setter that takes a ThemeStore, and themePersistence must stay visible to
    // this class for the assignment to compile.
    instance.themePersistence = themePersistence;
  }

  public static void injectEventLogger(AddonsBuyFragment instance,
      ViewEventLogger viewEventLogger) {
    instance.viewEventLogger = viewEventLogger;
  }
}
