package com.caldano.gritty.di.factory;

import com.google.gson.Gson;

public final class RetrofitBuilderFactory implements h.c.d<retrofit2.t.b> {
  private final ApiModule module;

  private final i.a.a_2<Gson> gsonProvider;

  public RetrofitBuilderFactory(ApiModule module, i.a.a_2<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  public static RetrofitBuilderFactory create(ApiModule module, i.a.a_2<Gson> gsonProvider) {
    return new RetrofitBuilderFactory(module, gsonProvider);
  }

  public static retrofit2.t.b provideRetrofitBuilder(ApiModule instance, Gson gson) {
    retrofit2.t.b builder = instance.provideRetrofitBuilder(gson);
    h.c.g_2.e(builder);
    return builder;
  }

  @Override
  public retrofit2.t.b get() {
    // Yields whatever ApiModule.provideRetrofitBuilder returns for the Gson from gsonProvider.
    // Both the provider and the module are invoked on every call.
    return provideRetrofitBuilder(module, gsonProvider.get());
  }
}
