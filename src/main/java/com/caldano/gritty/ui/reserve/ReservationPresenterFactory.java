/*
 * Builds a FilterOptionsStateMachine from six Providers as a Dagger Factory. The constructor or
 * create() keeps the Providers; get() resolves them and passes the values to newInstance, which
 * calls the state machine's constructor in the same order.
 */
package com.caldano.gritty.ui.reserve;

import android.content.res.Resources;
import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.components2.RowLabelEventRelay;
import com.caldano.gritty.ui.navigation.Navigator;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Supplies FilterOptionsStateMachine. Here classRepository holds a RowLabelEventRelay and
 * formatter holds a FilterStateCallback, and the wiring follows the types.
 */
public final class ReservationPresenterFactory implements Factory<FilterOptionsStateMachine> {
  private final Provider<RowLabelEventRelay> classRepository;

  private final Provider<CoroutineScope> scope;

  private final Provider<Navigator> navigator;

  private final Provider<EventAnalytics> analyticsLogger;

  private final Provider<FilterStateCallback> formatter;

  private final Provider<Resources> resources;

  /**
   * Each Provider has a different type argument, so passing them in the wrong order is a compile
   * error rather than a silent miswiring.
   */
  public ReservationPresenterFactory(Provider<RowLabelEventRelay> classRepository,
      Provider<CoroutineScope> scope, Provider<Navigator> navigator,
      Provider<EventAnalytics> analyticsLogger, Provider<FilterStateCallback> formatter,
      Provider<Resources> resources) {
    this.classRepository = classRepository;
    this.scope = scope;
    this.navigator = navigator;
    this.analyticsLogger = analyticsLogger;
    this.formatter = formatter;
    this.resources = resources;
  }

  @Override
  public FilterOptionsStateMachine get() {
    // All six providers are resolved per call, so every get() constructs a new
    // FilterOptionsStateMachine. Whether the CoroutineScope and Resources are shared depends on their own
    // providers.
    return newInstance(classRepository.get(), scope.get(), navigator.get(), analyticsLogger.get(), formatter.get(), resources.get());
  }

  /**
   * Pass-through to the constructor; every call returns a new factory sharing the given Providers.
   */
  public static ReservationPresenterFactory create(Provider<RowLabelEventRelay> classRepository,
      Provider<CoroutineScope> scope, Provider<Navigator> navigator,
      Provider<EventAnalytics> analyticsLogger, Provider<FilterStateCallback> formatter,
      Provider<Resources> resources) {
    return new ReservationPresenterFactory(classRepository, scope, navigator, analyticsLogger, formatter, resources);
  }

  /**
   * Builds a state machine directly from ready values, without any Provider.
   */
  public static FilterOptionsStateMachine newInstance(RowLabelEventRelay classRepository,
      CoroutineScope scope, Navigator navigator, EventAnalytics analyticsLogger,
      FilterStateCallback formatter, Resources resources) {
    return new FilterOptionsStateMachine(classRepository, scope, navigator, analyticsLogger, formatter, resources);
  }
}
