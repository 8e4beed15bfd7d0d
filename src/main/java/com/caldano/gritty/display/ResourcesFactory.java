/*
 * Supplies CreditDisplayFormatter objects to Dagger; get() reads one Android Resources from
 * resourcesProvider and constructs the formatter via newInstance.
 */
package com.caldano.gritty.display;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesFactory implements Factory<CreditDisplayFormatter> {
  private final Provider<Resources> resourcesProvider;

  public ResourcesFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  public static ResourcesFactory create(Provider<Resources> resourcesProvider) {
    return new ResourcesFactory(resourcesProvider);
  }

  public static CreditDisplayFormatter newInstance(Resources resources) {
    return new CreditDisplayFormatter(resources);
  }

  @Override
  public CreditDisplayFormatter get() {
    // Resources is fetched on each call rather than once in the constructor, so the provider
    // decides which Resources each formatter receives.
    return newInstance(resourcesProvider.get());
  }
}
