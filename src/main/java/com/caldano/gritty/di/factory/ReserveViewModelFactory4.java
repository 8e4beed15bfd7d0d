/*
 * Creates the RecyclerViewScrollingEventRelay by passing a Lifecycle and a CoroutineScope to
 * HomeModule's provideViewModel. get reads the lifecycle provider before the scope provider, then
 * calls the static provide. provide returns the module's result after a null check.
 */
package com.caldano.gritty.di.factory;

import androidx.lifecycle.Lifecycle;
import com.caldano.gritty.ui.reserve.RecyclerViewScrollingEventRelay;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds the RecyclerViewScrollingEventRelay from a Lifecycle owner and a CoroutineScope, both read from
 * providers.
 */
public final class ReserveViewModelFactory4 implements dagger.internal.Factory<RecyclerViewScrollingEventRelay> {
    private final HomeModule module;

    private final javax.inject.Provider<Lifecycle> ownerProvider;

    private final javax.inject.Provider<CoroutineScope> scopeProvider;

    public ReserveViewModelFactory4(HomeModule module, javax.inject.Provider<Lifecycle> ownerProvider,
        javax.inject.Provider<CoroutineScope> scopeProvider) {
        this.module = module;
        this.ownerProvider = ownerProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public RecyclerViewScrollingEventRelay get() {
        // Each call asks the module again, so the factory itself keeps no relay between gets.
        return provide(module, ownerProvider.get(), scopeProvider.get());
    }

    public static ReserveViewModelFactory4 create(HomeModule module,
        javax.inject.Provider<Lifecycle> ownerProvider, javax.inject.Provider<CoroutineScope> scopeProvider) {
        // Stores the providers only; neither of them is called until get runs.
        return new ReserveViewModelFactory4(module, ownerProvider, scopeProvider);
    }

    public static RecyclerViewScrollingEventRelay provide(HomeModule instance, Lifecycle owner,
        CoroutineScope scope) {
        RecyclerViewScrollingEventRelay relay = instance.provideViewModel(owner, scope);
        // A null relay from the module throws NullPointerException here instead of reaching the
        // caller.
        dagger.internal.Preconditions.checkNotNullFromProvides(relay);
        return relay;
    }
}
