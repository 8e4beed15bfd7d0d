/*
 * Supplies RegionRepository objects to Dagger; get() reads one TenantApi from apiProvider and
 * constructs the repository through newInstance.
 */
package com.caldano.gritty.account;

import com.caldano.gritty.api.TenantApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiRepositoryFactory implements Factory<RegionRepository> {
  private final Provider<TenantApi> apiProvider;

  public ApiRepositoryFactory(Provider<TenantApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static ApiRepositoryFactory create(Provider<TenantApi> apiProvider) {
    return new ApiRepositoryFactory(apiProvider);
  }

  /**
   * Usable without providers, for example to build a RegionRepository by hand around an existing
   * TenantApi.
   */
  public static RegionRepository newInstance(TenantApi tenantApi) {
    return new RegionRepository(tenantApi);
  }

  @Override
  public RegionRepository get() {
    return newInstance(apiProvider.get());
  }
}
