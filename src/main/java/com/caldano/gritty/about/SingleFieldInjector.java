package com.caldano.gritty.about;

public final class SingleFieldInjector implements dagger.MembersInjector<CommunicationSettingsFragment> {
  public static void injectStateMachine(CommunicationSettingsFragment instance,
      CommunicationSettingsStateMachine stateMachine) {
    // This is a plain field write with no null check, so a null is stored as given.
    instance.stateMachine = stateMachine;
  }
}
