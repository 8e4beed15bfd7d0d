/*
 * Creates a RowLabelEventRelay from a coroutine scope and a Lifecycle through
 * RelayModule.createProfileRelay. get() asks the scope provider first and the lifecycle provider
 * second, then passes both to the static proxy. The proxy rejects a null relay. The module is
 * called again on every get(), so sharing one relay depends on the providers and module rather
 * than on this class.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.components2.RowLabelEventRelay;

public final class ModelFactory implements dagger.internal.Factory<RowLabelEventRelay> {
    private final RelayModule module;
    private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScopeProvider;
    private final javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleOwnerProvider;

    public ModelFactory(RelayModule module, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScopeProvider,
            javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleOwnerProvider) {
        this.module = module;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    }

    public static ModelFactory create(RelayModule module,
            javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScopeProvider,
            javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleOwnerProvider) {
        return new ModelFactory(module, coroutineScopeProvider, lifecycleOwnerProvider);
    }

    public static RowLabelEventRelay proxyProvideModel(
            RelayModule instance, kotlinx.coroutines.CoroutineScope coroutineScope, androidx.lifecycle.Lifecycle lifecycleOwner) {
        // Any link between the relay and this scope or lifecycle is made inside the module. The
        // factory passes both values through unchanged.
        RowLabelEventRelay relay = instance.createProfileRelay(coroutineScope, lifecycleOwner);
        dagger.internal.Preconditions.checkNotNullFromProvides(relay);
        return relay;
    }

    @Override
    public RowLabelEventRelay get() {
        return proxyProvideModel(module, coroutineScopeProvider.get(), lifecycleOwnerProvider.get());
    }
}
