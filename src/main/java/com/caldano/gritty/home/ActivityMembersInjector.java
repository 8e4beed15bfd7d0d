/*
 * Wires eight collaborators into a HomeFragment: an advertisement click source, a child fragment
 * injector, a component factory, two event sinks, the home state machine, a settings bundle and
 * the navigator. The constructor keeps one Provider per dependency. injectMembers resolves them in
 * a fixed order and passes each result to a static setter that assigns the fragment's field
 * directly. Because the setters are public and static, a caller holding a ready value can set one
 * field without building this injector.
 */
package com.caldano.gritty.home;

import com.caldano.gritty.components.ComponentFactory;
import com.caldano.gritty.repository.models.Advertisement;
import com.caldano.gritty.data.SettingsBundle;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.util.CheckInState;
import com.caldano.gritty.ui.util.EventSink;
import com.caldano.gritty.ui.util.MessageSource;
import com.caldano.gritty.ui.util.Visibility;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ActivityMembersInjector implements MembersInjector<HomeFragment> {
  @Override
  public void injectMembers(HomeFragment instance) {
    // The order here is also the resolution order, from the advertisement source first to the
    // navigator last. A failing provider leaves every later field unassigned, so the fragment ends
    // up only partly filled.
    injectAdvertisementClickEventReceiver(instance, advertisementClickEventReceiverProvider.get());
    // This is a dagger.android DispatchingAndroidInjector, which picks an AndroidInjector by the
    // class of the object it is asked to inject.
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectComponentFactory(instance, componentFactoryProvider.get());
    injectGeoCheckInEventSender(instance, geoCheckInEventSenderProvider.get());
    injectHomeStateMachine(instance, homeStateMachineProvider.get());
    injectLoadingEventSender(instance, loadingEventSenderProvider.get());
    injectSettingsBundle(instance, settingsBundleProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Each dependency is held as a Provider rather than a value, so nothing is resolved until
   * injectMembers runs.
   */
  private final Provider<MessageSource<Advertisement>> advertisementClickEventReceiverProvider;

  private final Provider<DispatchingAndroidInjector<Object>> childFragmentInjectorProvider;

  private final Provider<ComponentFactory> componentFactoryProvider;

  private final Provider<EventSink<CheckInState>> geoCheckInEventSenderProvider;

  private final Provider<HomeStateMachine> homeStateMachineProvider;

  private final Provider<EventSink<Visibility>> loadingEventSenderProvider;

  private final Provider<SettingsBundle> settingsBundleProvider;

  private final Provider<Navigator> navigatorProvider;

  public ActivityMembersInjector(
      Provider<MessageSource<Advertisement>> advertisementClickEventReceiverProvider,
      Provider<DispatchingAndroidInjector<Object>> childFragmentInjectorProvider,
      Provider<ComponentFactory> componentFactoryProvider,
      Provider<EventSink<CheckInState>> geoCheckInEventSenderProvider,
      Provider<HomeStateMachine> homeStateMachineProvider,
      Provider<EventSink<Visibility>> loadingEventSenderProvider,
      Provider<SettingsBundle> settingsBundleProvider, Provider<Navigator> navigatorProvider) {
    this.advertisementClickEventReceiverProvider = advertisementClickEventReceiverProvider;
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.componentFactoryProvider = componentFactoryProvider;
    this.geoCheckInEventSenderProvider = geoCheckInEventSenderProvider;
    this.homeStateMachineProvider = homeStateMachineProvider;
    this.loadingEventSenderProvider = loadingEventSenderProvider;
    this.settingsBundleProvider = settingsBundleProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectAdvertisementClickEventReceiver(HomeFragment instance,
      MessageSource<Advertisement> advertisementClickEventReceiver) {
    instance.advertisementClickEventReceiver = advertisementClickEventReceiver;
  }

  public static void injectChildFragmentInjector(HomeFragment instance,
      DispatchingAndroidInjector<Object> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectComponentFactory(HomeFragment instance, ComponentFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  public static void injectGeoCheckInEventSender(HomeFragment instance,
      EventSink<CheckInState> geoCheckInEventSender) {
    instance.geoCheckInEventSender = geoCheckInEventSender;
  }

  public static void injectHomeStateMachine(HomeFragment instance, HomeStateMachine homeStateMachine) {
    // Whether each injection gets a fresh HomeStateMachine or a shared one depends on the binding
    // behind the provider, not on this class.
    instance.homeStateMachine = homeStateMachine;
  }

  public static void injectLoadingEventSender(HomeFragment instance,
      EventSink<Visibility> loadingEventSender) {
    instance.loadingEventSender = loadingEventSender;
  }

  public static void injectSettingsBundle(HomeFragment instance, SettingsBundle settingsBundle) {
    // The method name says settings bundle, but the value lands in the field marianaSettings.
    // Renaming either side must keep this pairing intact.
    instance.marianaSettings = settingsBundle;
  }

  public static void injectNavigator(HomeFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
