/*
 * Supplies a CommunicationSettingsFragment as the Fragment binding. Each get() resolves a
 * fragment, passes it to CommunicationSettingsModule.provideFragment, null-checks it and returns
 * the same fragment.
 */
package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.about.CommunicationSettingsFragment;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CheckoutFragmentFactory implements Factory<Fragment> {
    private final CommunicationSettingsModule module;
    private final Provider<CommunicationSettingsFragment> provider;

    public CheckoutFragmentFactory(CommunicationSettingsModule communicationSettingsModule, Provider<CommunicationSettingsFragment> provider) {
        this.module = communicationSettingsModule;
        this.provider = provider;
    }

    public static CheckoutFragmentFactory create(CommunicationSettingsModule communicationSettingsModule, Provider<CommunicationSettingsFragment> provider) {
        return new CheckoutFragmentFactory(communicationSettingsModule, provider);
    }

    /**
     * The module's return value is not used, and the result is the incoming fragment. A null from
     * the provider therefore reaches provideFragment first and then fails with a
     * NullPointerException.
     */
    public static Fragment provideCheckoutFragment(CommunicationSettingsModule communicationSettingsModule, CommunicationSettingsFragment communicationSettingsFragment) {
        communicationSettingsModule.provideFragment(communicationSettingsFragment);
        dagger.internal.Preconditions.checkNotNullFromProvides(communicationSettingsFragment);
        return communicationSettingsFragment;
    }

    @Override // javax.inject.Provider
    public Fragment get() {
        return provideCheckoutFragment(this.module, this.provider.get());
    }
}
