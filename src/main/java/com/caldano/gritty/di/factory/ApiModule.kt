/*
 * Builds the Retrofit service interfaces the app calls, each from a fresh Retrofit.Builder that
 * carries the Gson converter and the Flow call adapter. Every service provider follows the same
 * path: add interceptors to the injected OkHttpClient.Builder, build the client, set the base URL
 * to the tenant_authority string resource followed by a per-service endpoint resource, then create
 * the interface. The services differ in their endpoint and in which interceptors they add: the
 * auto-login token interceptor goes on the documents, advertising, customer and compliance
 * clients, but not on the GrittyApiService or PaymentApi clients. Picasso is also supplied here.
 */
package com.caldano.gritty.di.factory

import android.content.Context
import android.content.res.Resources
import com.google.gson.Gson
import com.caldano.gritty.api.AdvertisementApi
import com.caldano.gritty.api.AgreementApi
import com.caldano.gritty.api.AutoLoginTokenInterceptor
import com.caldano.gritty.api.FlowCallAdapterFactory
import com.caldano.gritty.api.GrittyApiService
import com.caldano.gritty.api.LanguageInterceptor
import com.caldano.gritty.api.PaymentApi
import com.caldano.gritty.api.TenantApi
import com.caldano.gritty.api.TrackingConsentApi
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import com.squareup.picasso.Picasso
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.caldano.gritty.di.Authenticated

@Module
class ApiModule {

    init {
        Logger2.logDebug()
    }

    /**
     * Unlike the other providers, this one asks for the Authenticated-qualified
     * OkHttpClient.Builder and adds only the language interceptor on top of it.
     */
    @Provides
    fun provideMarianaApi(
        retrofit: Retrofit.Builder,
        @Authenticated
        clientBuilder: OkHttpClient.Builder,
        languageInterceptor: LanguageInterceptor,
        resources: Resources
    ): GrittyApiService {
        Logger2.logMethod()
        val endpoint: String = resources.getString(R.string.base_endpoint)
        val authority: String = resources.getString(R.string.tenant_authority)

        // addInterceptor changes the injected builder in place, so the interceptor becomes part of
        // the client built on the next line.
        clientBuilder.addInterceptor(languageInterceptor)

        retrofit.client(clientBuilder.build())
        // Retrofit rejects a base URL whose path does not end in a slash, so the authority and
        // endpoint strings together must form an absolute URL that ends in one. build() also fails
        // if no base URL was set.
        retrofit.baseUrl(authority + endpoint)

        return retrofit.build().create(GrittyApiService::class.java)
    }

    @Provides
    fun provideDocumentsApi(
        retrofit: Retrofit.Builder,
        clientBuilder: OkHttpClient.Builder,
        loginTokenInterceptor: AutoLoginTokenInterceptor,
        languageInterceptor: LanguageInterceptor,
        resources: Resources
    ): AgreementApi {
        Logger2.logMethod()
        val endpoint: String = resources.getString(R.string.docs_endpoint)
        val authority: String = resources.getString(R.string.tenant_authority)

        clientBuilder.addInterceptor(loginTokenInterceptor)
            .addInterceptor(languageInterceptor)
        retrofit.client(clientBuilder.build())
        retrofit.baseUrl(authority + endpoint)

        return retrofit.build().create(AgreementApi::class.java)
    }

    @Provides
    fun provideAdvertisingApi(
        retrofit: Retrofit.Builder,
        clientBuilder: OkHttpClient.Builder,
        loginTokenInterceptor: AutoLoginTokenInterceptor,
        languageInterceptor: LanguageInterceptor,
        resources: Resources
    ): AdvertisementApi {
        Logger2.logMethod()
        val endpoint: String = resources.getString(R.string.advertising_endpoint)
        val authority: String = resources.getString(R.string.tenant_authority)

        clientBuilder.addInterceptor(loginTokenInterceptor)
            .addInterceptor(languageInterceptor)
        retrofit.client(clientBuilder.build())
        retrofit.baseUrl(authority + endpoint)

        return retrofit.build().create(AdvertisementApi::class.java)
    }


    /**
     * This provider shares base_endpoint with GrittyApiService, so both use the same base URL. The
     * only difference is the client, which here also carries the auto-login token interceptor.
     */
    @Provides
    fun provideCustomerApi(
        retrofit: Retrofit.Builder,
        clientBuilder: OkHttpClient.Builder,
        loginTokenInterceptor: AutoLoginTokenInterceptor,
        languageInterceptor: LanguageInterceptor,
        resources: Resources
    ): TenantApi {
        Logger2.logMethod()
        val endpoint: String = resources.getString(R.string.base_endpoint)
        val authority: String = resources.getString(R.string.tenant_authority)

        clientBuilder.addInterceptor(loginTokenInterceptor)
            .addInterceptor(languageInterceptor)
        retrofit.client(clientBuilder.build())
        retrofit.baseUrl(authority + endpoint)

        return retrofit.build().create(TenantApi::class.java)
    }


    @Provides
    fun provideComplianceApi(
        clientBuilder: OkHttpClient.Builder,
        languageInterceptor: LanguageInterceptor,
        loginTokenInterceptor: AutoLoginTokenInterceptor,
        retrofit: Retrofit.Builder,
        resources: Resources
    ): TrackingConsentApi {
        Logger2.logMethod()
        val endpoint: String = resources.getString(R.string.compliance_endpoint)
        val authority: String = resources.getString(R.string.tenant_authority)

        // OkHttp runs application interceptors in the order they were added. Here the language
        // interceptor runs before the login token interceptor, the reverse of the documents,
        // advertising and customer clients.
        clientBuilder.addInterceptor(languageInterceptor)
            .addInterceptor(loginTokenInterceptor)
        retrofit.client(clientBuilder.build())
        retrofit.baseUrl(authority + endpoint)

        return retrofit.build().create(TrackingConsentApi::class.java)
    }

    @Provides
    fun provideStripeApi(
        retrofit: Retrofit.Builder,
        clientBuilder: OkHttpClient.Builder,
        languageInterceptor: LanguageInterceptor,
        resources: Resources
    ): PaymentApi {
        Logger2.logMethod()
        val endpoint: String = resources.getString(R.string.mariana_stripe_endpoint)
        val authority: String = resources.getString(R.string.tenant_authority)

        clientBuilder.addInterceptor(languageInterceptor)
        retrofit.client(clientBuilder.build())
        retrofit.baseUrl(authority + endpoint)

        return retrofit.build().create(PaymentApi::class.java)
    }

    @Provides
    fun providePicasso(
        context: Context
    ): Picasso {
        Logger2.logMethod()
        // Builds a default Picasso on the injected Context. Because this binding is unscoped, each
        // injection gets a new instance rather than Picasso's shared singleton.
        return Picasso.Builder(context)
            .build()
    }

    @Provides
    fun provideRetrofitBuilder(gson: Gson): Retrofit.Builder {
        Logger2.logMethod()
        // No client or base URL is set here; each service provider adds both. Because this binding
        // is unscoped, every provider gets its own builder, so those settings stay separate
        // between services.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(FlowCallAdapterFactory.create())
    }
}
