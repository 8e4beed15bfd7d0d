/*
 * Builds TenantRepository instances for Dagger from providers of TenantApi and ThemeStore. Each
 * get() call asks both providers once, in that order, and passes the results to newInstance, which
 * calls the TenantRepository constructor.
 */
package com.caldano.gritty.account;

import com.caldano.gritty.api.TenantApi;
import com.caldano.gritty.data.ThemeStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiCacheFactory implements Factory<TenantRepository> {
  private final Provider<TenantApi> apiProvider;

  private final Provider<ThemeStore> cacheProvider;

  public ApiCacheFactory(Provider<TenantApi> apiProvider, Provider<ThemeStore> cacheProvider) {
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ApiCacheFactory create(
      Provider<TenantApi> apiProvider, Provider<ThemeStore> cacheProvider) {
    return new ApiCacheFactory(apiProvider, cacheProvider);
  }

  public static TenantRepository newInstance(TenantApi tenantApi, ThemeStore themeStore) {
    return new TenantRepository(tenantApi, themeStore);
  }

  @Override
  public TenantRepository get() {
    // Providers are queried on every call, so whether repositories share a TenantApi or ThemeStore
    // depends on how those providers are scoped.
    return newInstance(apiProvider.get(), cacheProvider.get());
  }
}
