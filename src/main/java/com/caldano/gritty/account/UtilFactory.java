/*
 * Supplies TenantConfigLoader objects to Dagger; get() reads one ConfigPreferences from
 * utilProvider and passes it through newInstance to the constructor.
 */
package com.caldano.gritty.account;

import com.caldano.gritty.util.ConfigPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UtilFactory implements Factory<TenantConfigLoader> {
  private final Provider<ConfigPreferences> utilProvider;

  public UtilFactory(Provider<ConfigPreferences> utilProvider) {
    this.utilProvider = utilProvider;
  }

  public static UtilFactory create(Provider<ConfigPreferences> utilProvider) {
    return new UtilFactory(utilProvider);
  }

  public static TenantConfigLoader newInstance(ConfigPreferences configPreferences) {
    return new TenantConfigLoader(configPreferences);
  }

  @Override
  public TenantConfigLoader get() {
    // Each call yields a new TenantConfigLoader; loaders share a ConfigPreferences only if
    // utilProvider returns the same instance.
    return newInstance(utilProvider.get());
  }
}
