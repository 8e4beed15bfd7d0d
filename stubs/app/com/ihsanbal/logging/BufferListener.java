// Replaces com.ihsanbal.logging.BufferListener of the LoggingInterceptor library, which no registry
// serves (its piece stood in the app as di/factory/a_2).
package com.ihsanbal.logging;

import java.io.IOException;

import okhttp3.RequestBody;

public interface BufferListener {
    /**
     * Turns a request body into a string. May throw IOException.
     */
    String getJsonResponse(RequestBody requestBody) throws IOException;
}
