package com.caldano.gritty.data;

import com.caldano.gritty.data.store.HomeLocationSettings;
import com.caldano.gritty.data.store.TrackingSettings;
import com.caldano.gritty.data.store.UserSettings;

/**
 * Field names do not match their types. apiSource holds HomeLocationSettings, cacheStore holds
 * UserSettings, and localStore holds TrackingSettings.
 */
public final class ContentRepositoryFactory implements h.c.d<SettingsBundle> {
    private final i.a.a_2<HomeLocationSettings> apiSource;
    private final i.a.a_2<UserSettings> cacheStore;
    private final i.a.a_2<TrackingSettings> localStore;

    public ContentRepositoryFactory(i.a.a_2<HomeLocationSettings> apiSourceProvider, i.a.a_2<UserSettings> cacheStoreProvider, i.a.a_2<TrackingSettings> localStoreProvider) {
        this.apiSource = apiSourceProvider;
        this.cacheStore = cacheStoreProvider;
        this.localStore = localStoreProvider;
    }

    public static ContentRepositoryFactory create(i.a.a_2<HomeLocationSettings> apiSource, i.a.a_2<UserSettings> cacheStore, i.a.a_2<TrackingSettings> localStore) {
        return new ContentRepositoryFactory(apiSource, cacheStore, localStore);
    }

    public static SettingsBundle provide(HomeLocationSettings apiSource, UserSettings cacheStore, TrackingSettings localStore) {
        // A new SettingsBundle is built on every call. Its arguments keep the order home location,
        // user, then tracking.
        return new SettingsBundle(apiSource, cacheStore, localStore);
    }

    @Override
    public SettingsBundle get() {
        // Sources are read in that same order, once each per call.
        return provide(this.apiSource.get(), this.cacheStore.get(), this.localStore.get());
    }
}
