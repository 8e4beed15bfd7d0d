/*
 * Supplies an AgreementSigningFragment as a plain Fragment binding. Each get() takes a fragment
 * from the stored provider, passes it through the module's provideFragment call, rejects null and
 * returns that same fragment.
 */
package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.ui.agreement.AgreementSigningFragment;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AgreementFragmentFactory2 implements Factory<Fragment> {
    private final AgreementSigningModule module;
    private final Provider<AgreementSigningFragment> provider;

    public AgreementFragmentFactory2(AgreementSigningModule agreementSigningModule, Provider<AgreementSigningFragment> provider) {
        this.module = agreementSigningModule;
        this.provider = provider;
    }

    /**
     * The result is the fragment argument, not a value from the module call. Because the module
     * call runs first, a null fragment reaches provideFragment before the check throws a
     * NullPointerException.
     */
    public static Fragment provideAgreementFragment(AgreementSigningModule agreementSigningModule, AgreementSigningFragment agreementSigningFragment) {
        agreementSigningModule.provideFragment(agreementSigningFragment);
        dagger.internal.Preconditions.checkNotNullFromProvides(agreementSigningFragment);
        return agreementSigningFragment;
    }

    public static AgreementFragmentFactory2 create(AgreementSigningModule agreementSigningModule, Provider<AgreementSigningFragment> provider) {
        return new AgreementFragmentFactory2(agreementSigningModule, provider);
    }

    @Override // javax.inject.Provider
    public Fragment get() {
        return provideAgreementFragment(this.module, this.provider.get());
    }
}
