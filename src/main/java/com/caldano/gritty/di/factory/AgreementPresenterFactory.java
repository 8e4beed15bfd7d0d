/*
 * Exposes an AgreementSignatureFragment as the AgreementStateCallback binding through
 * AgreementDrawSignatureModule's provideStateCallback, so anything asking for that callback type
 * receives the fragment object.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.agreement.AgreementSignatureFragment;
import com.caldano.gritty.ui.agreement.AgreementStateCallback;

public final class AgreementPresenterFactory implements dagger.internal.Factory<AgreementStateCallback> {
    private final AgreementDrawSignatureModule module;

    private final javax.inject.Provider<AgreementSignatureFragment> fragmentProvider;

    public AgreementPresenterFactory(AgreementDrawSignatureModule module,
        javax.inject.Provider<AgreementSignatureFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public AgreementStateCallback get() {
        // Each call asks the provider for a fragment once; whether that is a fresh fragment
        // depends on the provider's own scope.
        return provide(module, fragmentProvider.get());
    }

    public static AgreementPresenterFactory create(AgreementDrawSignatureModule module,
        javax.inject.Provider<AgreementSignatureFragment> fragmentProvider) {
        return new AgreementPresenterFactory(module, fragmentProvider);
    }

    public static AgreementStateCallback provide(AgreementDrawSignatureModule instance,
        AgreementSignatureFragment fragment) {
        instance.provideStateCallback(fragment);
        // Throws NullPointerException if the provider gave null, rather than letting a
        // non-nullable binding return null.
        dagger.internal.Preconditions.checkNotNullFromProvides(fragment);
        return fragment;
    }
}
