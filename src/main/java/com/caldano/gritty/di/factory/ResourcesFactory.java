/*
 * Supplies Android Resources through the resources module. get() resolves a Context from the
 * provider, and provideResources asks the module for Resources using that Context, throwing
 * NullPointerException if none come back.
 */
package com.caldano.gritty.di.factory;

import android.content.Context;
import android.content.res.Resources;

public final class ResourcesFactory implements dagger.internal.Factory<Resources> {
  private final ResourcesModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public ResourcesFactory(ResourcesModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ResourcesFactory create(ResourcesModule module, javax.inject.Provider<Context> contextProvider) {
    return new ResourcesFactory(module, contextProvider);
  }

  public static Resources provideResources(ResourcesModule instance, Context context) {
    Resources resources = instance.provideResources(context);
    dagger.internal.Preconditions.checkNotNullFromProvides(resources);
    return resources;
  }

  @Override
  public Resources get() {
    // The Context is resolved on every call, and nothing here caches the Resources returned.
    return provideResources(module, contextProvider.get());
  }
}
