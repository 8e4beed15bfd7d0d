/*
 * Supplies TrackingSettings for Dagger. Each get() asks its Provider for the ConfigPreferences and
 * hands it to the static provide, which builds a new TrackingSettings around it.
 */
package com.caldano.gritty.data.store;

import com.caldano.gritty.util.ConfigPreferences;

public final class LocalStoreFactory implements dagger.internal.Factory<TrackingSettings> {
    private final javax.inject.Provider<ConfigPreferences> storage;

    public LocalStoreFactory(javax.inject.Provider<ConfigPreferences> storageProvider) {
        this.storage = storageProvider;
    }

    public static LocalStoreFactory create(javax.inject.Provider<ConfigPreferences> storage) {
        return new LocalStoreFactory(storage);
    }

    public static TrackingSettings provide(ConfigPreferences storage) {
        return new TrackingSettings(storage);
    }

    @Override
    public TrackingSettings get() {
        return provide(this.storage.get());
    }
}
