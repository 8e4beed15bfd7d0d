package com.caldano.gritty.api;

import com.google.gson.Gson;

/**
 * Supplies ErrorResponseMapper, built from the Gson instance pulled on each get().
 */
public final class JsonHelperFactory implements h.c.d<ErrorResponseMapper> {
    private final i.a.a_2<Gson> gsonProvider;

    public JsonHelperFactory(i.a.a_2<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    @Override
    public ErrorResponseMapper get() {
        return newInstance(gsonProvider.get());
    }

    public static JsonHelperFactory create(i.a.a_2<Gson> gsonProvider) {
        return new JsonHelperFactory(gsonProvider);
    }

    /**
     * A new mapper is created on every call.
     */
    public static ErrorResponseMapper newInstance(Gson gson) {
        return new ErrorResponseMapper(gson);
    }
}
