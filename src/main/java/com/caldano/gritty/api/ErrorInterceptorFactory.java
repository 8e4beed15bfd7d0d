/*
 * Creates ErrorInterceptor objects that wrap an ErrorResponseMapper. get asks the stored provider
 * for a mapper, and newInstance passes it to the constructor, giving a new interceptor per call.
 */
package com.caldano.gritty.api;

public final class ErrorInterceptorFactory implements dagger.internal.Factory<ErrorInterceptor> {
    private final javax.inject.Provider<ErrorResponseMapper> errorResponseMapperProvider;

    public ErrorInterceptorFactory(javax.inject.Provider<ErrorResponseMapper> errorResponseMapperProvider) {
        this.errorResponseMapperProvider = errorResponseMapperProvider;
    }

    @Override
    public ErrorInterceptor get() {
        return newInstance(errorResponseMapperProvider.get());
    }

    public static ErrorInterceptorFactory create(javax.inject.Provider<ErrorResponseMapper> errorResponseMapperProvider) {
        return new ErrorInterceptorFactory(errorResponseMapperProvider);
    }

    /**
     * Direct entry point for a mapper that has already been obtained; the argument is not checked
     * for null here.
     */
    public static ErrorInterceptor newInstance(ErrorResponseMapper errorResponseMapper) {
        return new ErrorInterceptor(errorResponseMapper);
    }
}
