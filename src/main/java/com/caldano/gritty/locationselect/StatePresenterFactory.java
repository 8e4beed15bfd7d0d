/*
 * Creates LocationSelectStateMachine from a RegionRepository, a MessageSource of SelectionState, a
 * DispatcherProvider, a LoadStateEventHolder and an EventAnalytics, each fetched from its provider
 * at get() time. It takes the same five inputs, in the same order, as ViewModelProviderFactory,
 * which builds the multi-select machine instead.
 */
package com.caldano.gritty.locationselect;

import com.caldano.gritty.account.RegionRepository;
import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.ui.util.LoadStateEventHolder;
import com.caldano.gritty.ui.util.MessageSource;
import com.caldano.gritty.util.DispatcherProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StatePresenterFactory implements Factory<LocationSelectStateMachine> {
  private final Provider<RegionRepository> regionRepositoryProvider;

  /**
   * The message source is typed to SelectionState, so a source over another enum does not fit
   * here.
   */
  private final Provider<MessageSource<SelectionState>> messageSourceProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * The same holder type reaches the fragment through ListMembersInjector, so whether the two
   * share one holder depends on this binding.
   */
  private final Provider<LoadStateEventHolder> loadStateEventHolderProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  public StatePresenterFactory(Provider<RegionRepository> regionRepositoryProvider,
      Provider<MessageSource<SelectionState>> messageSourceProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<LoadStateEventHolder> loadStateEventHolderProvider,
      Provider<EventAnalytics> eventAnalyticsProvider) {
    this.regionRepositoryProvider = regionRepositoryProvider;
    this.messageSourceProvider = messageSourceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.loadStateEventHolderProvider = loadStateEventHolderProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
  }

  @Override
  public LocationSelectStateMachine get() {
    // Each call fetches the repository first and the analytics last, then passes them by position
    // to newInstance.
    return newInstance(regionRepositoryProvider.get(), messageSourceProvider.get(), dispatcherProvider.get(), loadStateEventHolderProvider.get(), eventAnalyticsProvider.get());
  }

  public static StatePresenterFactory create(Provider<RegionRepository> regionRepositoryProvider,
      Provider<MessageSource<SelectionState>> messageSourceProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<LoadStateEventHolder> loadStateEventHolderProvider,
      Provider<EventAnalytics> eventAnalyticsProvider) {
    return new StatePresenterFactory(regionRepositoryProvider, messageSourceProvider, dispatcherProvider, loadStateEventHolderProvider, eventAnalyticsProvider);
  }

  /**
   * Calls the constructor directly with the given values; get() takes this path too.
   */
  public static LocationSelectStateMachine newInstance(RegionRepository regionRepository,
      MessageSource<SelectionState> messageSource, DispatcherProvider dispatcher,
      LoadStateEventHolder loadStateEventHolder, EventAnalytics eventAnalytics) {
    return new LocationSelectStateMachine(regionRepository, messageSource, dispatcher, loadStateEventHolder, eventAnalytics);
  }
}
