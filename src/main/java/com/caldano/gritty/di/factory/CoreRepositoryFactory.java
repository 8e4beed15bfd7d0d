package com.caldano.gritty.di.factory;

import com.caldano.gritty.about.AccountPaymentMethodsFragment;
import com.caldano.gritty.about.StateListener;

public final class CoreRepositoryFactory implements h.c.d<StateListener> {
    private final PaymentMethodsProvider module;
    private final i.a.a_2<AccountPaymentMethodsFragment> provider;

    public CoreRepositoryFactory(PaymentMethodsProvider module,
            i.a.a_2<AccountPaymentMethodsFragment> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * The result of asPaymentMethodsScreen is ignored. The AccountPaymentMethodsFragment itself
     * becomes the StateListener, so that fragment type must keep implementing StateListener.
     */
    public static StateListener proxyProvideCoreRepository(
            PaymentMethodsProvider instance, AccountPaymentMethodsFragment fragment) {
        instance.asPaymentMethodsScreen(fragment);
        h.c.g_2.e(fragment);
        return (StateListener) fragment;
    }

    public static CoreRepositoryFactory create(PaymentMethodsProvider module,
            i.a.a_2<AccountPaymentMethodsFragment> provider) {
        return new CoreRepositoryFactory(module, provider);
    }

    @Override
    public StateListener get() {
        return proxyProvideCoreRepository(module, provider.get());
    }
}
