/*
 * Supplies an androidx Lifecycle for an activity. get() takes the current AppCompatActivity from
 * the held provider and passes it to ActivityModule.provideLifecycle through the static proxy
 * method. Nothing is cached, so each get() asks the provider and the module again.
 */
package com.caldano.gritty.di.factory;

public final class ActivityLifecycleOwnerFactory implements dagger.internal.Factory<androidx.lifecycle.Lifecycle> {
    private final ActivityModule module;
    private final javax.inject.Provider<androidx.appcompat.app.AppCompatActivity> provider;

    public ActivityLifecycleOwnerFactory(ActivityModule module,
            javax.inject.Provider<androidx.appcompat.app.AppCompatActivity> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static androidx.lifecycle.Lifecycle proxyProvideActivityLifecycleOwner(
            ActivityModule instance, androidx.appcompat.app.AppCompatActivity activity) {
        // The module decides which Lifecycle belongs to the activity. If it returns null, the next
        // line throws a NullPointerException, so null never reaches an injection site.
        androidx.lifecycle.Lifecycle lifecycleOwner = instance.provideLifecycle(activity);
        dagger.internal.Preconditions.checkNotNullFromProvides(lifecycleOwner);
        return lifecycleOwner;
    }

    public static ActivityLifecycleOwnerFactory create(ActivityModule module,
            javax.inject.Provider<androidx.appcompat.app.AppCompatActivity> provider) {
        return new ActivityLifecycleOwnerFactory(module, provider);
    }

    @Override
    public androidx.lifecycle.Lifecycle get() {
        return proxyProvideActivityLifecycleOwner(module, provider.get());
    }
}
