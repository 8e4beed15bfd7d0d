/*
 * Supplies ReservationLabelFormatter instances, each built from an Android Resources object
 * fetched through a provider.
 */
package com.caldano.gritty.components;

import android.content.res.Resources;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourcesProviderFactory implements Factory<ReservationLabelFormatter> {
  private final Provider<Resources> resourcesProvider;

  public ResourcesProviderFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ReservationLabelFormatter get() {
    // Fetches Resources again on each call and wraps it in a new formatter.
    return newInstance(resourcesProvider.get());
  }

  public static ResourcesProviderFactory create(Provider<Resources> resourcesProvider) {
    return new ResourcesProviderFactory(resourcesProvider);
  }

  /**
   * Takes a Resources object directly rather than a provider and passes it to the formatter
   * constructor; get() uses this same path.
   */
  public static ReservationLabelFormatter newInstance(Resources resourcesProvider) {
    return new ReservationLabelFormatter(resourcesProvider);
  }
}
