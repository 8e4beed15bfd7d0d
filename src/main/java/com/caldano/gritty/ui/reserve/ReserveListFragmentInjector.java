/*
 * Injects eight dependencies into a ReservationDetailsFragment: a DispatchingAndroidInjector,
 * component factory, two event sinks, navigator, the ReservationDetailsStateMachine, user settings
 * and a view event logger. Eight providers are captured at construction. injectMembers draws one
 * value from each in a fixed order and passes it to a static setter that assigns exactly one
 * field. The setters do no checks and can be called on their own to set a single field.
 */
package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.components.ComponentFactory;
import com.caldano.gritty.data.store.UserSettings;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.util.CheckInState;
import com.caldano.gritty.ui.util.EventSink;
import com.caldano.gritty.ui.util.Visibility;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class ReserveListFragmentInjector implements MembersInjector<ReservationDetailsFragment> {
  public static void injectAndroidInjector(ReservationDetailsFragment instance,
                                           DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectPreferences(ReservationDetailsFragment instance,
                                       ComponentFactory preferences) {
    instance.componentFactory = preferences;
  }

  public static void injectErrorBus(ReservationDetailsFragment instance,
      EventSink<CheckInState> errorBus) {
    // The EventSink of CheckInState is stored as errorBus and the Visibility sink as dialogs. Both
    // are the same generic EventSink type and are told apart only by element type.
    instance.errorBus = errorBus;
  }

  public static void injectDialogs(ReservationDetailsFragment instance,
                                   EventSink<Visibility> dialogs) {
    instance.dialogs = dialogs;
  }

  public static void injectNavigator(ReservationDetailsFragment instance,
                                     Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * The state machine is stored under the field name presenter.
   */
  public static void injectPresenter(ReservationDetailsFragment instance,
                                     ReservationDetailsStateMachine presenter) {
    instance.presenter = presenter;
  }

  public static void injectLogger(ReservationDetailsFragment instance,
                                  UserSettings logger) {
    // injectLogger writes the userSettings field with a UserSettings object.
    instance.userSettings = logger;
  }

  /**
   * eventLogger and userSettings are separate fields filled by separate providers.
   */
  public static void injectEventLogger(ReservationDetailsFragment instance,
      ViewEventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }

  /**
   * There is one final provider per injected field. None is read until injectMembers, so building
   * the injector triggers no dependency creation.
   */
  private final javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
  private final javax.inject.Provider<ComponentFactory> preferencesProvider;
  private final javax.inject.Provider<EventSink<CheckInState>> errorBusProvider;
  private final javax.inject.Provider<EventSink<Visibility>> dialogsProvider;
  private final javax.inject.Provider<Navigator> navigatorProvider;
  private final javax.inject.Provider<ReservationDetailsStateMachine> presenterProvider;
  private final javax.inject.Provider<UserSettings> loggerProvider;
  private final javax.inject.Provider<ViewEventLogger> eventLoggerProvider;

  /**
   * Only stores the eight references, in the same order as create's parameters. No provider is
   * called here.
   */
  public ReserveListFragmentInjector(javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, javax.inject.Provider<ComponentFactory> preferencesProvider, javax.inject.Provider<EventSink<CheckInState>> errorBusProvider, javax.inject.Provider<EventSink<Visibility>> dialogsProvider, javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<ReservationDetailsStateMachine> presenterProvider, javax.inject.Provider<UserSettings> loggerProvider, javax.inject.Provider<ViewEventLogger> eventLoggerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesProvider = preferencesProvider;
    this.errorBusProvider = errorBusProvider;
    this.dialogsProvider = dialogsProvider;
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
    this.loggerProvider = loggerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static ReserveListFragmentInjector create(javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, javax.inject.Provider<ComponentFactory> preferencesProvider, javax.inject.Provider<EventSink<CheckInState>> errorBusProvider, javax.inject.Provider<EventSink<Visibility>> dialogsProvider, javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<ReservationDetailsStateMachine> presenterProvider, javax.inject.Provider<UserSettings> loggerProvider, javax.inject.Provider<ViewEventLogger> eventLoggerProvider) {
    return new ReserveListFragmentInjector(androidInjectorProvider, preferencesProvider, errorBusProvider, dialogsProvider, navigatorProvider, presenterProvider, loggerProvider, eventLoggerProvider);
  }

  /**
   * Fields are assigned in this order, from the android injector first to the event logger last.
   * If any get throws, the fields already written keep their new values and the remaining ones are
   * left as before.
   */
  @Override
  public void injectMembers(ReservationDetailsFragment instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectErrorBus(instance, errorBusProvider.get());
    injectDialogs(instance, dialogsProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }
}
