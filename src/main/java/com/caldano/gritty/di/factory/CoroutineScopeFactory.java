package com.caldano.gritty.di.factory;

public final class CoroutineScopeFactory implements h.c.d<kotlinx.coroutines.i0> {
    private final ActivityModule module;
    private final i.a.a_2<androidx.appcompat.app.d> provider;

    public CoroutineScopeFactory(ActivityModule module,
            i.a.a_2<androidx.appcompat.app.d> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * The scope is derived from the activity the provider returns. Each get() asks
     * provideCoroutineScope again for whatever activity that provider yields.
     */
    public static kotlinx.coroutines.i0 proxyProvideCoroutineScope(
            ActivityModule instance, androidx.appcompat.app.d activity) {
        kotlinx.coroutines.i0 coroutineScope = instance.provideCoroutineScope(activity);
        h.c.g_2.e(coroutineScope);
        return coroutineScope;
    }

    public static CoroutineScopeFactory create(ActivityModule module,
            i.a.a_2<androidx.appcompat.app.d> provider) {
        return new CoroutineScopeFactory(module, provider);
    }

    @Override
    public kotlinx.coroutines.i0 get() {
        return proxyProvideCoroutineScope(module, provider.get());
    }
}
