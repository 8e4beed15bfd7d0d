/*
 * Exposes the geo check-in success fragment as the StateRenderer for DialogState. get() fetches
 * the fragment from the provider; provideOptional calls the module with it, null-checks it and
 * returns the same fragment cast to the renderer type.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.geocheckin.DialogState;
import com.caldano.gritty.geocheckin.GeoCheckInSuccessFragment;
import com.caldano.gritty.ui.util.StateRenderer;

public final class OptionalFactory implements dagger.internal.Factory<StateRenderer<DialogState>> {
  private final GeoCheckInModule module;

  private final javax.inject.Provider<GeoCheckInSuccessFragment> sourceProvider;

  public OptionalFactory(GeoCheckInModule module,
      javax.inject.Provider<GeoCheckInSuccessFragment> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static OptionalFactory create(GeoCheckInModule module,
      javax.inject.Provider<GeoCheckInSuccessFragment> sourceProvider) {
    return new OptionalFactory(module, sourceProvider);
  }

  public static StateRenderer<DialogState> provideOptional(GeoCheckInModule instance,
      GeoCheckInSuccessFragment source) {
    instance.provideGeoCheckInView(source);
    // Null is rejected here; the cast that follows checks only StateRenderer itself, not its
    // DialogState type argument, so a wrong argument type would surface at a later use.
    dagger.internal.Preconditions.checkNotNullFromProvides(source);
    // The bound instance itself is provided.
    return (StateRenderer<DialogState>) source;
  }

  @Override
  public StateRenderer<DialogState> get() {
    return provideOptional(module, sourceProvider.get());
  }
}
