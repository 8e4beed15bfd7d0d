package com.caldano.gritty.di.factory;

import android.content.Context;
import android.content.res.Resources;

public final class ResourcesFactory implements h.c.d<Resources> {
  private final ResourcesModule module;

  private final i.a.a_2<Context> contextProvider;

  public ResourcesFactory(ResourcesModule module, i.a.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ResourcesFactory create(ResourcesModule module, i.a.a_2<Context> contextProvider) {
    return new ResourcesFactory(module, contextProvider);
  }

  public static Resources provideResources(ResourcesModule instance, Context context) {
    Resources resources = instance.provideResources(context);
    h.c.g_2.e(resources);
    return resources;
  }

  @Override
  public Resources get() {
    // The context provider is queried on every call. The Resources come from the module, and this
    // factory keeps no reference to them.
    return provideResources(module, contextProvider.get());
  }
}
