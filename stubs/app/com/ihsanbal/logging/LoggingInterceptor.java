// Replaces com.ihsanbal.logging.LoggingInterceptor of the LoggingInterceptor library, which no
// registry serves: an OkHttp interceptor that, when loggable, writes each request and response
// through its Logger at the chosen Level, and always passes the chain on. Only the members the app
// calls (NetworkModule.provideLoggingInterceptor) are here.
package com.ihsanbal.logging;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class LoggingInterceptor implements Interceptor {

    /** Longest response body read for logging; the response itself is left unread. */
    private static final long MAX_BODY_BYTES = 256 * 1024L;

    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!builder.isDebug || builder.level == Level.NONE) {
            return chain.proceed(request);
        }

        StringBuilder requestLog = new StringBuilder()
                .append("--> ").append(request.method()).append(' ').append(request.url());
        if (builder.level == Level.HEADERS || builder.level == Level.BODY) {
            requestLog.append('\n').append(request.headers());
        }
        RequestBody body = request.body();
        if (builder.level == Level.BODY && body != null) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            requestLog.append('\n').append(buffer.readUtf8());
        }
        builder.logger.log(builder.type, builder.requestTag, requestLog.toString());

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            builder.logger.log(builder.type, builder.responseTag, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        StringBuilder responseLog = new StringBuilder()
                .append("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url()).append(" (").append(tookMs).append("ms)");
        if (builder.level == Level.HEADERS || builder.level == Level.BODY) {
            responseLog.append('\n').append(response.headers());
        }
        if (builder.level == Level.BODY) {
            responseLog.append('\n').append(response.peekBody(MAX_BODY_BYTES).string());
        }
        builder.logger.log(builder.type, builder.responseTag, responseLog.toString());
        return response;
    }

    public static class Builder {
        private static final String TAG = "LoggingI";

        private boolean isDebug;
        private int type = 4;
        private String requestTag = TAG;
        private String responseTag = TAG;
        private Level level = Level.BASIC;
        private final Logger logger = (priority, tag, msg) -> I.log(priority, tag, msg, false);

        /**
         * @param isDebug whether anything is logged at all
         */
        public Builder loggable(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /**
         * @param type the priority handed to the Logger with every line
         */
        public Builder log(int type) {
            this.type = type;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
