/*
 * Supplies an AgreementSigningFragment under the AgreementStateCallback type, so the fragment
 * serves as its own state callback. Each get() fetches a fragment from the provider, hands it to
 * the module's provideStateCallback, null-checks it and returns it.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.agreement.AgreementSigningFragment;
import com.caldano.gritty.ui.agreement.AgreementStateCallback;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AgreementViewFactory2 implements Factory<AgreementStateCallback> {
    private final AgreementSigningModule module;
    private final Provider<AgreementSigningFragment> provider;

    public AgreementViewFactory2(AgreementSigningModule agreementSigningModule, Provider<AgreementSigningFragment> provider) {
        this.module = agreementSigningModule;
        this.provider = provider;
    }

    /**
     * Returns the fragment argument, which compiles because AgreementSigningFragment is an
     * AgreementStateCallback. A null fragment still reaches provideStateCallback before the check
     * throws.
     */
    public static AgreementStateCallback provideAgreementView(AgreementSigningModule agreementSigningModule, AgreementSigningFragment agreementSigningFragment) {
        agreementSigningModule.provideStateCallback(agreementSigningFragment);
        dagger.internal.Preconditions.checkNotNullFromProvides(agreementSigningFragment);
        return agreementSigningFragment;
    }

    public static AgreementViewFactory2 create(AgreementSigningModule agreementSigningModule, Provider<AgreementSigningFragment> provider) {
        return new AgreementViewFactory2(agreementSigningModule, provider);
    }

    @Override // javax.inject.Provider
    public AgreementStateCallback get() {
        return provideAgreementView(this.module, this.provider.get());
    }
}
