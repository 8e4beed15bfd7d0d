/*
 * Builds ClassRepository instances for Dagger from two providers, one for GrittyApiService and one
 * for ThemeStore. get() pulls one value from each provider per call and hands them to newInstance,
 * which calls the constructor directly; create and the public constructor only store the
 * providers.
 */
package com.caldano.gritty.account;

import com.caldano.gritty.api.GrittyApiService;
import com.caldano.gritty.data.ThemeStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiAndCacheFactory implements Factory<ClassRepository> {
  private final Provider<GrittyApiService> tokenProvider;

  private final Provider<ThemeStore> cacheProvider;

  public ApiAndCacheFactory(
      Provider<GrittyApiService> tokenProvider, Provider<ThemeStore> cacheProvider) {
    this.tokenProvider = tokenProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ApiAndCacheFactory create(
      Provider<GrittyApiService> tokenProvider, Provider<ThemeStore> cacheProvider) {
    return new ApiAndCacheFactory(tokenProvider, cacheProvider);
  }

  /**
   * Static, so code that already holds both dependencies can build a ClassRepository without any
   * provider; the argument order matches the constructor.
   */
  public static ClassRepository newInstance(
      GrittyApiService grittyApiService, ThemeStore themeStore) {
    return new ClassRepository(grittyApiService, themeStore);
  }

  @Override
  public ClassRepository get() {
    return newInstance(tokenProvider.get(), cacheProvider.get());
  }
}
