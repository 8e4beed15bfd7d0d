/*
 * Exposes a ScheduledClassesFeed as an EventSink of pairs, each a Date with an ApiState of
 * PaginatedScheduledClasses, through RelayModule's asScheduleInput. ScheduledClassesUiStateFactory
 * calls asScheduleOutput for the same feed type and gets a MessageSource of the same pair type.
 * get() resolves the feed on every call, and nothing is cached.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.api.models.ApiState;
import com.caldano.gritty.repository.models.PaginatedScheduledClasses;
import com.caldano.gritty.ui.reserve.ScheduledClassesFeed;
import com.caldano.gritty.ui.util.EventSink;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Date;

import javax.inject.Provider;

import kotlin.Pair;

public final class ScheduledClassesListFactory implements Factory<EventSink<Pair<Date, ApiState<PaginatedScheduledClasses>>>> {
  private final RelayModule module;

  private final Provider<ScheduledClassesFeed> scheduledClassesFeedProvider;

  public ScheduledClassesListFactory(RelayModule module,
      Provider<ScheduledClassesFeed> scheduledClassesFeedProvider) {
    this.module = module;
    this.scheduledClassesFeedProvider = scheduledClassesFeedProvider;
  }

  public static EventSink<Pair<Date, ApiState<PaginatedScheduledClasses>>> provide(RelayModule module,
      ScheduledClassesFeed scheduledClassesFeed) {
    // A null from the module throws NullPointerException instead of being returned as the sink.
    return Preconditions.checkNotNullFromProvides(module.asScheduleInput(scheduledClassesFeed));
  }

  public static ScheduledClassesListFactory create(RelayModule module,
      Provider<ScheduledClassesFeed> scheduledClassesFeedProvider) {
    return new ScheduledClassesListFactory(module, scheduledClassesFeedProvider);
  }

  @Override
  public EventSink<Pair<Date, ApiState<PaginatedScheduledClasses>>> get() {
    return provide(module, scheduledClassesFeedProvider.get());
  }
}
