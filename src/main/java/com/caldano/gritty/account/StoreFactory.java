/*
 * Supplies LocationRepository objects to Dagger; get() reads one GrittyApiService from
 * tokenProvider and builds the repository through newInstance.
 */
package com.caldano.gritty.account;

import com.caldano.gritty.api.GrittyApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreFactory implements Factory<LocationRepository> {
  private final Provider<GrittyApiService> tokenProvider;

  public StoreFactory(Provider<GrittyApiService> tokenProvider) {
    this.tokenProvider = tokenProvider;
  }

  public static StoreFactory create(Provider<GrittyApiService> tokenProvider) {
    return new StoreFactory(tokenProvider);
  }

  public static LocationRepository newInstance(GrittyApiService grittyApiService) {
    return new LocationRepository(grittyApiService);
  }

  @Override
  public LocationRepository get() {
    // Every call constructs a new LocationRepository around whatever GrittyApiService the provider
    // returns at that moment.
    return newInstance(tokenProvider.get());
  }
}
