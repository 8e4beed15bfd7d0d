/*
 * Supplies the ViewEvent bound by the credits module: get() delegates to provideAnalyticsTracker,
 * which asks the module for the credits view key and rejects a null result.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.analytics.ViewEvent;

public final class AnalyticsFactory implements dagger.internal.Factory<ViewEvent> {
  private final AccountCreditsModule module;

  public AnalyticsFactory(AccountCreditsModule module) {
    this.module = module;
  }

  public static AnalyticsFactory create(AccountCreditsModule module) {
    return new AnalyticsFactory(module);
  }

  public static ViewEvent provideAnalyticsTracker(AccountCreditsModule instance) {
    ViewEvent viewEvent = instance.provideCreditsViewKey();
    // A null from the module throws NullPointerException here rather than reaching the injection
    // site.
    dagger.internal.Preconditions.checkNotNullFromProvides(viewEvent);
    return viewEvent;
  }

  @Override
  public ViewEvent get() {
    return provideAnalyticsTracker(module);
  }
}
