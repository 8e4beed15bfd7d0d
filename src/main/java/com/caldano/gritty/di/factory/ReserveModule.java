/*
 * Provides a MessageSource of ExpandState backed by a CoroutineEventPresenter. get obtains a
 * presenter, and provide passes it to the RelayModule's asAccountOutput, then returns that
 * presenter. Like BuyModule, the class implements Factory over a RelayModule that is fixed at
 * construction.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.components.CoroutineEventPresenter;
import com.caldano.gritty.components.ExpandState;
import com.caldano.gritty.ui.util.MessageSource;

public final class ReserveModule implements dagger.internal.Factory<MessageSource<ExpandState>> {
    private final RelayModule module;

    private final javax.inject.Provider<CoroutineEventPresenter> presenterProvider;

    public ReserveModule(RelayModule module,
                            javax.inject.Provider<CoroutineEventPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MessageSource<ExpandState> get() {
        return provide(module, presenterProvider.get());
    }

    public static ReserveModule create(RelayModule module,
                                            javax.inject.Provider<CoroutineEventPresenter> presenterProvider) {
        return new ReserveModule(module, presenterProvider);
    }

    public static MessageSource<ExpandState> provide(RelayModule instance,
                                                          CoroutineEventPresenter presenter) {
        instance.asAccountOutput(presenter);
        dagger.internal.Preconditions.checkNotNullFromProvides(presenter);
        // The raw cast leaves the ExpandState type argument unchecked at runtime; a presenter that
        // is not a MessageSource fails here with ClassCastException.
        return (MessageSource) presenter;
    }
}
