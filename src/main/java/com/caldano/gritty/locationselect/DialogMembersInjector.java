package com.caldano.gritty.locationselect;

import com.caldano.gritty.ui.util.CheckInState;
import com.caldano.gritty.ui.util.EventSink;

public final class DialogMembersInjector implements dagger.MembersInjector<RequestLocationDialogFragment> {
  /**
   * The only field set here is an EventSink of CheckInState.
   */
  public static void injectListener(RequestLocationDialogFragment instance,
      EventSink<CheckInState> geoCheckInEventSender) {
    instance.geoCheckInEventSender = geoCheckInEventSender;
  }
}
