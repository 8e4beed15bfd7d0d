/*
 * Supplies AgreementRepository objects to Dagger; get() takes one AgreementApi from
 * serviceProvider and constructs the repository via newInstance.
 */
package com.caldano.gritty.account;

import com.caldano.gritty.api.AgreementApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<AgreementRepository> {
  private final Provider<AgreementApi> serviceProvider;

  public ApiServiceFactory(Provider<AgreementApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static ApiServiceFactory create(Provider<AgreementApi> serviceProvider) {
    return new ApiServiceFactory(serviceProvider);
  }

  public static AgreementRepository newInstance(AgreementApi agreementApi) {
    return new AgreementRepository(agreementApi);
  }

  @Override
  public AgreementRepository get() {
    // serviceProvider is read on every call, so returned repositories may hold different
    // AgreementApi values unless that provider is scoped.
    return newInstance(serviceProvider.get());
  }
}
