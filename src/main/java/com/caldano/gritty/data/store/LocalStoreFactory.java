package com.caldano.gritty.data.store;

import com.caldano.gritty.util.ConfigPreferences;

/**
 * Wraps the ConfigPreferences source in TrackingSettings.
 */
public final class LocalStoreFactory implements h.c.d<TrackingSettings> {
    private final i.a.a_2<ConfigPreferences> storage;

    public LocalStoreFactory(i.a.a_2<ConfigPreferences> storageProvider) {
        this.storage = storageProvider;
    }

    public static LocalStoreFactory create(i.a.a_2<ConfigPreferences> storage) {
        return new LocalStoreFactory(storage);
    }

    public static TrackingSettings provide(ConfigPreferences storage) {
        // Every call creates a new TrackingSettings; no instance is shared by this factory.
        return new TrackingSettings(storage);
    }

    @Override
    public TrackingSettings get() {
        return provide(this.storage.get());
    }
}
