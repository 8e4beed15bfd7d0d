/*
 * Builds a new BuyScreenComponents from Android Resources on every get(). create() and the
 * constructor only keep the Resources provider, while newInstance takes a resolved Resources for
 * direct use.
 */
package com.caldano.gritty.ui.buy;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesFactory2 implements Factory<BuyScreenComponents> {
  private final Provider<Resources> resourcesProvider;

  public ResourcesFactory2(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  public static ResourcesFactory2 create(Provider<Resources> resourcesProvider) {
    return new ResourcesFactory2(resourcesProvider);
  }

  public static BuyScreenComponents newInstance(Resources resources) {
    return new BuyScreenComponents(resources);
  }

  @Override
  public BuyScreenComponents get() {
    return newInstance(resourcesProvider.get());
  }
}
