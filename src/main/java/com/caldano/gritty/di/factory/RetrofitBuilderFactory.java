/*
 * Supplies a Retrofit.Builder prepared by the API module from a Gson instance. get() resolves Gson
 * from the provider, and provideRetrofitBuilder hands it to the module and rejects a null builder.
 */
package com.caldano.gritty.di.factory;

import com.google.gson.Gson;

public final class RetrofitBuilderFactory implements dagger.internal.Factory<retrofit2.Retrofit.Builder> {
  private final ApiModule module;

  private final javax.inject.Provider<Gson> gsonProvider;

  public RetrofitBuilderFactory(ApiModule module, javax.inject.Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  public static RetrofitBuilderFactory create(ApiModule module, javax.inject.Provider<Gson> gsonProvider) {
    return new RetrofitBuilderFactory(module, gsonProvider);
  }

  public static retrofit2.Retrofit.Builder provideRetrofitBuilder(ApiModule instance, Gson gson) {
    retrofit2.Retrofit.Builder builder = instance.provideRetrofitBuilder(gson);
    dagger.internal.Preconditions.checkNotNullFromProvides(builder);
    return builder;
  }

  @Override
  public retrofit2.Retrofit.Builder get() {
    // Nothing here caches the builder, so each call gets whatever the module returns for a freshly
    // resolved Gson.
    return provideRetrofitBuilder(module, gsonProvider.get());
  }
}
