/*
 * Supplies a ThemeStore for Dagger. get() resolves a Context and a Gson from their Providers and
 * passes them, along with the held GsonStoreModule, to the static provide. provide then asks the
 * module's provideKeyValueStore to build the store.
 */
package com.caldano.gritty.di.factory;

import android.content.Context;

import com.google.gson.Gson;
import com.caldano.gritty.data.ThemeStore;

public final class ApiClientFactory implements dagger.internal.Factory<ThemeStore> {
  private final GsonStoreModule module;
  private final javax.inject.Provider<Context> context;
  private final javax.inject.Provider<Gson> gson;

  public ApiClientFactory(GsonStoreModule module, javax.inject.Provider<Context> context,
                          javax.inject.Provider<Gson> gson) {
    this.module = module;
    this.context = context;
    this.gson = gson;
  }

  public static ApiClientFactory create(GsonStoreModule module, javax.inject.Provider<Context> context, javax.inject.Provider<Gson> gson) {
    return new ApiClientFactory(module, context, gson);
  }

  public static ThemeStore provide(GsonStoreModule module, Context context, Gson gson) {
    ThemeStore store = module.provideKeyValueStore(context, gson);
    // Rejects a null result from provideKeyValueStore with a NullPointerException rather than
    // returning null to the caller.
    dagger.internal.Preconditions.checkNotNullFromProvides(store);
    return (ThemeStore) store;
  }

  @Override
  public ThemeStore get() {
    return provide(this.module, context.get(), gson.get());
  }
}
