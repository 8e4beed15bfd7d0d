/*
 * Fills four dependency fields of a GeoCheckInSuccessFragment from Dagger providers: a component
 * factory, a check-in state sink, a loading visibility sink and the success state machine. The
 * constructor stores one Provider per dependency, and injectMembers pulls a value from each and
 * hands it to the matching static setter, which writes straight into the fragment's field. The
 * static setters can also be called on their own with a value that is already resolved.
 */
package com.caldano.gritty.geocheckin;

import com.caldano.gritty.components.ComponentFactory;
import com.caldano.gritty.ui.util.CheckInState;
import com.caldano.gritty.ui.util.EventSink;
import com.caldano.gritty.ui.util.Visibility;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComponentMembersInjector implements MembersInjector<GeoCheckInSuccessFragment> {
  @Override
  public void injectMembers(GeoCheckInSuccessFragment instance) {
    // Providers are resolved one at a time in this order, and each value is stored before the next
    // get() runs. If a get() throws, the fields set above stay set and those below stay
    // unassigned.
    injectComponentFactory(instance, componentFactoryProvider.get());
    injectGeoCheckInEventSender(instance, geoCheckInEventSenderProvider.get());
    injectLoadingEventSender(instance, loadingEventSenderProvider.get());
    injectStateMachine(instance, stateMachineProvider.get());
  }

  private final Provider<ComponentFactory> componentFactoryProvider;

  private final Provider<EventSink<CheckInState>> geoCheckInEventSenderProvider;

  private final Provider<EventSink<Visibility>> loadingEventSenderProvider;

  private final Provider<GeoCheckInSuccessStateMachine> stateMachineProvider;

  public ComponentMembersInjector(Provider<ComponentFactory> componentFactoryProvider,
      Provider<EventSink<CheckInState>> geoCheckInEventSenderProvider,
      Provider<EventSink<Visibility>> loadingEventSenderProvider,
      Provider<GeoCheckInSuccessStateMachine> stateMachineProvider) {
    this.componentFactoryProvider = componentFactoryProvider;
    this.geoCheckInEventSenderProvider = geoCheckInEventSenderProvider;
    this.loadingEventSenderProvider = loadingEventSenderProvider;
    this.stateMachineProvider = stateMachineProvider;
  }

  public static void injectComponentFactory(GeoCheckInSuccessFragment instance,
      ComponentFactory componentFactory) {
    // This is a direct field write, so the fragment's field must stay visible to this package
    // rather than private. Passing null simply stores null.
    instance.componentFactory = componentFactory;
  }

  public static void injectGeoCheckInEventSender(GeoCheckInSuccessFragment instance,
      EventSink<CheckInState> geoCheckInEventSender) {
    instance.geoCheckInEventSender = geoCheckInEventSender;
  }

  public static void injectLoadingEventSender(GeoCheckInSuccessFragment instance,
      EventSink<Visibility> loadingEventSender) {
    instance.loadingEventSender = loadingEventSender;
  }

  public static void injectStateMachine(GeoCheckInSuccessFragment instance,
      GeoCheckInSuccessStateMachine stateMachine) {
    instance.stateMachine = stateMachine;
  }
}
