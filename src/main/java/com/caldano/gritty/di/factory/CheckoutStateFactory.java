/*
 * Supplies a CommunicationSettingsFragment under the AboutStateListener type, so that fragment
 * acts as its own listener. Each get() resolves the fragment and runs it through the module's
 * provideStateCallback before returning it.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.about.AboutStateListener;
import com.caldano.gritty.about.CommunicationSettingsFragment;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CheckoutStateFactory implements Factory<AboutStateListener> {
    private final CommunicationSettingsModule module;
    private final Provider<CommunicationSettingsFragment> provider;

    public CheckoutStateFactory(CommunicationSettingsModule communicationSettingsModule, Provider<CommunicationSettingsFragment> provider) {
        this.module = communicationSettingsModule;
        this.provider = provider;
    }

    public static CheckoutStateFactory create(CommunicationSettingsModule communicationSettingsModule, Provider<CommunicationSettingsFragment> provider) {
        return new CheckoutStateFactory(communicationSettingsModule, provider);
    }

    /**
     * Returns the argument itself, which type-checks because CommunicationSettingsFragment is an
     * AboutStateListener. A null fragment is seen by provideStateCallback before the check throws.
     */
    public static AboutStateListener provideCheckoutState(CommunicationSettingsModule communicationSettingsModule, CommunicationSettingsFragment communicationSettingsFragment) {
        communicationSettingsModule.provideStateCallback(communicationSettingsFragment);
        dagger.internal.Preconditions.checkNotNullFromProvides(communicationSettingsFragment);
        return communicationSettingsFragment;
    }

    @Override // javax.inject.Provider
    public AboutStateListener get() {
        return provideCheckoutState(this.module, this.provider.get());
    }
}
