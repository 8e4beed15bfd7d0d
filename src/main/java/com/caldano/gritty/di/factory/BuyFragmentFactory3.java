/*
 * Exposes a BuyFragment as the Fragment binding. Each get() takes a fragment from the provider,
 * lets BuyModule2.provideFragment see it, and returns that same object.
 */
package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.ui.buy.BuyFragment;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BuyFragmentFactory3 implements Factory<Fragment> {
    private final BuyModule2 module;
    private final Provider<BuyFragment> provider;

    public BuyFragmentFactory3(BuyModule2 buyModule, Provider<BuyFragment> provider) {
        this.module = buyModule;
        this.provider = provider;
    }

    /**
     * Whatever provideFragment returns is not used. A null fragment passes through that call and
     * then fails the null check with a NullPointerException.
     */
    public static Fragment provideBuyFragment(BuyModule2 buyModule, BuyFragment buyFragment) {
        buyModule.provideFragment(buyFragment);
        dagger.internal.Preconditions.checkNotNullFromProvides(buyFragment);
        return buyFragment;
    }

    public static BuyFragmentFactory3 create(BuyModule2 buyModule, Provider<BuyFragment> provider) {
        return new BuyFragmentFactory3(buyModule, provider);
    }

    @Override // javax.inject.Provider
    public Fragment get() {
        return provideBuyFragment(this.module, this.provider.get());
    }
}
