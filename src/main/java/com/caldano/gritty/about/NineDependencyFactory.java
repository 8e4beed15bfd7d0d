/*
 * Produces a TrackingSettingsStateMachine from nine dependencies for Dagger. The constructor and
 * the static create store nine providers. get asks each provider for one value and passes them to
 * newInstance, which forwards them unchanged to the state machine constructor. Among the inputs
 * are a CoroutineScope, a DispatcherProvider, an EventSink typed on LabeledBase and a
 * MessageSource typed on SelectionState.
 */
package com.caldano.gritty.about;

import android.content.res.Resources;
import com.caldano.gritty.repository.AccountRepository;
import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.data.store.TrackingSettings;
import com.caldano.gritty.components.SelectionState;
import com.caldano.gritty.ui.util.EventSink;
import com.caldano.gritty.ui.util.LabeledBase;
import com.caldano.gritty.ui.util.MessageSource;
import com.caldano.gritty.util.DispatcherProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class NineDependencyFactory implements Factory<TrackingSettingsStateMachine> {
  /**
   * dispatcherProvider supplies CoroutineScope while dispatchersProvider supplies DispatcherProvider. The
   * names differ by one letter, so check the type before touching either.
   */
  private final Provider<CoroutineScope> dispatcherProvider;

  private final Provider<DispatcherProvider> dispatchersProvider;

  /**
   * Supplies the PaymentOptionsListener, which is the third constructor argument.
   */
  private final Provider<PaymentOptionsListener> paymentOptionsListenerProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<TrackingSettings> trackingSettingsProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  /**
   * eventSinkProvider and selectionSourceProvider are the only generic inputs. The constructor
   * matches them by their type arguments, LabeledBase and SelectionState.
   */
  private final Provider<EventSink<LabeledBase>> eventSinkProvider;

  private final Provider<MessageSource<SelectionState>> selectionSourceProvider;

  /**
   * Parameters run in the same order as the fields, and create and newInstance repeat that order.
   * Any change must be made in all three signatures and in the state machine constructor together.
   */
  public NineDependencyFactory(Provider<CoroutineScope> dispatcherProvider,
      Provider<DispatcherProvider> dispatchersProvider,
      Provider<PaymentOptionsListener> paymentOptionsListenerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<Resources> resourcesProvider,
      Provider<TrackingSettings> trackingSettingsProvider,
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<EventSink<LabeledBase>> eventSinkProvider,
      Provider<MessageSource<SelectionState>> selectionSourceProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.paymentOptionsListenerProvider = paymentOptionsListenerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.trackingSettingsProvider = trackingSettingsProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
    this.eventSinkProvider = eventSinkProvider;
    this.selectionSourceProvider = selectionSourceProvider;
  }

  @Override
  public TrackingSettingsStateMachine get() {
    // Each call takes one value from each of the nine providers, in field order, and constructs a
    // separate state machine. The factory keeps no reference to the result.
    return newInstance(dispatcherProvider.get(), dispatchersProvider.get(), paymentOptionsListenerProvider.get(), accountRepositoryProvider.get(), resourcesProvider.get(), trackingSettingsProvider.get(), eventAnalyticsProvider.get(), eventSinkProvider.get(), selectionSourceProvider.get());
  }

  public static NineDependencyFactory create(Provider<CoroutineScope> dispatcherProvider,
      Provider<DispatcherProvider> dispatchersProvider,
      Provider<PaymentOptionsListener> paymentOptionsListenerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<Resources> resourcesProvider,
      Provider<TrackingSettings> trackingSettingsProvider,
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<EventSink<LabeledBase>> eventSinkProvider,
      Provider<MessageSource<SelectionState>> selectionSourceProvider) {
    return new NineDependencyFactory(dispatcherProvider, dispatchersProvider, paymentOptionsListenerProvider, accountRepositoryProvider, resourcesProvider, trackingSettingsProvider, eventAnalyticsProvider, eventSinkProvider, selectionSourceProvider);
  }

  /**
   * The parameters of newInstance keep provider-style names, but each one is a plain value, not a
   * Provider. Here dispatcherProvider is the CoroutineScope and dispatchersProvider is the
   * DispatcherProvider.
   */
  public static TrackingSettingsStateMachine newInstance(CoroutineScope dispatcherProvider,
      DispatcherProvider dispatchersProvider,
      PaymentOptionsListener paymentOptionsListenerProvider,
      AccountRepository accountRepositoryProvider, Resources resourcesProvider,
      TrackingSettings trackingSettingsProvider, EventAnalytics eventAnalyticsProvider,
      EventSink<LabeledBase> eventSinkProvider,
      MessageSource<SelectionState> selectionSourceProvider) {
    return new TrackingSettingsStateMachine(dispatcherProvider, dispatchersProvider, paymentOptionsListenerProvider, accountRepositoryProvider, resourcesProvider, trackingSettingsProvider, eventAnalyticsProvider, eventSinkProvider, selectionSourceProvider);
  }
}
