/*
 * Supplies an AgreementApi by handing a Retrofit.Builder, an OkHttpClient.Builder, two
 * interceptors and Android Resources to ApiModule.provideDocumentsApi. get() resolves all five
 * providers and passes them to the static provideSecondaryApi, which makes the module call and
 * rejects a null result. TenantApiFactory takes the same five inputs from the same module class
 * but calls provideCustomerApi, so the two factories differ only in which module method they call.
 */
package com.caldano.gritty.di.factory;

import android.content.res.Resources;

import com.caldano.gritty.api.AgreementApi;
import com.caldano.gritty.api.AutoLoginTokenInterceptor;
import com.caldano.gritty.api.LanguageInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SecondaryApiFactory implements Factory<AgreementApi> {
  private final ApiModule module;

  // Both builders are passed to the module as received; this class never configures them or calls
  // build on them.
  private final Provider<Retrofit.Builder> retrofitProvider;

  private final Provider<OkHttpClient.Builder> clientProvider;

  private final Provider<AutoLoginTokenInterceptor> autoLoginInterceptorProvider;

  private final Provider<LanguageInterceptor> languageInterceptorProvider;

  private final Provider<Resources> resourcesProvider;

  public SecondaryApiFactory(ApiModule module, Provider<Retrofit.Builder> retrofitProvider,
      Provider<OkHttpClient.Builder> clientProvider,
      Provider<AutoLoginTokenInterceptor> autoLoginInterceptorProvider,
      Provider<LanguageInterceptor> languageInterceptorProvider,
      Provider<Resources> resourcesProvider) {
    // Only stores the providers; no dependency is resolved until get() is called.
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.clientProvider = clientProvider;
    this.autoLoginInterceptorProvider = autoLoginInterceptorProvider;
    this.languageInterceptorProvider = languageInterceptorProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public AgreementApi get() {
    return provideSecondaryApi(module, retrofitProvider.get(), clientProvider.get(), autoLoginInterceptorProvider.get(), languageInterceptorProvider.get(), resourcesProvider.get());
  }

  public static SecondaryApiFactory create(ApiModule module,
      Provider<Retrofit.Builder> retrofitProvider, Provider<OkHttpClient.Builder> clientProvider,
      Provider<AutoLoginTokenInterceptor> autoLoginInterceptorProvider,
      Provider<LanguageInterceptor> languageInterceptorProvider,
      Provider<Resources> resourcesProvider) {
    return new SecondaryApiFactory(module, retrofitProvider, clientProvider, autoLoginInterceptorProvider, languageInterceptorProvider, resourcesProvider);
  }

  // Throws a NullPointerException when provideDocumentsApi returns null.
  public static AgreementApi provideSecondaryApi(ApiModule instance, Retrofit.Builder retrofit,
      OkHttpClient.Builder client, AutoLoginTokenInterceptor autoLoginInterceptor,
      LanguageInterceptor languageInterceptor, Resources resources) {
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentsApi(retrofit, client, autoLoginInterceptor, languageInterceptor, resources));
  }
}
