/*
 * Builds a PaymentApi from four inputs: a Retrofit builder, an OkHttp client builder, a
 * LanguageInterceptor and Android Resources. The constructor or create() stores the ApiModule and
 * one Provider per input. get() pulls a value from each Provider and hands the values to
 * provide(), which delegates to the module. Nothing is cached here, so every get() goes back to
 * the providers and the module.
 */
package com.caldano.gritty.di.factory;

import android.content.res.Resources;

import com.caldano.gritty.api.LanguageInterceptor;
import com.caldano.gritty.api.PaymentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ApiServiceFactory2 implements Factory<PaymentApi> {
  private final ApiModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient.Builder> okHttpClientProvider;

  private final Provider<LanguageInterceptor> languageInterceptorProvider;

  private final Provider<Resources> resourcesProvider;

  public ApiServiceFactory2(ApiModule module, Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient.Builder> okHttpClientProvider, Provider<LanguageInterceptor> languageInterceptorProvider,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.languageInterceptorProvider = languageInterceptorProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Static entry point equivalent to the constructor; both keep the given Providers without
   * calling them.
   */
  public static ApiServiceFactory2 create(ApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<OkHttpClient.Builder> okHttpClientProvider,
      Provider<LanguageInterceptor> languageInterceptorProvider,
      Provider<Resources> resourcesProvider) {
    return new ApiServiceFactory2(module, retrofitBuilderProvider, okHttpClientProvider, languageInterceptorProvider, resourcesProvider);
  }

  public static PaymentApi provide(ApiModule module, Retrofit.Builder retrofitBuilder,
      OkHttpClient.Builder okHttpClient, LanguageInterceptor languageInterceptor, Resources resources) {
    // The module result passes through checkNotNullFromProvides, which throws NullPointerException
    // when the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideStripeApi(retrofitBuilder, okHttpClient, languageInterceptor, resources));
  }

  @Override
  public PaymentApi get() {
    // Java evaluates these arguments left to right, so the Retrofit builder provider is called
    // first and the Resources provider last.
    return provide(module, retrofitBuilderProvider.get(), okHttpClientProvider.get(), languageInterceptorProvider.get(), resourcesProvider.get());
  }
}
