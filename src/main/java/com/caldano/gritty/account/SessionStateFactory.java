/*
 * Builds AccountRepository instances for Dagger from six providers: TenantApi, GrittyApiService,
 * TrackingConsentApi, SettingsBundle, Resources and ThemeStore. The constructor and create only
 * store the providers. get() reads each provider once, in constructor order, and forwards the
 * values to newInstance. newInstance is the one place here that calls the AccountRepository
 * constructor, so the provider path and direct callers share it.
 */
package com.caldano.gritty.account;

import com.caldano.gritty.repository.AccountRepository;

import android.content.res.Resources;

import com.caldano.gritty.api.GrittyApiService;
import com.caldano.gritty.api.TenantApi;
import com.caldano.gritty.api.TrackingConsentApi;
import com.caldano.gritty.data.SettingsBundle;
import com.caldano.gritty.data.ThemeStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Match each field to its constructor parameter by type rather than by name: configProvider yields
 * TrackingConsentApi and storeProvider yields SettingsBundle.
 */
public final class SessionStateFactory implements Factory<AccountRepository> {
  private final Provider<TenantApi> apiProvider;

  private final Provider<GrittyApiService> tokenProvider;

  private final Provider<TrackingConsentApi> configProvider;

  private final Provider<SettingsBundle> storeProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ThemeStore> cacheProvider;

  public SessionStateFactory(
      Provider<TenantApi> apiProvider,
      Provider<GrittyApiService> tokenProvider,
      Provider<TrackingConsentApi> configProvider,
      Provider<SettingsBundle> storeProvider,
      Provider<Resources> resourcesProvider,
      Provider<ThemeStore> cacheProvider) {
    this.apiProvider = apiProvider;
    this.tokenProvider = tokenProvider;
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
    this.resourcesProvider = resourcesProvider;
    this.cacheProvider = cacheProvider;
  }

  public static SessionStateFactory create(
      Provider<TenantApi> apiProvider,
      Provider<GrittyApiService> tokenProvider,
      Provider<TrackingConsentApi> configProvider,
      Provider<SettingsBundle> storeProvider,
      Provider<Resources> resourcesProvider,
      Provider<ThemeStore> cacheProvider) {
    return new SessionStateFactory(
        apiProvider, tokenProvider, configProvider, storeProvider, resourcesProvider, cacheProvider);
  }

  /**
   * Parameter order mirrors the AccountRepository constructor. Adding a dependency means changing
   * the fields, the constructor, create, this method and get() together.
   */
  public static AccountRepository newInstance(
      TenantApi tenantApi,
      GrittyApiService grittyApiService,
      TrackingConsentApi trackingConsentApi,
      SettingsBundle settingsBundle,
      Resources resources,
      ThemeStore themeStore) {
    return new AccountRepository(tenantApi, grittyApiService, trackingConsentApi, settingsBundle, resources, themeStore);
  }

  @Override
  public AccountRepository get() {
    // Providers are read left to right in this order, so any work done while creating these
    // dependencies happens in that sequence.
    return newInstance(
        apiProvider.get(),
        tokenProvider.get(),
        configProvider.get(),
        storeProvider.get(),
        resourcesProvider.get(),
        cacheProvider.get());
  }
}
