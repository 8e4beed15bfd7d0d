/*
 * Injects one dependency into RequestLocationDialogFragment: an EventSink of CheckInState, read
 * from its provider each time injectMembers runs.
 */
package com.caldano.gritty.locationselect;

import com.caldano.gritty.ui.util.CheckInState;
import com.caldano.gritty.ui.util.EventSink;

public final class DialogMembersInjector implements dagger.MembersInjector<RequestLocationDialogFragment> {
  public static void injectListener(RequestLocationDialogFragment instance,
      EventSink<CheckInState> geoCheckInEventSender) {
    // This is a plain field assignment, so geoCheckInEventSender must stay visible to this class,
    // and a second injection simply overwrites the first value.
    instance.geoCheckInEventSender = geoCheckInEventSender;
  }

  private final javax.inject.Provider<EventSink<CheckInState>> geoCheckInEventSenderProvider;

  public DialogMembersInjector(javax.inject.Provider<EventSink<CheckInState>> geoCheckInEventSenderProvider) {
    this.geoCheckInEventSenderProvider = geoCheckInEventSenderProvider;
  }

  public static DialogMembersInjector create(javax.inject.Provider<EventSink<CheckInState>> geoCheckInEventSenderProvider) {
    return new DialogMembersInjector(geoCheckInEventSenderProvider);
  }

  @Override
  public void injectMembers(RequestLocationDialogFragment instance) {
    injectListener(instance, geoCheckInEventSenderProvider.get());
  }
}
