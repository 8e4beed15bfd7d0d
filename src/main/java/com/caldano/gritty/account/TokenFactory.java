/*
 * Supplies CountryRepository objects to Dagger; get() reads one GrittyApiService from
 * tokenProvider and builds the repository through newInstance.
 */
package com.caldano.gritty.account;

import com.caldano.gritty.api.GrittyApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenFactory implements Factory<CountryRepository> {
  private final Provider<GrittyApiService> tokenProvider;

  public TokenFactory(Provider<GrittyApiService> tokenProvider) {
    this.tokenProvider = tokenProvider;
  }

  public static TokenFactory create(Provider<GrittyApiService> tokenProvider) {
    return new TokenFactory(tokenProvider);
  }

  /**
   * Static entry point for building a CountryRepository directly from an existing
   * GrittyApiService, bypassing the provider.
   */
  public static CountryRepository newInstance(GrittyApiService grittyApiService) {
    return new CountryRepository(grittyApiService);
  }

  @Override
  public CountryRepository get() {
    return newInstance(tokenProvider.get());
  }
}
