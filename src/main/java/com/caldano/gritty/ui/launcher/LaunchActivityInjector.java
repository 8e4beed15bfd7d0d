/*
 * Fills a LaunchActivity's fields from five providers: a dispatcher source, a settings bundle, a
 * Picasso image loader, stored preferences and a tenant repository. injectMembers requests one
 * value from each provider and passes it to a static setter, which assigns the activity field
 * directly, so those fields must be reachable from this package.
 */
package com.caldano.gritty.ui.launcher;

import com.caldano.gritty.account.TenantRepository;
import com.caldano.gritty.data.SettingsBundle;
import com.caldano.gritty.util.ConfigPreferences;
import com.caldano.gritty.util.DispatcherProvider;
import com.squareup.picasso.Picasso;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LaunchActivityInjector implements MembersInjector<LaunchActivity> {
  @Override
  public void injectMembers(LaunchActivity instance) {
    // Each setter's target is fixed by its body: injectConfig writes dispatcher, injectResources
    // writes preferenceHelper and injectPreferences writes tenantRepository; a throwing provider
    // stops the rest of this sequence.
    injectConfig(instance, configProvider.get());
    injectSettings(instance, marianaSettingsProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectResources(instance, preferenceHelperProvider.get());
    injectPreferences(instance, tenantRepositoryProvider.get());
  }

  /**
   * Its values are stored in the activity's dispatcher field.
   */
  private final Provider<DispatcherProvider> configProvider;

  private final Provider<SettingsBundle> marianaSettingsProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<ConfigPreferences> preferenceHelperProvider;

  private final Provider<TenantRepository> tenantRepositoryProvider;

  /**
   * Only keeps references; no provider is called until injectMembers.
   */
  public LaunchActivityInjector(Provider<DispatcherProvider> configProvider,
      Provider<SettingsBundle> marianaSettingsProvider, Provider<Picasso> picassoProvider,
      Provider<ConfigPreferences> preferenceHelperProvider,
      Provider<TenantRepository> tenantRepositoryProvider) {
    this.configProvider = configProvider;
    this.marianaSettingsProvider = marianaSettingsProvider;
    this.picassoProvider = picassoProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.tenantRepositoryProvider = tenantRepositoryProvider;
  }

  public static void injectConfig(LaunchActivity instance, DispatcherProvider config) {
    instance.dispatcher = config;
  }

  public static void injectSettings(LaunchActivity instance,
      SettingsBundle marianaSettings) {
    instance.marianaSettings = marianaSettings;
  }

  /**
   * Assigns the Picasso instance as given; a repeated injection replaces it.
   */
  public static void injectPicasso(LaunchActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectResources(LaunchActivity instance,
      ConfigPreferences preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  public static void injectPreferences(LaunchActivity instance,
      TenantRepository tenantRepository) {
    instance.tenantRepository = tenantRepository;
  }
}
