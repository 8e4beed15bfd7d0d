/*
 * Supplies MembershipDisplayFormatter objects to Dagger; get() reads one Android Resources from
 * resourcesProvider and constructs the formatter via newInstance.
 */
package com.caldano.gritty.display;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesHolderFactory implements Factory<MembershipDisplayFormatter> {
  private final Provider<Resources> resourcesProvider;

  public ResourcesHolderFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  public static ResourcesHolderFactory create(Provider<Resources> resourcesProvider) {
    return new ResourcesHolderFactory(resourcesProvider);
  }

  /**
   * Static, so a MembershipDisplayFormatter can be built directly from a Resources object without
   * going through a provider.
   */
  public static MembershipDisplayFormatter newInstance(Resources resources) {
    return new MembershipDisplayFormatter(resources);
  }

  @Override
  public MembershipDisplayFormatter get() {
    return newInstance(resourcesProvider.get());
  }
}
