/*
 * Fills two fields of a TrackingInformationDialog, an EventSink of LabeledBase and a
 * TrackingInformationStateMachine, pulling each from its provider when injectMembers runs. The
 * static inject methods write the fields directly, so a caller that already holds the values can
 * use them without any provider.
 */
package com.caldano.gritty.locationselect;

import com.caldano.gritty.ui.util.EventSink;
import com.caldano.gritty.ui.util.LabeledBase;

public final class ConfirmMembersInjector implements dagger.MembersInjector<TrackingInformationDialog> {
  public static void injectDialogListener(TrackingInformationDialog instance,
      EventSink<LabeledBase> activityEventSender) {
    // This is a direct field write, and it compiles only while activityEventSender stays visible
    // to this class.
    instance.activityEventSender = activityEventSender;
  }

  public static void injectPresenter(TrackingInformationDialog instance,
      TrackingInformationStateMachine stateMachine) {
    // injectPresenter stores its argument in the stateMachine field.
    instance.stateMachine = stateMachine;
  }

  private final javax.inject.Provider<EventSink<LabeledBase>> activityEventSenderProvider;
  private final javax.inject.Provider<TrackingInformationStateMachine> stateMachineProvider;

  public ConfirmMembersInjector(javax.inject.Provider<EventSink<LabeledBase>> activityEventSenderProvider, javax.inject.Provider<TrackingInformationStateMachine> stateMachineProvider) {
    this.activityEventSenderProvider = activityEventSenderProvider;
    this.stateMachineProvider = stateMachineProvider;
  }

  public static ConfirmMembersInjector create(javax.inject.Provider<EventSink<LabeledBase>> activityEventSenderProvider, javax.inject.Provider<TrackingInformationStateMachine> stateMachineProvider) {
    return new ConfirmMembersInjector(activityEventSenderProvider, stateMachineProvider);
  }

  @Override
  public void injectMembers(TrackingInformationDialog instance) {
    // The sink is set before the state machine. If the state machine provider's get() throws,
    // activityEventSender is already set and stateMachine keeps its old value.
    injectDialogListener(instance, activityEventSenderProvider.get());
    injectPresenter(instance, stateMachineProvider.get());
  }
}
