/*
 * Creates a RecyclerViewScrollingEventRelay from a Lifecycle and a coroutine scope through
 * UpcomingReservationsModule.provideUpcomingReservationsController. get() asks the lifecycle
 * provider first and the scope provider second, then the static proxy calls the module and rejects
 * a null controller. Nothing is cached, so every get() reaches the module.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.RecyclerViewScrollingEventRelay;

public final class ReserveViewModelFactory2 implements dagger.internal.Factory<RecyclerViewScrollingEventRelay> {
    private final UpcomingReservationsModule module;
    /**
     * Here the lifecycle provider comes before the scope provider. ModelFactory and
     * PresenterFactory use the opposite order, so both providers must be passed to create() in
     * this order.
     */
    private final javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleOwnerProvider;
    private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScopeProvider;

    public ReserveViewModelFactory2(UpcomingReservationsModule module,
            javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleOwnerProvider,
            javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScopeProvider) {
        this.module = module;
        this.lifecycleOwnerProvider = lifecycleOwnerProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    public static ReserveViewModelFactory2 create(UpcomingReservationsModule module,
            javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleOwnerProvider,
            javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScopeProvider) {
        return new ReserveViewModelFactory2(module, lifecycleOwnerProvider, coroutineScopeProvider);
    }

    public static RecyclerViewScrollingEventRelay proxyProvideReserveViewModel(
            UpcomingReservationsModule instance, androidx.lifecycle.Lifecycle lifecycleOwner,
            kotlinx.coroutines.CoroutineScope coroutineScope) {
        // The module builds the controller from the two values. This class forwards them unchanged
        // and keeps no reference to the result.
        RecyclerViewScrollingEventRelay controller = instance.provideUpcomingReservationsController(lifecycleOwner, coroutineScope);
        dagger.internal.Preconditions.checkNotNullFromProvides(controller);
        return controller;
    }

    @Override
    public RecyclerViewScrollingEventRelay get() {
        // Left-to-right evaluation obtains the lifecycle before the scope. If the lifecycle
        // provider throws, the scope provider is never called.
        return proxyProvideReserveViewModel(module, lifecycleOwnerProvider.get(), coroutineScopeProvider.get());
    }
}
