/*
 * Builds a GrittyApiService through ApiModule.provideMarianaApi from a Retrofit builder, an OkHttp
 * client builder, the language interceptor and Android Resources. get() takes one value from each
 * of the four providers in that order and passes them to the static proxy, which rejects a null
 * service. The module is called again on every get().
 */
package com.caldano.gritty.di.factory;

import android.content.res.Resources;

import com.caldano.gritty.api.LanguageInterceptor;
import com.caldano.gritty.api.GrittyApiService;

/**
 * Unlike ApiServiceFactory and RetrofitApiFactory, this factory takes no
 * AutoLoginTokenInterceptor. provideMarianaApi receives only the language interceptor.
 */
public final class SecondaryApiServiceFactory implements dagger.internal.Factory<GrittyApiService> {
    private final ApiModule module;
    /**
     * The Retrofit builder provider comes first here, as in ApiServiceFactory, whereas
     * RetrofitApiFactory starts with the client builder. create() callers must follow this class's
     * own order.
     */
    private final javax.inject.Provider<retrofit2.Retrofit.Builder> retrofitBuilderProvider;
    private final javax.inject.Provider<okhttp3.OkHttpClient.Builder> okHttpClientProvider;
    private final javax.inject.Provider<LanguageInterceptor> languageInterceptorProvider;
    private final javax.inject.Provider<Resources> resourcesProvider;

    public SecondaryApiServiceFactory(ApiModule module,
            javax.inject.Provider<retrofit2.Retrofit.Builder> retrofitBuilderProvider,
            javax.inject.Provider<okhttp3.OkHttpClient.Builder> okHttpClientProvider,
            javax.inject.Provider<LanguageInterceptor> languageInterceptorProvider,
            javax.inject.Provider<Resources> resourcesProvider) {
        this.module = module;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.languageInterceptorProvider = languageInterceptorProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * The parameter order must match provideMarianaApi: builder value, client value, language
     * interceptor, then resources.
     */
    public static GrittyApiService proxyProvideSecondaryApiService(
            ApiModule instance, retrofit2.Retrofit.Builder retrofitBuilder, okhttp3.OkHttpClient.Builder okHttpClient,
            LanguageInterceptor languageInterceptor, Resources resources) {
        // A null service from the module leads to a NullPointerException on the next line instead
        // of an empty injection.
        GrittyApiService service = instance.provideMarianaApi(retrofitBuilder, okHttpClient, languageInterceptor, resources);
        dagger.internal.Preconditions.checkNotNullFromProvides(service);
        return service;
    }

    public static SecondaryApiServiceFactory create(ApiModule instance,
            javax.inject.Provider<retrofit2.Retrofit.Builder> retrofitBuilderProvider,
            javax.inject.Provider<okhttp3.OkHttpClient.Builder> okHttpClientProvider,
            javax.inject.Provider<LanguageInterceptor> languageInterceptorProvider,
            javax.inject.Provider<Resources> resourcesProvider) {
        return new SecondaryApiServiceFactory(instance, retrofitBuilderProvider, okHttpClientProvider, languageInterceptorProvider, resourcesProvider);
    }

    @Override
    public GrittyApiService get() {
        // Evaluation runs left to right, so the Retrofit builder is obtained first and Resources
        // last. If any provider throws, the later providers and the module are skipped.
        return proxyProvideSecondaryApiService(module, retrofitBuilderProvider.get(), okHttpClientProvider.get(), languageInterceptorProvider.get(), resourcesProvider.get());
    }
}
