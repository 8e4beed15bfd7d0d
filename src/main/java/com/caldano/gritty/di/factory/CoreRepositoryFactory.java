/*
 * Exposes the AccountPaymentMethodsFragment from the provider as a StateListener. get() fetches
 * the fragment, passes it to ClassFragmentModule.asPaymentMethodsScreen, and returns the same
 * fragment typed as the listener.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.about.AccountPaymentMethodsFragment;
import com.caldano.gritty.about.StateListener;

public final class CoreRepositoryFactory implements dagger.internal.Factory<StateListener> {
    private final ClassFragmentModule module;
    private final javax.inject.Provider<AccountPaymentMethodsFragment> provider;

    public CoreRepositoryFactory(ClassFragmentModule module,
            javax.inject.Provider<AccountPaymentMethodsFragment> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static StateListener proxyProvideCoreRepository(
            ClassFragmentModule instance, AccountPaymentMethodsFragment fragment) {
        instance.asPaymentMethodsScreen(fragment);
        dagger.internal.Preconditions.checkNotNullFromProvides(fragment);
        // The listener is the fragment itself, so its lifetime follows the fragment. The cast
        // throws ClassCastException if the fragment's class does not implement StateListener.
        return (StateListener) fragment;
    }

    public static CoreRepositoryFactory create(ClassFragmentModule module,
            javax.inject.Provider<AccountPaymentMethodsFragment> provider) {
        return new CoreRepositoryFactory(module, provider);
    }

    @Override
    public StateListener get() {
        return proxyProvideCoreRepository(module, provider.get());
    }
}
