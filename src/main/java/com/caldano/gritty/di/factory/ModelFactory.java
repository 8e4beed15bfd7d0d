package com.caldano.gritty.di.factory;

import com.caldano.gritty.components2.RowLabelEventRelay;

public final class ModelFactory implements h.c.d<RowLabelEventRelay> {
    private final RelayModule module;
    private final i.a.a_2<kotlinx.coroutines.i0> coroutineScopeProvider;
    private final i.a.a_2<androidx.lifecycle.p> lifecycleOwnerProvider;

    public ModelFactory(RelayModule module, i.a.a_2<kotlinx.coroutines.i0> coroutineScopeProvider,
            i.a.a_2<androidx.lifecycle.p> lifecycleOwnerProvider) {
        this.module = module;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    }

    public static ModelFactory create(RelayModule module,
            i.a.a_2<kotlinx.coroutines.i0> coroutineScopeProvider,
            i.a.a_2<androidx.lifecycle.p> lifecycleOwnerProvider) {
        return new ModelFactory(module, coroutineScopeProvider, lifecycleOwnerProvider);
    }

    /**
     * Takes the same inputs as PresenterFactory but calls createProfileRelay, returning a
     * RowLabelEventRelay. The scope must precede the lifecycle owner to match that method.
     */
    public static RowLabelEventRelay proxyProvideModel(
            RelayModule instance, kotlinx.coroutines.i0 coroutineScope, androidx.lifecycle.p lifecycleOwner) {
        RowLabelEventRelay relay = instance.createProfileRelay(coroutineScope, lifecycleOwner);
        h.c.g_2.e(relay);
        return relay;
    }

    @Override
    public RowLabelEventRelay get() {
        // Both providers are resolved on every get(), and the module is asked for a relay again on
        // each call.
        return proxyProvideModel(module, coroutineScopeProvider.get(), lifecycleOwnerProvider.get());
    }
}
