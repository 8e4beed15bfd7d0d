/*
 * Supplies a kotlinx CoroutineScope for an activity. get() takes the current AppCompatActivity
 * from the provider and passes it to ActivityModule.provideCoroutineScope through the static
 * proxy. Each get() repeats both steps, because no scope is kept here.
 */
package com.caldano.gritty.di.factory;

public final class CoroutineScopeFactory implements dagger.internal.Factory<kotlinx.coroutines.CoroutineScope> {
    private final ActivityModule module;
    private final javax.inject.Provider<androidx.appcompat.app.AppCompatActivity> provider;

    public CoroutineScopeFactory(ActivityModule module,
            javax.inject.Provider<androidx.appcompat.app.AppCompatActivity> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static kotlinx.coroutines.CoroutineScope proxyProvideCoroutineScope(
            ActivityModule instance, androidx.appcompat.app.AppCompatActivity activity) {
        // The module chooses which scope to return for this activity. The line after rejects a
        // null scope with a NullPointerException.
        kotlinx.coroutines.CoroutineScope coroutineScope = instance.provideCoroutineScope(activity);
        dagger.internal.Preconditions.checkNotNullFromProvides(coroutineScope);
        return coroutineScope;
    }

    public static CoroutineScopeFactory create(ActivityModule module,
            javax.inject.Provider<androidx.appcompat.app.AppCompatActivity> provider) {
        return new CoroutineScopeFactory(module, provider);
    }

    @Override
    public kotlinx.coroutines.CoroutineScope get() {
        return proxyProvideCoroutineScope(module, provider.get());
    }
}
