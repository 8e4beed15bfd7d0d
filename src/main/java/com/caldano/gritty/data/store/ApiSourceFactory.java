/*
 * Supplies HomeLocationSettings for Dagger by resolving a ConfigPreferences and a Gson from their
 * Providers on each get() and passing both to the static provide. Because provide always
 * constructs with new, each call to get() or provide returns a distinct HomeLocationSettings.
 */
package com.caldano.gritty.data.store;

import com.google.gson.Gson;
import com.caldano.gritty.util.ConfigPreferences;

public final class ApiSourceFactory implements dagger.internal.Factory<HomeLocationSettings> {
    private final javax.inject.Provider<ConfigPreferences> storage;
    private final javax.inject.Provider<Gson> gson;

    public ApiSourceFactory(javax.inject.Provider<ConfigPreferences> storage, javax.inject.Provider<Gson> gson) {
        this.storage = storage;
        this.gson = gson;
    }

    public static ApiSourceFactory create(javax.inject.Provider<ConfigPreferences> storage, javax.inject.Provider<Gson> gson) {
        return new ApiSourceFactory(storage, gson);
    }

    public static HomeLocationSettings provide(ConfigPreferences storage, Gson gson) {
        return new HomeLocationSettings(storage, gson);
    }

    @Override
    public HomeLocationSettings get() {
        return provide(this.storage.get(), this.gson.get());
    }
}
