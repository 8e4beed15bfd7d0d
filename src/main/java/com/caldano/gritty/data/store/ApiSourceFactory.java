package com.caldano.gritty.data.store;

import com.google.gson.Gson;
import com.caldano.gritty.util.ConfigPreferences;

/**
 * Wraps the ConfigPreferences and Gson sources in HomeLocationSettings.
 */
public final class ApiSourceFactory implements h.c.d<HomeLocationSettings> {
    private final i.a.a_2<ConfigPreferences> storage;
    private final i.a.a_2<Gson> gson;

    public ApiSourceFactory(i.a.a_2<ConfigPreferences> storage, i.a.a_2<Gson> gson) {
        this.storage = storage;
        this.gson = gson;
    }

    public static ApiSourceFactory create(i.a.a_2<ConfigPreferences> storage, i.a.a_2<Gson> gson) {
        return new ApiSourceFactory(storage, gson);
    }

    public static HomeLocationSettings provide(ConfigPreferences storage, Gson gson) {
        // Every call creates a new HomeLocationSettings, with storage passed before gson.
        return new HomeLocationSettings(storage, gson);
    }

    @Override
    public HomeLocationSettings get() {
        return provide(this.storage.get(), this.gson.get());
    }
}
