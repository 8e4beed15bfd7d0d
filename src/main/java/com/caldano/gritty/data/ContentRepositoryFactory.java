/*
 * Builds a SettingsBundle for Dagger from three settings objects. The instance holds one Provider
 * per dependency, and get() pulls a value from each and hands them to the static provide, which
 * calls the SettingsBundle constructor. The static create and provide let callers build the
 * factory or the bundle without an existing instance.
 */
package com.caldano.gritty.data;

import com.caldano.gritty.data.store.HomeLocationSettings;
import com.caldano.gritty.data.store.TrackingSettings;
import com.caldano.gritty.data.store.UserSettings;

public final class ContentRepositoryFactory implements dagger.internal.Factory<SettingsBundle> {
    private final javax.inject.Provider<HomeLocationSettings> apiSource;
    private final javax.inject.Provider<UserSettings> cacheStore;
    private final javax.inject.Provider<TrackingSettings> localStore;

    public ContentRepositoryFactory(javax.inject.Provider<HomeLocationSettings> apiSourceProvider, javax.inject.Provider<UserSettings> cacheStoreProvider, javax.inject.Provider<TrackingSettings> localStoreProvider) {
        this.apiSource = apiSourceProvider;
        this.cacheStore = cacheStoreProvider;
        this.localStore = localStoreProvider;
    }

    public static ContentRepositoryFactory create(javax.inject.Provider<HomeLocationSettings> apiSource, javax.inject.Provider<UserSettings> cacheStore, javax.inject.Provider<TrackingSettings> localStore) {
        return new ContentRepositoryFactory(apiSource, cacheStore, localStore);
    }

    public static SettingsBundle provide(HomeLocationSettings apiSource, UserSettings cacheStore, TrackingSettings localStore) {
        return new SettingsBundle(apiSource, cacheStore, localStore);
    }

    @Override
    public SettingsBundle get() {
        // Java evaluates these three get() calls left to right, so the providers are asked in the
        // bundle's argument order: HomeLocationSettings, UserSettings, then TrackingSettings.
        return provide(this.apiSource.get(), this.cacheStore.get(), this.localStore.get());
    }
}
