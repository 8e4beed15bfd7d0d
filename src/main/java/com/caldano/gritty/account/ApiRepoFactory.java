/*
 * Supplies AchievementsRepository objects to Dagger; get() takes one GrittyApiService from
 * tokenProvider and passes it through newInstance to the constructor.
 */
package com.caldano.gritty.account;

import com.caldano.gritty.api.GrittyApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiRepoFactory implements Factory<AchievementsRepository> {
  private final Provider<GrittyApiService> tokenProvider;

  public ApiRepoFactory(Provider<GrittyApiService> tokenProvider) {
    this.tokenProvider = tokenProvider;
  }

  public static ApiRepoFactory create(Provider<GrittyApiService> tokenProvider) {
    return new ApiRepoFactory(tokenProvider);
  }

  public static AchievementsRepository newInstance(GrittyApiService grittyApiService) {
    return new AchievementsRepository(grittyApiService);
  }

  @Override
  public AchievementsRepository get() {
    // A fresh AchievementsRepository is constructed on each call; any sharing must come from
    // Dagger scoping around this factory.
    return newInstance(tokenProvider.get());
  }
}
