/*
 * Supplies a Picasso image loader built by the API module from a Context. get() resolves the
 * Context from the provider, and providePicasso passes it to the module and rejects a null result.
 */
package com.caldano.gritty.di.factory;

import android.content.Context;

public final class PicassoFactory implements dagger.internal.Factory<com.squareup.picasso.Picasso> {
  private final ApiModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public PicassoFactory(ApiModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PicassoFactory create(ApiModule module, javax.inject.Provider<Context> contextProvider) {
    return new PicassoFactory(module, contextProvider);
  }

  public static com.squareup.picasso.Picasso providePicasso(ApiModule instance, Context context) {
    com.squareup.picasso.Picasso picasso = instance.providePicasso(context);
    dagger.internal.Preconditions.checkNotNullFromProvides(picasso);
    return picasso;
  }

  @Override
  public com.squareup.picasso.Picasso get() {
    // Each call resolves the Context again and asks the module again; nothing in this class caches
    // the Picasso instance.
    return providePicasso(module, contextProvider.get());
  }
}
