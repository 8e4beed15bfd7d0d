package com.caldano.gritty.di.factory;

import androidx.lifecycle.p;
import com.caldano.gritty.ui.reserve.RecyclerViewScrollingEventRelay;
import kotlinx.coroutines.i0;

/**
 * Builds the RecyclerViewScrollingEventRelay from a p owner and an i0 scope, both read from
 * providers.
 */
public final class ReserveViewModelFactory4 implements h.c.d<RecyclerViewScrollingEventRelay> {
    private final HomeModule module;

    private final i.a.a_2<p> ownerProvider;

    private final i.a.a_2<i0> scopeProvider;

    public ReserveViewModelFactory4(HomeModule module, i.a.a_2<p> ownerProvider,
        i.a.a_2<i0> scopeProvider) {
        this.module = module;
        this.ownerProvider = ownerProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public RecyclerViewScrollingEventRelay get() {
        // Both providers are read again on every call, so each call can receive a different owner
        // or scope.
        return provide(module, ownerProvider.get(), scopeProvider.get());
    }

    public static ReserveViewModelFactory4 create(HomeModule module,
        i.a.a_2<p> ownerProvider, i.a.a_2<i0> scopeProvider) {
        return new ReserveViewModelFactory4(module, ownerProvider, scopeProvider);
    }

    public static RecyclerViewScrollingEventRelay provide(HomeModule instance, p owner,
        i0 scope) {
        // Unlike the fragment bindings here, the relay is the module's own result. The owner and
        // scope are passed on unchanged.
        RecyclerViewScrollingEventRelay relay = instance.provideViewModel(owner, scope);
        h.c.g_2.e(relay);
        return relay;
    }
}
