package com.caldano.gritty.di.factory;

import java.io.IOException;

import okhttp3.e0;

public interface a_2 {
    /**
     * Turns a request body into a string. May throw IOException.
     */
    String a(e0 requestBody) throws IOException;
}
