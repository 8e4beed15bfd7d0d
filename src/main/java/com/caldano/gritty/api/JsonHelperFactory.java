/*
 * Produces ErrorResponseMapper objects. get fetches a Gson from the provider, and newInstance
 * constructs a new mapper from it each time.
 */
package com.caldano.gritty.api;

import com.google.gson.Gson;

public final class JsonHelperFactory implements dagger.internal.Factory<ErrorResponseMapper> {
    private final javax.inject.Provider<Gson> gsonProvider;

    public JsonHelperFactory(javax.inject.Provider<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    @Override
    public ErrorResponseMapper get() {
        return newInstance(gsonProvider.get());
    }

    /**
     * create only stores the provider; no Gson is requested until get runs.
     */
    public static JsonHelperFactory create(javax.inject.Provider<Gson> gsonProvider) {
        return new JsonHelperFactory(gsonProvider);
    }

    public static ErrorResponseMapper newInstance(Gson gson) {
        return new ErrorResponseMapper(gson);
    }
}
