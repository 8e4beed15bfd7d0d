/*
 * Sets the componentFactory and stateMachine fields of an AllPurchasesFragment from two providers
 * each time injectMembers runs.
 */
package com.caldano.gritty.about;

import com.caldano.gritty.components.ComponentFactory;

public final class DualFieldInjector implements dagger.MembersInjector<AllPurchasesFragment> {
  public static void injectTracker(AllPurchasesFragment instance, ComponentFactory tracker) {
    instance.componentFactory = tracker;
  }

  /**
   * The parameter named eventLogger is an AllPurchasesStateMachine and is stored in stateMachine.
   */
  public static void injectEventLogger(AllPurchasesFragment instance,
      AllPurchasesStateMachine eventLogger) {
    instance.stateMachine = eventLogger;
  }

  private final javax.inject.Provider<ComponentFactory> trackerProvider;
  private final javax.inject.Provider<AllPurchasesStateMachine> eventLoggerProvider;

  public DualFieldInjector(javax.inject.Provider<ComponentFactory> trackerProvider, javax.inject.Provider<AllPurchasesStateMachine> eventLoggerProvider) {
    this.trackerProvider = trackerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static DualFieldInjector create(javax.inject.Provider<ComponentFactory> trackerProvider, javax.inject.Provider<AllPurchasesStateMachine> eventLoggerProvider) {
    return new DualFieldInjector(trackerProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(AllPurchasesFragment instance) {
    // Nothing is cached here, because each injectMembers call asks both providers again. Whether
    // two fragments share an instance is decided by whatever the providers return.
    injectTracker(instance, trackerProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }
}
