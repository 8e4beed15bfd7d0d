package com.caldano.gritty.di.factory;

public final class ActivityLifecycleOwnerFactory implements h.c.d<androidx.lifecycle.p> {
    private final ActivityModule module;
    private final i.a.a_2<androidx.appcompat.app.d> provider;

    public ActivityLifecycleOwnerFactory(ActivityModule module,
            i.a.a_2<androidx.appcompat.app.d> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * The lifecycle owner is derived from the activity the provider supplies, via
     * ActivityModule.provideLifecycle. CoroutineScopeFactory takes the same activity type for its
     * scope.
     */
    public static androidx.lifecycle.p proxyProvideActivityLifecycleOwner(
            ActivityModule instance, androidx.appcompat.app.d activity) {
        androidx.lifecycle.p lifecycleOwner = instance.provideLifecycle(activity);
        h.c.g_2.e(lifecycleOwner);
        return lifecycleOwner;
    }

    public static ActivityLifecycleOwnerFactory create(ActivityModule module,
            i.a.a_2<androidx.appcompat.app.d> provider) {
        return new ActivityLifecycleOwnerFactory(module, provider);
    }

    @Override
    public androidx.lifecycle.p get() {
        return proxyProvideActivityLifecycleOwner(module, provider.get());
    }
}
