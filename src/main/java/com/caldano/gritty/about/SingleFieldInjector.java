/*
 * Sets the stateMachine field of a CommunicationSettingsFragment from a provider of
 * CommunicationSettingsStateMachine, the type FiveDependencyFactory builds.
 */
package com.caldano.gritty.about;

public final class SingleFieldInjector implements dagger.MembersInjector<CommunicationSettingsFragment> {
  public static void injectStateMachine(CommunicationSettingsFragment instance,
      CommunicationSettingsStateMachine stateMachine) {
    instance.stateMachine = stateMachine;
  }

  private final javax.inject.Provider<CommunicationSettingsStateMachine> stateMachineProvider;

  public SingleFieldInjector(javax.inject.Provider<CommunicationSettingsStateMachine> stateMachineProvider) {
    this.stateMachineProvider = stateMachineProvider;
  }

  public static SingleFieldInjector create(javax.inject.Provider<CommunicationSettingsStateMachine> stateMachineProvider) {
    return new SingleFieldInjector(stateMachineProvider);
  }

  @Override
  public void injectMembers(CommunicationSettingsFragment instance) {
    // The provider is read on each call, so injecting the same fragment twice replaces its state
    // machine with whatever the provider returns at that time.
    injectStateMachine(instance, stateMachineProvider.get());
  }
}
