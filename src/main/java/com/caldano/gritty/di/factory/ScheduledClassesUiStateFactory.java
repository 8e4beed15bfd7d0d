/*
 * Exposes a ScheduledClassesFeed as a MessageSource of pairs, each a Date with an ApiState of
 * PaginatedScheduledClasses, through RelayModule's asScheduleOutput. It mirrors
 * ScheduledClassesListFactory, which calls asScheduleInput on the same feed type to get an
 * EventSink. get() resolves the feed Provider on every call and returns the module's result.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.api.models.ApiState;
import com.caldano.gritty.repository.models.PaginatedScheduledClasses;
import com.caldano.gritty.ui.reserve.ScheduledClassesFeed;
import com.caldano.gritty.ui.util.MessageSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Date;

import javax.inject.Provider;

import kotlin.Pair;

/**
 * Only the module and the feed Provider are held; no produced value is stored.
 */
public final class ScheduledClassesUiStateFactory implements Factory<MessageSource<Pair<Date, ApiState<PaginatedScheduledClasses>>>> {
  private final RelayModule module;

  private final Provider<ScheduledClassesFeed> scheduledClassesFeedProvider;

  public ScheduledClassesUiStateFactory(RelayModule module,
      Provider<ScheduledClassesFeed> scheduledClassesFeedProvider) {
    this.module = module;
    this.scheduledClassesFeedProvider = scheduledClassesFeedProvider;
  }

  public static MessageSource<Pair<Date, ApiState<PaginatedScheduledClasses>>> provide(RelayModule module,
      ScheduledClassesFeed scheduledClassesFeed) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(module.asScheduleOutput(scheduledClassesFeed));
  }

  public static ScheduledClassesUiStateFactory create(RelayModule module,
      Provider<ScheduledClassesFeed> scheduledClassesFeedProvider) {
    return new ScheduledClassesUiStateFactory(module, scheduledClassesFeedProvider);
  }

  @Override
  public MessageSource<Pair<Date, ApiState<PaginatedScheduledClasses>>> get() {
    return provide(module, scheduledClassesFeedProvider.get());
  }
}
