package com.caldano.gritty.locationselect;

import com.caldano.gritty.ui.util.EventSink;
import com.caldano.gritty.ui.util.LabeledBase;

public final class ConfirmMembersInjector implements dagger.MembersInjector<TrackingInformationDialog> {
  /**
   * Sets the EventSink of LabeledBase that TrackingInformationDialog holds as activityEventSender.
   */
  public static void injectDialogListener(TrackingInformationDialog instance,
      EventSink<LabeledBase> activityEventSender) {
    instance.activityEventSender = activityEventSender;
  }

  public static void injectPresenter(TrackingInformationDialog instance,
      TrackingInformationStateMachine stateMachine) {
    instance.stateMachine = stateMachine;
  }
}
