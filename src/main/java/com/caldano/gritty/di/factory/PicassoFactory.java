package com.caldano.gritty.di.factory;

import android.content.Context;

public final class PicassoFactory implements h.c.d<com.squareup.picasso.t> {
  private final ApiModule module;

  private final i.a.a_2<Context> contextProvider;

  public PicassoFactory(ApiModule module, i.a.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PicassoFactory create(ApiModule module, i.a.a_2<Context> contextProvider) {
    return new PicassoFactory(module, contextProvider);
  }

  public static com.squareup.picasso.t providePicasso(ApiModule instance, Context context) {
    com.squareup.picasso.t picasso = instance.providePicasso(context);
    h.c.g_2.e(picasso);
    return picasso;
  }

  @Override
  public com.squareup.picasso.t get() {
    // The context provider is queried on every call. The instance returned is whatever
    // ApiModule.providePicasso gives back, and this factory holds no reference to it.
    return providePicasso(module, contextProvider.get());
  }
}
