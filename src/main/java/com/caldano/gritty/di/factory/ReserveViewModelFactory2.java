package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.RecyclerViewScrollingEventRelay;

public final class ReserveViewModelFactory2 implements h.c.d<RecyclerViewScrollingEventRelay> {
    private final UpcomingReservationsModule module;
    private final i.a.a_2<androidx.lifecycle.p> lifecycleOwnerProvider;
    private final i.a.a_2<kotlinx.coroutines.i0> coroutineScopeProvider;

    public ReserveViewModelFactory2(UpcomingReservationsModule module,
            i.a.a_2<androidx.lifecycle.p> lifecycleOwnerProvider,
            i.a.a_2<kotlinx.coroutines.i0> coroutineScopeProvider) {
        this.module = module;
        this.lifecycleOwnerProvider = lifecycleOwnerProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    public static ReserveViewModelFactory2 create(UpcomingReservationsModule module,
            i.a.a_2<androidx.lifecycle.p> lifecycleOwnerProvider,
            i.a.a_2<kotlinx.coroutines.i0> coroutineScopeProvider) {
        return new ReserveViewModelFactory2(module, lifecycleOwnerProvider, coroutineScopeProvider);
    }

    /**
     * The lifecycle owner precedes the coroutine scope here, matching
     * provideUpcomingReservationsController. This is the reverse of PresenterFactory and
     * ModelFactory. The two types differ, so a swap would not compile.
     */
    public static RecyclerViewScrollingEventRelay proxyProvideReserveViewModel(
            UpcomingReservationsModule instance, androidx.lifecycle.p lifecycleOwner,
            kotlinx.coroutines.i0 coroutineScope) {
        RecyclerViewScrollingEventRelay controller = instance.provideUpcomingReservationsController(lifecycleOwner, coroutineScope);
        h.c.g_2.e(controller);
        return controller;
    }

    @Override
    public RecyclerViewScrollingEventRelay get() {
        // The owner provider resolves before the scope provider on each call.
        return proxyProvideReserveViewModel(module, lifecycleOwnerProvider.get(), coroutineScopeProvider.get());
    }
}
