/*
 * Builds an OrderComponentsBuilder around Android Resources. get reads the provider on each call,
 * and newInstance wraps the constructor for direct use.
 */
package com.caldano.gritty.about;

import android.content.res.Resources;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourcesFactory implements Factory<OrderComponentsBuilder> {
  private final Provider<Resources> resourcesProvider;

  public ResourcesFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public OrderComponentsBuilder get() {
    // Returns a new builder on every call, since this class holds no instance between calls.
    return newInstance(resourcesProvider.get());
  }

  public static ResourcesFactory create(Provider<Resources> resourcesProvider) {
    return new ResourcesFactory(resourcesProvider);
  }

  public static OrderComponentsBuilder newInstance(Resources resources) {
    return new OrderComponentsBuilder(resources);
  }
}
