/*
 * Builds a ReservationComponentFactory from a single Resources Provider as a Dagger Factory,
 * resolving the Provider again on each get(), so each call returns a new
 * ReservationComponentFactory.
 */
package com.caldano.gritty.ui.reserve;

import android.content.res.Resources;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourcesFactory implements Factory<ReservationComponentFactory> {
  private final Provider<Resources> resources;

  public ResourcesFactory(Provider<Resources> resources) {
    this.resources = resources;
  }

  @Override
  public ReservationComponentFactory get() {
    // The Resources object may be shared between calls, depending on how its Provider is scoped.
    return newInstance(resources.get());
  }

  public static ResourcesFactory create(Provider<Resources> resources) {
    return new ResourcesFactory(resources);
  }

  public static ReservationComponentFactory newInstance(Resources resources) {
    return new ReservationComponentFactory(resources);
  }
}
