/*
 * Creates MultiLocationSelectDialogStateMachine from a RegionRepository, a MessageSource of
 * SelectionState, a DispatcherProvider, a LoadStateEventHolder and an EventAnalytics, fetching
 * each from its provider at get() time. Its inputs match StatePresenterFactory's one for one, so a
 * change to one machine's dependencies often needs the same change here.
 */
package com.caldano.gritty.locationselect;

import com.caldano.gritty.account.RegionRepository;
import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.ui.util.LoadStateEventHolder;
import com.caldano.gritty.ui.util.MessageSource;
import com.caldano.gritty.util.DispatcherProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewModelProviderFactory implements Factory<MultiLocationSelectDialogStateMachine> {
  private final Provider<RegionRepository> regionRepositoryProvider;

  /**
   * The message source is typed to SelectionState, the same type the single-select factory uses.
   */
  private final Provider<MessageSource<SelectionState>> messageSourceProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * Each get() asks this provider again, so a machine shares a holder with the fragment only if
   * the binding returns one object.
   */
  private final Provider<LoadStateEventHolder> loadStateEventHolderProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  public ViewModelProviderFactory(Provider<RegionRepository> regionRepositoryProvider,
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
  public MultiLocationSelectDialogStateMachine get() {
    // The provider calls run left to right in the order of newInstance's parameters, and a
    // throwing get() stops construction.
    return newInstance(regionRepositoryProvider.get(), messageSourceProvider.get(), dispatcherProvider.get(), loadStateEventHolderProvider.get(), eventAnalyticsProvider.get());
  }

  public static ViewModelProviderFactory create(
      Provider<RegionRepository> regionRepositoryProvider,
      Provider<MessageSource<SelectionState>> messageSourceProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<LoadStateEventHolder> loadStateEventHolderProvider,
      Provider<EventAnalytics> eventAnalyticsProvider) {
    return new ViewModelProviderFactory(regionRepositoryProvider, messageSourceProvider, dispatcherProvider, loadStateEventHolderProvider, eventAnalyticsProvider);
  }

  /**
   * Builds the machine directly from ready values; get() funnels through here.
   */
  public static MultiLocationSelectDialogStateMachine newInstance(
      RegionRepository regionRepository, MessageSource<SelectionState> messageSource,
      DispatcherProvider dispatcher, LoadStateEventHolder loadStateEventHolder,
      EventAnalytics eventAnalytics) {
    return new MultiLocationSelectDialogStateMachine(regionRepository, messageSource, dispatcher, loadStateEventHolder, eventAnalytics);
  }
}
