package com.caldano.gritty.api;

/**
 * Supplies ErrorInterceptor. It pulls the mapper from the provider on every get().
 */
public final class ErrorInterceptorFactory implements h.c.d<ErrorInterceptor> {
    private final i.a.a_2<ErrorResponseMapper> errorResponseMapperProvider;

    public ErrorInterceptorFactory(i.a.a_2<ErrorResponseMapper> errorResponseMapperProvider) {
        this.errorResponseMapperProvider = errorResponseMapperProvider;
    }

    @Override
    public ErrorInterceptor get() {
        return newInstance(errorResponseMapperProvider.get());
    }

    public static ErrorInterceptorFactory create(i.a.a_2<ErrorResponseMapper> errorResponseMapperProvider) {
        return new ErrorInterceptorFactory(errorResponseMapperProvider);
    }

    /**
     * Builds a new interceptor each call. Nothing is cached in this factory.
     */
    public static ErrorInterceptor newInstance(ErrorResponseMapper errorResponseMapper) {
        return new ErrorInterceptor(errorResponseMapper);
    }
}
