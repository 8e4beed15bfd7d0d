/*
 * Provides the ViewEvent built by CreateAccountModule.provideViewedEvent. get delegates to
 * provide, which returns the module's result after rejecting null.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.analytics.ViewEvent;

public final class CreateAccountViewEventFactory implements dagger.internal.Factory<ViewEvent> {
  private final CreateAccountModule module;

  public CreateAccountViewEventFactory(CreateAccountModule module) {
    this.module = module;
  }

  @Override
  public ViewEvent get() {
    return provide(module);
  }

  public static CreateAccountViewEventFactory create(CreateAccountModule module) {
    return new CreateAccountViewEventFactory(module);
  }

  public static ViewEvent provide(CreateAccountModule instance) {
    ViewEvent event = instance.provideViewedEvent();
    // A null event from the module raises NullPointerException here instead of reaching the
    // caller.
    dagger.internal.Preconditions.checkNotNullFromProvides(event);
    return event;
  }
}
