/*
 * Supplies a TenantApi by passing a Retrofit.Builder, an OkHttpClient.Builder, an
 * AutoLoginTokenInterceptor, a LanguageInterceptor and Resources to ApiModule.provideCustomerApi.
 * The instance method get() resolves those five providers and hands the values to the static
 * provideApi, where the module call and the null check happen. SecondaryApiFactory takes the same
 * inputs and calls provideDocumentsApi instead.
 */
package com.caldano.gritty.di.factory;

import android.content.res.Resources;

import com.caldano.gritty.api.AutoLoginTokenInterceptor;
import com.caldano.gritty.api.LanguageInterceptor;
import com.caldano.gritty.api.TenantApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TenantApiFactory implements Factory<TenantApi> {
  private final ApiModule module;

  // The builders reach the module untouched; nothing here configures or builds them.
  private final Provider<Retrofit.Builder> retrofitProvider;

  private final Provider<OkHttpClient.Builder> clientProvider;

  private final Provider<AutoLoginTokenInterceptor> autoLoginInterceptorProvider;

  private final Provider<LanguageInterceptor> languageInterceptorProvider;

  private final Provider<Resources> resourcesProvider;

  public TenantApiFactory(ApiModule module, Provider<Retrofit.Builder> retrofitProvider,
      Provider<OkHttpClient.Builder> clientProvider,
      Provider<AutoLoginTokenInterceptor> autoLoginInterceptorProvider,
      Provider<LanguageInterceptor> languageInterceptorProvider,
      Provider<Resources> resourcesProvider) {
    // Only stores the providers; none is called until get() runs.
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.clientProvider = clientProvider;
    this.autoLoginInterceptorProvider = autoLoginInterceptorProvider;
    this.languageInterceptorProvider = languageInterceptorProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public TenantApi get() {
    return provideApi(module, retrofitProvider.get(), clientProvider.get(), autoLoginInterceptorProvider.get(), languageInterceptorProvider.get(), resourcesProvider.get());
  }

  public static TenantApiFactory create(ApiModule module,
      Provider<Retrofit.Builder> retrofitProvider, Provider<OkHttpClient.Builder> clientProvider,
      Provider<AutoLoginTokenInterceptor> autoLoginInterceptorProvider,
      Provider<LanguageInterceptor> languageInterceptorProvider,
      Provider<Resources> resourcesProvider) {
    return new TenantApiFactory(module, retrofitProvider, clientProvider, autoLoginInterceptorProvider, languageInterceptorProvider, resourcesProvider);
  }

  // The parameters match provideCustomerApi one for one, and a null result raises a
  // NullPointerException.
  public static TenantApi provideApi(ApiModule instance, Retrofit.Builder retrofit,
      OkHttpClient.Builder client, AutoLoginTokenInterceptor autoLoginInterceptor,
      LanguageInterceptor languageInterceptor, Resources resources) {
    return Preconditions.checkNotNullFromProvides(instance.provideCustomerApi(retrofit, client, autoLoginInterceptor, languageInterceptor, resources));
  }
}
