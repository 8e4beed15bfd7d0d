/*
 * Builds a ReservationDetailsStateMachine from seventeen Providers as a Dagger Factory. The
 * constructor or create() stores the Providers; get() asks each one for a value and hands all of
 * them to newInstance, which calls the state machine's constructor in the same argument order.
 * Every get() therefore builds a new state machine, while whether its dependencies are shared
 * depends on how each Provider is scoped. Several field names do not describe the type they hold,
 * so trust the declared types when rewiring.
 */
package com.caldano.gritty.ui.reserve;

import android.content.res.Resources;
import com.caldano.gritty.repository.AccountRepository;
import com.caldano.gritty.account.TenantConfigLoader;
import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.data.ThemeStore;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.util.AlertPresenter;
import com.caldano.gritty.ui.util.CheckInState;
import com.caldano.gritty.ui.util.EventSink;
import com.caldano.gritty.ui.util.LabeledBase;
import com.caldano.gritty.ui.util.MessageSource;
import com.caldano.gritty.ui.util.Visibility;
import com.caldano.gritty.util.DispatcherProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class ReservationDetailsFactory implements Factory<ReservationDetailsStateMachine> {
  /**
   * Holds a Provider of AccountRepository, despite its field name.
   */
  private final Provider<AccountRepository> reservationRepository;

  /**
   * Holds a Provider of DispatcherProvider.
   */
  private final Provider<DispatcherProvider> dateUtils;

  /**
   * Holds a Provider of AlertPresenter.
   */
  private final Provider<AlertPresenter> uiHelper;

  private final Provider<EventAnalytics> analyticsLogger;

  /**
   * Five MessageSource Providers follow, told apart only by their type argument:
   * ReserveModalState, CheckoutEvent, CheckInState, Visibility and ReserveAction.
   */
  private final Provider<MessageSource<ReserveModalState>> resultEvents;

  private final Provider<MessageSource<CheckoutEvent>> messageEvents;

  private final Provider<MessageSource<CheckInState>> errorEvents;

  private final Provider<MessageSource<Visibility>> confirmEvents;

  private final Provider<Navigator> navigator;

  private final Provider<MessageSource<ReserveAction>> openEvents;

  private final Provider<CoroutineScope> coroutineScope;

  /**
   * Holds a Provider of ClassListCallback.
   */
  private final Provider<ClassListCallback> stateHolder;

  private final Provider<Resources> resources;

  /**
   * Holds a Provider of ReservationComponentFactory, which ResourcesFactory can build from
   * Resources.
   */
  private final Provider<ReservationComponentFactory> presenter;

  private final Provider<EventSink<LabeledBase>> dialogEvents;

  /**
   * preferences holds a TenantConfigLoader Provider and configuration below holds a ThemeStore
   * Provider.
   */
  private final Provider<TenantConfigLoader> preferences;

  private final Provider<ThemeStore> configuration;

  /**
   * All seventeen Provider type arguments differ, so passing two of them in the wrong order here
   * fails to compile.
   */
  public ReservationDetailsFactory(Provider<AccountRepository> reservationRepository,
      Provider<DispatcherProvider> dateUtils, Provider<AlertPresenter> uiHelper,
      Provider<EventAnalytics> analyticsLogger,
      Provider<MessageSource<ReserveModalState>> resultEvents,
      Provider<MessageSource<CheckoutEvent>> messageEvents,
      Provider<MessageSource<CheckInState>> errorEvents,
      Provider<MessageSource<Visibility>> confirmEvents, Provider<Navigator> navigator,
      Provider<MessageSource<ReserveAction>> openEvents,
      Provider<CoroutineScope> coroutineScope, Provider<ClassListCallback> stateHolder,
      Provider<Resources> resources, Provider<ReservationComponentFactory> presenter,
      Provider<EventSink<LabeledBase>> dialogEvents,
      Provider<TenantConfigLoader> preferences, Provider<ThemeStore> configuration) {
    this.reservationRepository = reservationRepository;
    this.dateUtils = dateUtils;
    this.uiHelper = uiHelper;
    this.analyticsLogger = analyticsLogger;
    this.resultEvents = resultEvents;
    this.messageEvents = messageEvents;
    this.errorEvents = errorEvents;
    this.confirmEvents = confirmEvents;
    this.navigator = navigator;
    this.openEvents = openEvents;
    this.coroutineScope = coroutineScope;
    this.stateHolder = stateHolder;
    this.resources = resources;
    this.presenter = presenter;
    this.dialogEvents = dialogEvents;
    this.preferences = preferences;
    this.configuration = configuration;
  }

  @Override
  public ReservationDetailsStateMachine get() {
    // Java evaluates these arguments left to right, so providers are asked in declaration order;
    // if any get() throws, later providers are not asked and no state machine is built.
    return newInstance(reservationRepository.get(), dateUtils.get(), uiHelper.get(), analyticsLogger.get(), resultEvents.get(), messageEvents.get(), errorEvents.get(), confirmEvents.get(), navigator.get(), openEvents.get(), coroutineScope.get(), stateHolder.get(), resources.get(), presenter.get(), dialogEvents.get(), preferences.get(), configuration.get());
  }

  public static ReservationDetailsFactory create(
      Provider<AccountRepository> reservationRepository,
      Provider<DispatcherProvider> dateUtils, Provider<AlertPresenter> uiHelper,
      Provider<EventAnalytics> analyticsLogger,
      Provider<MessageSource<ReserveModalState>> resultEvents,
      Provider<MessageSource<CheckoutEvent>> messageEvents,
      Provider<MessageSource<CheckInState>> errorEvents,
      Provider<MessageSource<Visibility>> confirmEvents, Provider<Navigator> navigator,
      Provider<MessageSource<ReserveAction>> openEvents,
      Provider<CoroutineScope> coroutineScope, Provider<ClassListCallback> stateHolder,
      Provider<Resources> resources, Provider<ReservationComponentFactory> presenter,
      Provider<EventSink<LabeledBase>> dialogEvents,
      Provider<TenantConfigLoader> preferences, Provider<ThemeStore> configuration) {
    // A plain pass-through to the constructor; each call returns a new factory over the same
    // Provider objects.
    return new ReservationDetailsFactory(reservationRepository, dateUtils, uiHelper, analyticsLogger, resultEvents, messageEvents, errorEvents, confirmEvents, navigator, openEvents, coroutineScope, stateHolder, resources, presenter, dialogEvents, preferences, configuration);
  }

  public static ReservationDetailsStateMachine newInstance(AccountRepository reservationRepository,
      DispatcherProvider dateUtils, AlertPresenter uiHelper, EventAnalytics analyticsLogger,
      MessageSource<ReserveModalState> resultEvents,
      MessageSource<CheckoutEvent> messageEvents,
      MessageSource<CheckInState> errorEvents, MessageSource<Visibility> confirmEvents,
      Navigator navigator, MessageSource<ReserveAction> openEvents,
      CoroutineScope coroutineScope, ClassListCallback stateHolder, Resources resources,
      ReservationComponentFactory presenter, EventSink<LabeledBase> dialogEvents,
      TenantConfigLoader preferences, ThemeStore configuration) {
    // The argument order here must match the state machine's constructor parameter by parameter.
    return new ReservationDetailsStateMachine(reservationRepository, dateUtils, uiHelper, analyticsLogger, resultEvents, messageEvents, errorEvents, confirmEvents, navigator, openEvents, coroutineScope, stateHolder, resources, presenter, dialogEvents, preferences, configuration);
  }
}
