package com.caldano.gritty.di.factory;

import android.content.res.Resources;

import com.caldano.gritty.api.LanguageInterceptor;
import com.caldano.gritty.api.PaymentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.c0.a_2;
import retrofit2.t.b;

/**
 * Builds a PaymentApi through module.provideStripeApi every time get() runs. Nothing is cached
 * here, so a single shared PaymentApi has to come from how this binding is scoped, not from this
 * class.
 */
public final class ApiServiceFactory2 implements Factory<PaymentApi> {
  private final ApiModule module;

  private final Provider<b> retrofitBuilderProvider;

  private final Provider<a_2> okHttpClientProvider;

  private final Provider<LanguageInterceptor> languageInterceptorProvider;

  private final Provider<Resources> resourcesProvider;

  public ApiServiceFactory2(ApiModule module, Provider<b> retrofitBuilderProvider,
      Provider<a_2> okHttpClientProvider, Provider<LanguageInterceptor> languageInterceptorProvider,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.languageInterceptorProvider = languageInterceptorProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static ApiServiceFactory2 create(ApiModule module,
      Provider<b> retrofitBuilderProvider, Provider<a_2> okHttpClientProvider,
      Provider<LanguageInterceptor> languageInterceptorProvider,
      Provider<Resources> resourcesProvider) {
    return new ApiServiceFactory2(module, retrofitBuilderProvider, okHttpClientProvider, languageInterceptorProvider, resourcesProvider);
  }

  /**
   * Static so a caller that already holds the four values can build the PaymentApi without going
   * through providers.
   */
  public static PaymentApi provide(ApiModule module, b retrofitBuilder,
      a_2 okHttpClient, LanguageInterceptor languageInterceptor, Resources resources) {
    return Preconditions.e(module.provideStripeApi(retrofitBuilder, okHttpClient, languageInterceptor, resources));
  }

  @Override
  public PaymentApi get() {
    // Arguments are evaluated left to right, so providers are queried in parameter order. If one
    // throws, the later ones and the module method are never reached.
    return provide(module, retrofitBuilderProvider.get(), okHttpClientProvider.get(), languageInterceptorProvider.get(), resourcesProvider.get());
  }
}
