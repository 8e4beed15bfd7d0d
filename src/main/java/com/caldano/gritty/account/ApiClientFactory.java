/*
 * Supplies AdvertisementRepository objects to Dagger: the stored AdvertisementApi provider is read
 * on each get() and its value passed through newInstance to the constructor.
 */
package com.caldano.gritty.account;

import com.caldano.gritty.api.AdvertisementApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiClientFactory implements Factory<AdvertisementRepository> {
  private final Provider<AdvertisementApi> clientProvider;

  public ApiClientFactory(Provider<AdvertisementApi> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static ApiClientFactory create(Provider<AdvertisementApi> clientProvider) {
    return new ApiClientFactory(clientProvider);
  }

  public static AdvertisementRepository newInstance(AdvertisementApi advertisementApi) {
    return new AdvertisementRepository(advertisementApi);
  }

  @Override
  public AdvertisementRepository get() {
    // Nothing is cached here, so every call builds a new AdvertisementRepository.
    return newInstance(clientProvider.get());
  }
}
