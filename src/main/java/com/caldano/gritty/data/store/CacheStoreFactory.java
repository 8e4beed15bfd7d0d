/*
 * Supplies UserSettings for Dagger: get() resolves ConfigPreferences from its Provider, and the
 * static provide passes it to the UserSettings constructor, so each get() returns a newly built
 * UserSettings.
 */
package com.caldano.gritty.data.store;

import com.caldano.gritty.util.ConfigPreferences;

public final class CacheStoreFactory implements dagger.internal.Factory<UserSettings> {
    private final javax.inject.Provider<ConfigPreferences> storage;

    public CacheStoreFactory(javax.inject.Provider<ConfigPreferences> storage) {
        this.storage = storage;
    }

    public static CacheStoreFactory create(javax.inject.Provider<ConfigPreferences> storage) {
        return new CacheStoreFactory(storage);
    }

    public static UserSettings provide(ConfigPreferences storage) {
        return new UserSettings(storage);
    }

    @Override
    public UserSettings get() {
        return provide(this.storage.get());
    }
}
